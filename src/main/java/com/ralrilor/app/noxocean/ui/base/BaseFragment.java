/*
 * Base fragment that inflates its ViewBinding unattached, caches the hosting BaseActivity on
 * attach, and wires an optional title bar with id R.id.ct_title. When that title exists, it is
 * extended by the status bar height, and its left button navigates up or, when nothing is left to
 * go back to, finishes the activity. Back key presses forwarded by the activity's onKeyDown loop
 * are turned into onBackPressed, which does not consume by default. Lifecycle and visibility
 * callbacks are forwarded to the analytics auto-track helper.
 */
package com.ralrilor.app.noxocean.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.StatusBarCompat;
import com.ralrilor.app.noxocean.ui.utils.ViewBindingHepler;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements IHostAction, IViewBindingInjector<T> {
    public T binding;
    public ComnTitle ct_title;
    /**
     * Set by a cast in onAttach, so hosting activities must be BaseActivity subclasses or a
     * ClassCastException is thrown.
     */
    public BaseActivity mActivity;

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        mActivity= (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setBinding(T binding) {
        this.binding = binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; the binding is replaced each time the view is recreated.
        setBinding(ViewBindingHepler.create(ViewBindingHepler.getBindingClass(this), inflater, container, false));
        return binding.getRoot();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses this class's findViewById, which reads getView(); that is already the created view
        // here. ct_title stays null for layouts without the title.
        ct_title = findViewById(R.id.ct_title);
        if (null != ct_title) {
            expendStatusBar();
            ct_title.getHeadLeft().setOnClickListener(v -> {
                // navigateUp returning false means no earlier destination, so the activity is
                // closed instead. The click is tracked in both cases.
                if (!NavSwitcher.get(v).navigateUp()) {
                    if (getActivity() != null)
                        getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void expendStatusBar() {
        StatusBarCompat.expendStatusBarHeight(ct_title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is mapped; other keys return false, so the activity's loop moves on to
        // the next fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return this.onBackPressed();
        return false;
    }


    @Nullable
    public final <T extends View> T findViewById(@IdRes int id) {
        if (getView() != null) {
            return getView().findViewById(id);
        }

        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

}
