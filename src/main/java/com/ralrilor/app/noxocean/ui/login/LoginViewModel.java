/*
 * Holds the signed-in account's state and runs the account flows: third-party authorization, CAS
 * login, loading user info and profile, platform bind and unbind, logout, account deletion, avatar
 * upload and saving the avatar to the gallery. `login` takes a platform and token, such as those
 * `authen` reports through `authenData`. On success it calls `getUserInfo`, which stores the
 * token, sets `userVoData` and, on the first load, calls `getUser` to fetch the profile into
 * `ShellCenter`. Each failed session, logout or deletion ends in `clearSessionWith`. The result
 * holders other than `userVoData` stay null until a screen assigns them, and every use checks for
 * null.
 */
package com.ralrilor.app.noxocean.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusCityM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.AtVo;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.DataSyncHelper;
import com.ralrilor.app.noxocean.ui.utils.PicFetcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.ralrilor.app.noxocean.ui.utils.UserField;
import com.ralrilor.app.oss.NoxOSSManager;
import com.ralrilor.app.oss.callback.NoxOSSUploadListener;
import com.gartelin.app.cas_login.CasBaseCallback;
import com.gartelin.app.cas_login.CasClientSdk;
import com.gartelin.app.cas_login.network.beans.CasReponse;
import com.gartelin.app.cas_login.network.beans.NoxToken;
import com.gartelin.app.cas_login.network.beans.UserVo;
import com.gartelin.sharebase.EasyShare;
import com.gartelin.sharebase.IResultListener;
import com.gartelin.sharebase.api.actions.ActionLogin;
import com.gartelin.sharebase.model.ResultInfo;

import java.io.File;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

public class LoginViewModel extends BaseViewModel implements TakePhoto.TakeResultListener {

    /**
     * Kept so that `onCleared` can unregister the same instance the constructor registered.
     */
    public NetworkUtils.OnNetworkStatusChangedListener mListener;

    /**
     * These result holders start as null and only receive values after an observing screen assigns
     * a holder, as `UnbindFragment` does for `unBind`.
     */
    public UnRepeatLiveData<Pair<String, String>> authenData;
    public UnRepeatLiveData<Pair<String, Boolean>> bindData;
    public UnRepeatLiveData<Boolean> unBind;
    /**
     * A null value means no user is loaded or the last fetch or login failed; `isBind`,
     * `getPlatformBindSize` and `updatePlatformBinding` read the bind map from the current value.
     */
    public UnRepeatLiveData<UserVo> userVoData = new UnRepeatLiveData<>();
    public UnRepeatLiveData<Boolean> logoutData;
    public UnRepeatLiveData<String> savePicData;
    public UnRepeatLiveData<Boolean> modifyData;

