/*
 * Wraps a Navigation Component NavController, which may be null, so screens can navigate without
 * handling lookup failures. The static get factories find the controller from a view, from an
 * activity plus a host view id, or from a fragment. When the lookup throws, they wrap null
 * instead. Id-based navigate overloads funnel into the four-argument form, which navigates only
 * when the id is an action of the current destination. Deep-link overloads funnel into a form that
 * catches and prints any exception, and switchByDeepLink uses the top activity's controller hosted
 * in R.id.fragment with the slide animations from getAnimNavBuilder.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.NavHostFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrilor.app.noxocean.R;

public class NavSwitcher{

    /**
     * Null when no controller could be found; callers of getController must handle that, while the
     * navigation methods here guard for it directly or through a catch.
     */
    public NavController controller;

    public NavSwitcher(NavController controller) {
        this.controller = controller;
    }

    public static NavSwitcher get(View view) {
        try {
            return new NavSwitcher(Navigation.findNavController(view));
        }catch (Exception e){
            return new NavSwitcher(null);
        }
    }

    public static NavSwitcher get(Activity activity, @IdRes int viewId) {
        try {
            return new NavSwitcher(Navigation.findNavController(activity, viewId));
        }catch (Exception e){
            return new NavSwitcher(null);
        }
    }

    public static NavSwitcher get(Fragment fragment) {
        NavController controller = null;
        try {
            controller = NavHostFragment.findNavController(fragment);
        }catch (Exception e){
            e.printStackTrace();
        }
        return new NavSwitcher(controller);
    }

    /**
     * True only when the controller's current destination returns an action for this id, so a
     * plain destination id that no action uses yields false.
     */
    public final boolean hasAction(NavController controller, @IdRes int action){
        if(controller != null){
            NavDestination destination = controller.getCurrentDestination();
            if(destination != null && destination.getAction(action) != null){
                return true;
            }
        }
        return false;
    }

    public NavController getController() {
        return controller;
    }

    /**
     * Forward navigation uses the right-to-left enter and exit animations and pops use the
     * left-to-right pair; the builder is returned unbuilt so callers can add options before
     * build().
     */
    public static NavOptions.Builder getAnimNavBuilder(){
        return new NavOptions.Builder()
                .setEnterAnim(R.anim.anim_enter_right_to_left)
                .setExitAnim(R.anim.anim_exit_right_to_left)
                .setPopEnterAnim(R.anim.anim_enter_left_to_right)
                .setPopExitAnim(R.anim.anim_exit_left_to_right);
    }

    /**
     * Adds popping the back stack up to destId, and removing destId itself when inclusive is true,
     * to the same animations.
     */
    public static NavOptions.Builder getAnimNavBuilder(@IdRes int destId, boolean inclusive) {
        return getAnimNavBuilder().setPopUpTo(destId, inclusive);
    }

    public void navigate(@IdRes int resId) {
        navigate(resId, null);
    }

    public void navigate(@IdRes int resId, @Nullable Bundle args) {
        navigate(resId, args, null);
    }

    public void navigate(@IdRes int resId, @Nullable Bundle args, @Nullable NavOptions navOptions) {
        navigate(resId, args, navOptions, null);
    }

    /**
     * Does nothing when the controller is null or the current destination has no action with
     * resId, so a missing action is not reported to the caller.
     */
    public void navigate(@IdRes int resId, @Nullable Bundle args, @Nullable NavOptions navOptions,
                         @Nullable Navigator.Extras navigatorExtras) {
        if(hasAction(controller, resId)){
            controller.navigate(resId, args, navOptions, navigatorExtras);
        }
    }

    public void navigate(@NonNull Uri deepLink) {
        navigate(deepLink, null);
    }

    public void navigate(@NonNull Uri deepLink, @Nullable NavOptions navOptions) {
        navigate(deepLink, navOptions, null);
    }

    /**
     * A null controller or a link that matches no destination throws inside the try; the exception
     * is printed and no navigation happens.
     */
    public void navigate(@NonNull Uri deepLink,
                         @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        try {
            controller.navigate(deepLink, navOptions, navigatorExtras);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void switchByDeepLink(String deeplink){
        switchByDeepLink(deeplink, NavSwitcher.getAnimNavBuilder().build());
    }

    public static void switchByDeepLink(String deeplink,NavOptions builder){
        try {
            // Null when no activity is available, in which case the call is skipped.
            Activity activity = ActivityUtils.getTopActivity();
            if(activity != null){
                get(activity,R.id.fragment).navigate(Uri.parse(deeplink),builder);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean navigateUp(){
       // False without a controller, otherwise whatever the controller reports.
       return controller != null && controller.navigateUp();
    }

    public boolean popBackStack(@IdRes int destinationId, boolean inclusive){
        return controller != null && controller.popBackStack(destinationId, inclusive);
    }
}
