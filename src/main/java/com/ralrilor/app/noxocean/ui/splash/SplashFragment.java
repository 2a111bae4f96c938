/*
 * Waits two seconds while visible, then opens the guide on a first launch or the main activity
 * otherwise, finishing the splash activity in that case. The runnable is built in onViewCreated,
 * which runs before onStart. It is posted in onStart and removed in onStop, so leaving and
 * returning restarts the full two-second wait, and it never fires while stopped.
 */
package com.ralrilor.app.noxocean.ui.splash;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentSplashBinding;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;

@LayoutId(R.layout.fragment_splash)
public class SplashFragment extends BaseFragment<FragmentSplashBinding> {

    public Runnable navigateRunnable;

    @Override
    public void onStart() {
        super.onStart();

        if (navigateRunnable != null && getView() != null) {
            getView().postDelayed(navigateRunnable, 2000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (navigateRunnable != null && getView() != null) {
            getView().removeCallbacks(navigateRunnable);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                // first_launch is written true by GuideFragment when its countdown ends, so the
                // guide is shown until it has been completed once.
                boolean firstLunch = ConfigM.getBoolean("first_launch");
                if (!firstLunch) {
                    NavSwitcher.get(SplashFragment.this).navigate(R.id.action_splashFragment_to_guideFragment);
                } else {
                    // The activity is finished after navigating so that going back does not return
                    // to the splash screen.
                    NavSwitcher.get(SplashFragment.this).navigate(R.id.action_splashFragment_to_mainActivity);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        };
    }
}
