/*
 * Screen for removing one linked login platform, sharing the activity-scoped `LoginViewModel`. On
 * view creation it installs a fresh `unBind` holder and observes it. A click on the WeChat row,
 * when arguments are present, shows progress and unbinds the platform named in the arguments,
 * unless one or no platforms remain bound. The observer hides progress, then navigates up on
 * success or shows a toast on failure.
 */
package com.ralrilor.app.noxocean.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentUnbindBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

@LayoutId(R.layout.fragment_unbind)
public class UnbindFragment extends BaseFragment<FragmentUnbindBinding> implements View.OnClickListener {

    public LoginViewModel viewModel;
    public Observer unbindObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isUnbinded) {
            // Hidden before branching, so the progress shown in `onClick` ends on both outcomes.
            mActivity.hide();
            if (isUnbinded) {
                NavSwitcher.get(UnbindFragment.this).navigateUp();
            } else {
                ToastUtils.showShort("解绑失败");
            }
        }
    };


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ctWechat.setOnClickListener(this);

        viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        // A new holder replaces any holder left in the shared view model by an earlier screen, and
        // this fragment observes only its own.
        viewModel.unBind = new UnRepeatLiveData<>();
        viewModel.unBind.observe(this, unbindObserver);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ct_wechat && getArguments() != null) {
            // The guard also catches 0, which is returned when no user is loaded yet.
            if (viewModel.getPlatformBindSize() <= 1) {
                ToastUtils.showShort(R.string.limit_bind_one_platform);
                return;
            }
            mActivity.show();
            // Taken from the `platform_name` argument; it is null if that key was not supplied.
            String platformName = getArguments().getString("platform_name");
            viewModel.unBind(platformName);
        }
    }
}
