/*
 * Hosts the splash navigation graph and closes itself at once when an existing task is only being
 * brought to the front, so the screen already in that task stays in view.
 */
package com.ralrilor.app.noxocean.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.base.BaseNavActivity;
import com.ralrilor.app.noxocean.ui.base.LayoutId;

@LayoutId(R.layout.nav_host)
public class SplashActivity extends BaseNavActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public int getNavId() {
        return R.navigation.nav_splash;
    }
}