    public LoginViewModel() {
        super();
        NetworkUtils.registerNetworkStatusChangedListener(mListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // Refetches only when no user is loaded but a token is stored, so a reconnect
                // while signed in does not repeat the request.
                if (getUserVoData().getValue() == null && TokenUtil.isLoginAndTokenExist()) {
                    getUserInfo();
                }
            }
        });
    }

    public UnRepeatLiveData<UserVo> getUserVoData() {
        return userVoData;
    }

    public UnRepeatLiveData<User> getUserProfileData() {
        return ShellCenter.getUserProfileData();
    }

    /**
     * The uppercased platform selects the share action, while the reported pair keeps the caller's
     * original platform string; a null platform looks up with a null label. With no matching
     * action, a null token is reported at once, without any authorization attempt.
     */
    public void authen(final String platform) {
        String platformLabel = null;
        if (platform != null) {
            platformLabel = platform.toUpperCase();
        }
        ActionLogin actionLogin = EasyShare.action(ActionLogin.class, platformLabel);
        if (actionLogin != null) {
            actionLogin.auth(new IResultListener() {
                @Override
                public void result(ResultInfo resultInfo) {
                    // 16777216 is the result code of a successful authorization
                    if (resultInfo != null && resultInfo.getCode() == 16777216) {
                        if (authenData != null) {
                            authenData.postValue(new Pair<>(platform, resultInfo.getToken()));
                        }
                    } else {
                        if (authenData != null) {
                            authenData.postValue(new Pair<String, String>(platform, null));
                        }
                    }
                }
            });
        } else {
            if (authenData != null) {
                authenData.postValue(new Pair<String, String>(platform, null));
            }
        }
    }

    /**
     * Edits the current UserVo's bind map in place and sets no new value on `userVoData`. Only the
     * key matters, because `isBind` and `getPlatformBindSize` read keys alone, so an empty
     * PlatformInfo is stored. With no user loaded, nothing happens.
     */
    public final void updatePlatformBinding(String platform, boolean isBinding) {
        final UserVo userVo = getUserVoData().getValue();
        if (userVo != null) {
            Map<String, UserVo.PlatformInfo> map = userVo.getBindVoMap();
            if (map == null) {
                map = new LinkedTreeMap<>();
                userVo.setBindVoMap(map);
            }
            if (isBinding) {
                map.put(platform, new UserVo.PlatformInfo());
            } else {
                map.remove(platform);
            }
        }
    }

    public void getUserInfo() {
        CasClientSdk.getUserInfo(new CasBaseCallback<CasReponse<UserVo>>() {
            @Override
            public void onSuccess(Object data) {
                UserVo userVo = (UserVo) data;
                // The token is saved only when the SDK still holds one; the union id is added only
                // when the user info is present.
                NoxToken accessToken = CasClientSdk.getNoxToken();
                if (accessToken != null) {
                    AtVo atVo = new AtVo();
                    atVo.setAccessToken(accessToken.getAccess_token());
                    atVo.setOpenId(accessToken.getOpenid());
                    if (userVo != null) {
                        atVo.setUnionId(userVo.getUnionid());
                    }
                    TokenUtil.save(atVo);
                }
                // make sure the data sync helper class is loaded
                try {
                    // `Class.forName` initializes the helper class, running its static
                    // initializer; any failure is printed and ignored so the login still
                    // completes.
                    Class.forName(DataSyncHelper.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Read before `setValue`, so that only a fetch that replaces an empty value
                // triggers the profile load; later refreshes only replace the UserVo.
                boolean firstGetUser = getUserVoData().getValue() == null;

                getUserVoData().setValue(userVo);
                if (firstGetUser) {
                    getUser();
                }
            }

            @Override
            public void onError(CasReponse response, Throwable exception) {
                // Without an SDK token, type 3 drops the token and user without signalling logout;
                // with a token, only the user value is cleared.
                if (CasClientSdk.getNoxToken() == null) {
                    clearSessionWith(3);
                } else {
                    getUserVoData().setValue(null);
                }
            }
        });
    }

    public void getUser() {
        // getProfile
        java.util.List<String> BGM_SHOP = ShellCenter.getConfigId("SHOP_BGM");
        java.util.List<String> BTN_SHOP = ShellCenter.getConfigId("SHOP_SMALL_FISH_BUTTON");
        java.util.List<String> BUILD_SHOP = ShellCenter.getConfigId("SHOP_CORAL_BUILDING");
        OceanAPI.getProfile(BGM_SHOP, BTN_SHOP, BUILD_SHOP, new APICallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    // An empty sign is replaced with the default string before the user is stored.
                    if (TextUtils.isEmpty(user.getUserSign())) {
                        user.setUserSign(ResourceUtil.getString(R.string.defalut_sign));
                    }
                    ShellCenter.updateUser(user);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                // A profile failure ends the session only when no SDK token remains; otherwise the
                // stored profile is left as it was.
                if (CasClientSdk.getNoxToken() == null) {
                    clearSessionWith(3);
                }
            }
        });
    }

    /**
     * A null token, as `authen` reports on failure, clears the user without contacting the SDK. A
     * successful login defers to `getUserInfo`, which fills `userVoData`.
     */
    public void login(String platform, String token) {
        if (token == null) {
            getUserVoData().postValue(null);
            return;
        }
        CasClientSdk.login(platform, token, new CasBaseCallback<NoxToken>() {
            @Override
            public void onSuccess(Object data) {
                getUserInfo();
            }

            @Override
            public void onError(CasReponse response, Throwable exception) {
                getUserVoData().setValue(null);
            }
        });
    }

    /**
     * Success and error both clear with type 2, so the local session ends whatever the server
     * answers.
     */
    public void logout() {
        CasClientSdk.logout(new CasBaseCallback<CasReponse>() {
            @Override
            public void onSuccess(Object data) {
                clearSessionWith(2);
            }

            @Override
            public void onError(CasReponse response, Throwable exception) {
                clearSessionWith(2);
            }
        });
    }

    /**
     * The SDK takes the code before the platform. On success, the server-side binding refresh is
     * fired with an empty callback and not awaited, then the local map is updated before
     * `bindData` reports true.
     */
    public void bind(final String platform, String code) {
        CasClientSdk.bind(code, platform, new CasBaseCallback<CasReponse>() {
            @Override
            public void onSuccess(Object data) {
                OceanAPI.updateBindingAccountInfo(new APICallback<>());
                updatePlatformBinding(platform, true);
                if (bindData != null) {
                    bindData.setValue(new Pair<>(platform, true));
                }
            }

            @Override
            public void onError(CasReponse response, Throwable exception) {
                if (bindData != null) {
                    bindData.setValue(new Pair<>(platform, false));
                }
            }
        });


    }

    /**
     * Same shape as `bind`: on success the server refresh is fired, the platform key is removed
     * locally, then true is reported.
     */
    public void unBind(final String platform) {
        CasClientSdk.unBind(platform, new CasBaseCallback<CasReponse>() {
            @Override
            public void onSuccess(Object data) {
                OceanAPI.updateBindingAccountInfo(new APICallback<>());
                updatePlatformBinding(platform, false);
                if (unBind != null) {
                    unBind.setValue(true);
                }
            }

            @Override
            public void onError(CasReponse response, Throwable exception) {
                if (unBind != null) {
                    unBind.setValue(false);
                }
            }
        });

    }

    /**
     * Deletes on the CAS side first, then on the app server. Every outcome of either call ends in
     * `clearSessionWith(1)`, so local account data is removed even when a server call fails.
     */
    public void deleteAccount() {
        CasClientSdk.deleteAccount(new CasBaseCallback<CasReponse>() {
            @Override
            public void onSuccess(Object data) {
                OceanAPI.deleteAccount(new APICallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        clearSessionWith(1);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        clearSessionWith(1);
                    }
                });
            }

            @Override
            public void onError(CasReponse response, Throwable exception) {
                clearSessionWith(1);
            }
        });
    }

    // type 1 also removes the account's local data; types below 3 clear the token cache and notify logout
    public final void clearSessionWith(int type) {
        // Runs for every type. For example, type 3 stops after clearing the user value, while type
        // 2 also cleans the token cache and sets `logoutData` to true.
        CasClientSdk.saveToken(null);

        getUserVoData().setValue(null);
        if (type < 3) {
            if (type == 1) {
                // Read once, before `TokenUtil.clean` runs further down, so that all four removals
                // key on the same id.
                String unionId = TokenUtil.getUnionId();
                UserM.remove(unionId);
                FocusBuildingM.removeByUnionId(unionId);
                FocusCityM.removeByUnionId(unionId);
                FocusTimeM.removeByUnionId(unionId);
                TokenUtil.saveLastUnionId(null);
                ShellCenter.removeUser();
            }
            TokenUtil.clean();
            if (logoutData != null) {
                logoutData.setValue(true);
            }
        }
    }

    /**
     * True only when the platform is a key in the loaded user's bind map; false when no user or
     * map exists.
     */
    public boolean isBind(String platform) {
        UserVo userVo = getUserVoData().getValue();
        if (userVo != null) {
            Map<String, UserVo.PlatformInfo> map = userVo.getBindVoMap();
            if (map != null) {
                return map.containsKey(platform);
            }
        }
        return false;
    }

    /**
     * Returns 0 when no user or map is loaded. `UnbindFragment` uses this count to refuse removing
     * the last binding.
     */
    public int getPlatformBindSize() {
        UserVo userVo = getUserVoData().getValue();
        int size = 0;
        if (userVo != null) {
            Map<String, UserVo.PlatformInfo> map = userVo.getBindVoMap();
            if (map != null) {
                size = map.size();
            }
        }
        return size;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops the constructor's callback, which refers back to this view model, from firing
        // after it is cleared.
        NetworkUtils.unregisterNetworkStatusChangedListener(mListener);
    }

    @Override
    public void takeFail(TResult result, String s) {
        ToastUtils.showShort(R.string.get_pic_error);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeSuccess(TResult result) {
        // Only an existing file at the original path is uploaded. A non-empty upload result
        // becomes the new avatar value; an empty one goes to `onFailure`, which does nothing.
        if (result != null && result.getImage() != null && result.getImage().getOriginalPath() != null) {
            String path = result.getImage().getOriginalPath();
            File file = new File(path);
            if (file.exists()) {
                uploadFile(file, new NoxOSSUploadListener() {
                    @Override
                    public void onSuccess(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            updateProfile(new UserField("avatar", s));
                        } else {
                            onFailure();
                        }
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onProgress(long progress, long max) {

                    }
                });
            }
        }
    }


    //upload头像上传
    public void uploadFile(File picFile, NoxOSSUploadListener listener) {
        // Upload progress and outcome are reported only through the given listener.
        NoxOSSManager.create("avatar", picFile).setUploadListener(listener).upload();
    }

    public void updateProfile(UserField userField) {
        // Sends a copy of the field map. On success, the base user comes from the live profile, or
        // else from the database by union id. The updated user is stored only if `update` returns
        // one, yet `modifyData` reports true in both cases.
        OceanAPI.updateProfile(new java.util.HashMap<>(userField.getMap()), new APICallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                //update local items
                User user = getUserProfileData().getValue() != null ? getUserProfileData().getValue() : UserM.getUser(TokenUtil.getUnionId());
                User newUser = userField.update(user);
                if (newUser != null) {
                    ShellCenter.updateUser(newUser);
                }
                if (modifyData != null) {
                    modifyData.setValue(true);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                ToastUtils.showShort(R.string.modify_user_failed);
                if (modifyData != null) {
                    modifyData.setValue(false);
                }
            }
        });
    }

    /**
     * The download runs on a cached pool because `submit().get()` blocks until Glide finishes. The
     * name comes from the avatar string's hashCode; for example, an avatar string "a" hashes to 97
     * and gives "97.png", so the same avatar overwrites the same file.
     */
    public void saveToSD() {
        User user = getUserProfileData().getValue();
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            ThreadUtils.getCachedPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Object obj = Glide.with(MApp.getContext()).download(user.getAvatar()).submit().get();
                        File picFile = (File) obj;

                        File newFile = PicFetcher.getDCIMFile(user.getAvatar().hashCode() + ".png");
                        if (FileUtils.copy(picFile, newFile)) {
                            // The media scanner broadcast makes the copied file visible to gallery
                            // apps.
                            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(newFile.getPath()));
                            intentBc.setData(uri);
                            MApp.getContext().sendBroadcast(intentBc);
                            if (savePicData != null) {
                                savePicData.postValue(newFile.getAbsolutePath());
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after a failed copy or any exception, so the observer gets null
                    // instead of a path.
                    if (savePicData != null) {
                        savePicData.postValue(null);
                    }
                }
            });
        } else {
            // With no profile or avatar, null is reported at once on the calling thread.
            if (savePicData != null) {
                savePicData.setValue(null);
            }
        }
    }




}
