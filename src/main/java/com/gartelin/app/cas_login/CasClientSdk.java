/*
 * Keeps the SDK's settings in static fields that init fills, and init must run before any request
 * because signing and parameter building read requestVo. The token is cached in noxToken and
 * persisted as JSON under "nox_token": getNoxToken loads it lazily and saveToken writes or removes
 * it, both under the class monitor. login stores the bare NoxToken reply itself; the other calls
 * build parameters with authParams and go through the shared enqueue, which unwraps CasReponse by
 * its code. Every outcome reaches the caller through success or error, which post to mainHandler;
 * refreshToken is the one synchronous network call and is serialized by refreshLock.
 */
package com.gartelin.app.cas_login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gartelin.app.cas_login.network.NetworkBase;
import com.gartelin.app.cas_login.network.beans.CasReponse;
import com.gartelin.app.cas_login.network.beans.NoxToken;
import com.gartelin.app.cas_login.network.beans.RequestVo;
import com.gartelin.app.cas_login.network.beans.UserVo;
import com.gartelin.app.cas_login.network.services.ICasService;
import com.gartelin.app.cas_login.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Facade of the CAS sign-in server: third-party login, user info, account binding, logout and
 * deletion. The token pair is kept in SharedPreferences; callbacks run on the main thread.
 */
public class CasClientSdk {

    /**
     * Null until init; while null, getNoxToken and saveToken work on the in-memory token only.
     */
    public static Context context;
    public static String mHost;
    public static RequestVo requestVo;
    public static boolean debug;
    public static NoxToken noxToken;
    /**
     * Bound to the main looper; every callback of this class is posted through it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A lock of its own, so concurrent refreshToken calls run one after another without holding
     * the class monitor used by getNoxToken and saveToken.
     */
    private static final Object refreshLock = new Object();

    public static void init(Context context, String host, String clientId, String clientSecret, boolean debug) {
        // The application context is kept, so the static field does not hold on to an activity
        // passed in.
        CasClientSdk.context = context.getApplicationContext();
        CasClientSdk.mHost = host;
        CasClientSdk.requestVo = new RequestVo(clientId, clientSecret);
        CasClientSdk.debug = debug;
    }

