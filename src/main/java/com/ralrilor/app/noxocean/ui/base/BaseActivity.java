/*
 * Base activity that inflates the subclass's ViewBinding into the content view, makes the status
 * bar transparent with dark icons, and scales resources to a 375-unit design size after checking
 * the language. Key presses first go to visible IHostAction children of the navigation host
 * fragment at R.id.fragment, from the last in its child list to the first, and only fall back to
 * default handling if none consumes them. Up navigation goes through the same host. One lazily
 * created LoadingDialog backs show, hide and isLoading.
 */
package com.ralrilor.app.noxocean.ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.dialogs.LoadingDialog;
import com.ralrilor.app.noxocean.ui.setting.LanguageM;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ViewBindingHepler;
import com.ralrilor.app.noxocean.ui.utils.ViewTouchChecker;

import java.util.List;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements IViewBindingInjector<T> {
    /**
     * Stays null until getLoadingView first runs, so hide and isLoading must allow for null.
     */
    public LoadingDialog loadingDialog;
    public T binding;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // ViewTouchChecker sees each event before the view tree, but its result does not change
        // dispatch; the super result is returned either way.
        ViewTouchChecker.handleDispatchTouchEvent(getWindow(), ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setBinding(T binding) {
        this.binding = binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached to the content view (attachToRoot true), so the inflated layout becomes the
        // screen; binding is set before subclass code that runs after super.onCreate.
        setBinding(ViewBindingHepler.create(ViewBindingHepler.getBindingClass(this), getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content), true));
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 切换语言
        LanguageM.get().onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // The framework calls this often, so the language check and screen adaptation run on every
        // resource lookup, not once.
        Resources resources = super.getResources();
        // 切换语言
        LanguageM.get().checkLanguage(resources);
        // The 375 design size is applied to height in landscape and to width in portrait.
        if (ScreenUtils.isLandscape()) {
            return AdaptScreenUtils.adaptHeight(resources, 375);
        } else {
            return AdaptScreenUtils.adaptWidth(resources, 375);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment navHostFragment=getNavHostFragment();
        if (navHostFragment != null) {
            List<Fragment> fragments=navHostFragment.getChildFragmentManager().getFragments();
            // Walks from the last child to the first; the first visible IHostAction that returns
            // true stops the walk. For example, with children [A, B], B is asked before A.
            for (int index = fragments.size() - 1; index >= 0; index--) {
                Fragment fragment = fragments.get(index);
                // 如果当前的 Fragment 是非隐藏状态，并且实现了按键按下的监听
                if (!(fragment instanceof IHostAction) || fragment.isHidden()) {
                    continue;
                }

                // 如果当前 Fragment 拦截了返回键的事件，那么就不交给 Activity 处理
                if ((( IHostAction) fragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        //如果没有处理key,则传递给父类
        return super.onKeyDown(keyCode, event);
    }


    //activity回退,使用navigation
    @Override
    public boolean onSupportNavigateUp() {
        // Without a host fragment this returns false, so up is reported as not handled.
        Fragment NavFragment = getNavHostFragment();
        if (NavFragment != null)
            return NavSwitcher.get(NavFragment).navigateUp();
        return false;
    }

    @Nullable
    public Fragment getNavHostFragment() {
        // Null in any layout of a subclass that has no view with id R.id.fragment.
        return getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    public void show() {
        // Creates the dialog on first use through getLoadingView.
        getLoadingView().show();
    }

    public void hide() {
        if (this.loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    public boolean isLoading() {
        return loadingDialog!=null&& loadingDialog.isShowing();
    }

    /**
     * 返回加载进度条
     */
    public LoadingDialog getLoadingView() {
        if (this.loadingDialog != null)
            return this.loadingDialog;
        // Cached, so later show and hide calls act on the same dialog.
        this.loadingDialog = new LoadingDialog(this);
        return loadingDialog;
    }

}
