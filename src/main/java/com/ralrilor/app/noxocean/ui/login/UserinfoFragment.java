/*
 * Shows and edits the user's profile: avatar, nickname and signature. onCreate takes the
 * activity-scoped LoginViewModel shared with UserCenterFragment and gives it a new savePicData
 * before onViewCreated subscribes to it, so each fragment instance observes its own holder.
 * Tapping the avatar opens a picture dialog whose options capture a photo, pick one image from the
 * album, or save the picture after a storage-permission request. The nickname and signature rows
 * both navigate to one edit destination, passing a "user_field" argument that names the field.
 */
package com.ralrilor.app.noxocean.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.db.entity.User;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentUserInfoBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.SelectPicDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.PermissionChecker;
import com.ralrilor.app.noxocean.ui.utils.PicFetcher;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.fragment_user_info)
public class UserinfoFragment extends BaseFragment<FragmentUserInfoBinding> implements View.OnClickListener {


    /**
     * The same instance UserCenterFragment uses, since both fetch it from the activity.
     */
    public LoginViewModel loginViewModel;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ct_avatar:
                // A repeated fast tap returns early but is still reported to analytics, because
                // the shared tracking call at the end is skipped.
                if (ClickUtil.isFastClick(v.getId())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showPicSelector();
                break;
            case R.id.ct_nick:
                Bundle nickBundle = new Bundle();
                // Both edit rows share one destination. The value under "user_field" tells it
                // which field to edit.
                nickBundle.putString("user_field","nickName");
                NavSwitcher.get(this).navigate(R.id.action_userinfoFragment_to_editUserinfoFragment,nickBundle);
                break;
            case R.id.ct_userSign:
                Bundle signBundle = new Bundle();
                signBundle.putString("user_field","userSign");
                NavSwitcher.get(this).navigate(R.id.action_userinfoFragment_to_editUserinfoFragment,signBundle);
                break;
            default:
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        // This must run before the observe call in onViewCreated, so the observer attaches to this
        // new holder rather than to one left by an earlier visit.
        loginViewModel.savePicData = new UnRepeatLiveData<>();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ctAvatar.setOnClickListener(this);
        binding.ctNick.setOnClickListener(this);
        binding.ctUserSign.setOnClickListener(this);
        loginViewModel.getUserProfileData().observe(this,userObserver);
        loginViewModel.savePicData.observe(this,picSaveObserver);

    }

    public Observer userObserver = new Observer<User>() {
        @Override
        public void onChanged(User user) {
            // A null user leaves the previously shown values in place.
            if(user != null) {
                Glide.with(UserinfoFragment.this)
                        .load(user.getAvatar())
                        .apply(GlideUtil.getAvatarOptions())
                        .into(binding.ivAvatar);

                // Nickname and signature are shown in the right-hand text of their rows.
                binding.ctNick.getHeadRight().setText(user.getNickName());
                binding.ctUserSign.getHeadRight().setText(user.getUserSign());
            }
        }
    };

    public Observer picSaveObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            // A null or empty value shows no toast. Otherwise the value is inserted into
            // had_save_to.
            if(!TextUtils.isEmpty(s)) {
                ToastUtils.showShort(getString(R.string.had_save_to, s));
            }
        }
    };

    /**
     * One listener serves all of the dialog's options, dispatching on the tapped view's id.
     */
    public final void showPicSelector(){
        new SelectPicDialog(getContext(), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_take:
                        try {
                            // Capture and album both go through PicFetcher with the shared view
                            // model. Any exception is printed and the dialog click otherwise ends
                            // quietly.
                            PicFetcher.getPicFetcher(getActivity(), loginViewModel)
                                    .getTakePhoto()
                                    .onPickFromCapture(PicFetcher.buildUri());
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.tv_album:
                        try {
                            PicFetcher.getPicFetcher(getActivity(), loginViewModel)
                                    .getTakePhoto()
                                    .onPickMultiple(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.tv_save:
                        // saveToSD runs only after storage permission is granted; a denial shows
                        // the need_sd_permis toast instead.
                        PermissionChecker.create(PermissionConstants.STORAGE)
                                .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                loginViewModel.saveToSD();
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort(R.string.need_sd_permis);
                            }
                        }).request();
                        break;
                    default:
                }
                // Each option tap inside the dialog is also reported to analytics.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();

    }
}
