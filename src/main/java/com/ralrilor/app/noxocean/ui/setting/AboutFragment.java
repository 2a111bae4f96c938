/*
 * Builds the About screen, showing the app's version name and wiring four links: a chat-group
 * join, a web page, email and the protocol screen.
 */
package com.ralrilor.app.noxocean.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentAboutUsBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

@LayoutId(R.layout.fragment_about_us)
public class AboutFragment extends BaseFragment<FragmentAboutUsBinding> {


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The version name from AppUtils is inserted into the version_code string resource as its
        // format argument.
        binding.tvVersion.setText(getString(R.string.version_code, AppUtils.getAppVersionName()));
        binding.tvQq.setOnClickListener(v -> {
            // The toast appears only when an activity is attached and joinQQGroup reports false;
            // with no activity, nothing happens.
            if (getActivity() != null && !ComnUtil.joinQQGroup(getActivity())) {
                ToastUtils.showShort("未检测到QQ");
            }
        });

        binding.tvFb.setOnClickListener(v ->{
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse("https://www.facebook.com/examplepage");
            intent.setData(uri);
            // Any exception from startActivity, such as having no app that can view the URL, is
            // caught and ignored, so the tap does nothing.
            try {
                startActivity(intent);
            } catch (Exception e) {

            }
        });

        binding.tvEmail.setOnClickListener(v -> {
            ComnUtil.goEmail(getActivity());
        });

        binding.tvProtocol.setOnClickListener(v -> {
            // Opens the protocol screen through the ProtocolActivity helper, passing the protocol
            // type constant.
            ProtocolActivity.switchMe(ProtocolActivity.TYPE_PROTOCOL);
        });
    }
}
