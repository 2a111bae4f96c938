/*
 * Navigation activity on the nav_host layout; after base binding setup, it installs the graph from
 * getNavId on the controller at R.id.fragment.
 */
package com.ralrilor.app.noxocean.ui.base;

import android.os.Bundle;

import androidx.annotation.NavigationRes;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.NavHostBinding;

@LayoutId(R.layout.nav_host)
public abstract class BaseNavActivity extends BaseActivity<NavHostBinding> {
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Navigation.findNavController(this, R.id.fragment).setGraph(getNavId());
    }

    @NavigationRes
    public abstract int getNavId();
}