    public static String getmHost() {
        return mHost;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static RequestVo getRequestVo() {
        return requestVo;
    }

    /**
     * The stored token, or null when signed out.
     */
    public static synchronized NoxToken getNoxToken() {
        // After a successful read, noxToken stays set until saveToken(null); a missing key leaves
        // it null, so preferences are read again on the next call.
        if (noxToken == null && context != null) {
            String json = prefs().getString("nox_token", null);
            if (json != null) {
                noxToken = new Gson().fromJson(json, NoxToken.class);
            }
        }
        return noxToken;
    }

    /**
     * Stores the token; null signs out.
     */
    public static synchronized void saveToken(NoxToken token) {
        noxToken = token;
        // Without a context the token lives only in memory for this process.
        if (context != null) {
            if (token == null) {
                // apply writes in the background, but the field was already updated above, so
                // later reads see the change at once.
                prefs().edit().remove("nox_token").apply();
            } else {
                prefs().edit().putString("nox_token", new Gson().toJson(token)).apply();
            }
        }
    }

    /**
     * Exchanges the refresh token for a new token pair and stores it (blocking; call off the main
     * thread). Null when signed out or refused.
     */
    public static NoxToken refreshToken() {
        synchronized (refreshLock) {
            // Read through getNoxToken, so a token that exists only in preferences after a restart
            // is still used.
            NoxToken old = getNoxToken();
            if (old == null || old.getRefresh_token() == null) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            map.put("grant_type", "refresh_token");
            map.put("refresh_token", old.getRefresh_token());
            map.put("client_id", requestVo.getClientId());
            map.put("client_secret", requestVo.getClientSecret());
            try {
                // execute blocks this thread until the reply; a body without access_token counts
                // as refused and leaves the old token stored.
                NoxToken token = service().refreshToken(map).execute().body();
                if (token != null && token.getAccess_token() != null) {
                    saveToken(token);
                    return token;
                }
            } catch (Exception e) {
                // Network and parse errors are swallowed, so the caller only ever sees null.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Signs in with a third-party credential (platform e.g. "google", token from its login) and
     * stores the issued token.
     */
    public static void login(String platform, String token, final CasBaseCallback<NoxToken> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("client_id", requestVo.getClientId());
        map.put("provider", platform);
        map.put("token", token);
        // No access token exists yet, so the third-party token takes its place in the signed text.
        map.put("sign", sign(token));
        service().login(map).enqueue(new Callback<NoxToken>() {
            @Override
            public void onResponse(Call<NoxToken> call, Response<NoxToken> response) {
                NoxToken body = response.body();
                // The login reply is a bare NoxToken, so success is judged by access_token and not
                // by a code; for example, a 401 reply has no body and reports "login failed: HTTP
                // 401".
                if (body != null && body.getAccess_token() != null) {
                    // Stored before the callback is posted, so onSuccess can already make
                    // authenticated calls.
                    saveToken(body);
                    success(callback, body);
                } else {
                    error(callback, null, new IllegalStateException("login failed: HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<NoxToken> call, Throwable t) {
                error(callback, null, t);
            }
        });
    }

    public static void getUserInfo(CasBaseCallback<CasReponse<UserVo>> callback) {
        // A null map means the not-signed-in error has already been posted, so no request is sent.
        Map<String, String> map = authParams(callback);
        if (map != null) {
            enqueue(service().getUserInfo(map), callback, false);
        }
    }

    /**
     * Binds another platform account (code = its login credential) to the signed-in user.
     */
    public static void bind(String code, String platform, CasBaseCallback<CasReponse> callback) {
        Map<String, String> map = authParams(callback);
        if (map != null) {
            // Added to the map that authParams built; the sign still covers only the access token,
            // not provider or token.
            map.put("provider", platform);
            map.put("token", code);
            enqueue(service().bind(map), callback, false);
        }
    }

    public static void unBind(String platform, CasBaseCallback<CasReponse> callback) {
        Map<String, String> map = authParams(callback);
        if (map != null) {
            map.put("provider", platform);
            enqueue(service().unBind(map), callback, false);
        }
    }

    public static void logout(CasBaseCallback<CasReponse> callback) {
        Map<String, String> map = authParams(callback);
        if (map != null) {
            // clearToken is true here: on code 0 the token is removed before onSuccess is posted,
            // and on an error reply it stays stored.
            enqueue(service().logout(map), callback, true);
        }
    }

    public static void deleteAccount(CasBaseCallback<CasReponse> callback) {
        Map<String, String> map = authParams(callback);
        if (map != null) {
            // The token stays for the app's own deletion call; the caller's clearSessionWith(1) clears it.
            enqueue(service().deleteAccount(map), callback, false);
        }
    }

    public static ICasService service() {
        return NetworkBase.getService(ICasService.class);
    }

    public static android.content.SharedPreferences prefs() {
        return context.getSharedPreferences("cas_login_sdk", Context.MODE_PRIVATE);
    }

    /**
     * MD5 of "clientId:a,clientSecret:b,accessToken:t," as NetworkBase re-signs it.
     */
    public static String sign(String accessToken) {
        // The trailing comma is part of the signed text; for example, client "c", secret "s" and
        // token "t" hash "clientId:c,clientSecret:s,accessToken:t,".
        return MD5Util.generateMD5("clientId:" + requestVo.getClientId() + "," + "clientSecret:"
                + requestVo.getClientSecret() + "," + "accessToken:" + accessToken + ",");
    }

    /**
     * client_id, access_token, openid and sign of the stored token; null (after reporting the
     * error) when signed out.
     */
    public static Map<String, String> authParams(CasBaseCallback callback) {
        // The error is posted to the main thread, so it reaches the callback after the calling
        // method has returned.
        NoxToken token = getNoxToken();
        if (token == null) {
            error(callback, null, new IllegalStateException("not signed in"));
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("client_id", requestVo.getClientId());
        map.put("access_token", token.getAccess_token());
        map.put("openid", token.getOpenid());
        map.put("sign", sign(token.getAccess_token()));
        return map;
    }

    /**
     * Code 0 passes data to onSuccess (signing out first when clearToken); anything else is an
     * error.
     */
    public static <T> void enqueue(Call<T> call, final CasBaseCallback callback, final boolean clearToken) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Every call passed in must have a CasReponse body type, because of this cast.
                CasReponse body = (CasReponse) response.body();
                // Any other code, such as 10402, goes to onError with the reply and its msg; no
                // refresh or retry happens here, and a reply without a body reports "HTTP " and
                // its status.
                if (body != null && body.getCode() == 0) {
                    if (clearToken) {
                        saveToken(null);
                    }
                    // onSuccess gets the payload rather than the envelope, so it is null for
                    // replies that carry no data.
                    success(callback, body.getData());
                } else {
                    error(callback, body, new IllegalStateException(body != null ? body.getMsg() : "HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                error(callback, null, t);
            }
        });
    }

    public static void success(final CasBaseCallback callback, final Object data) {
        // A null callback drops the result without posting anything.
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(data);
                }
            });
        }
    }

    public static void error(final CasBaseCallback callback, final CasReponse response, final Throwable exception) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(response, exception);
                }
            });
        }
    }
}
