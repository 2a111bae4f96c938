/*
 * DialogFragment that shows an already built Dialog through the fragment manager, so its display
 * follows fragment state, and reports lifecycle and visibility changes to the analytics auto-track
 * helper.
 */
package com.ralrilor.app.noxocean.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogContainer extends DialogFragment {
    /**
     * Read in onCreateDialog, so it must be set before the fragment is shown.
     */
    public Dialog dialog;
    /**
     * Needed because the fragment manager recreates fragments through the no-argument constructor,
     * which leaves dialog null.
     */
    public DialogContainer() {
    }

    public DialogContainer(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 返回构造时传入的dialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The Dialog passed to the constructor. Rebuilt by the system (a rotation, a restored
        // process) there is none: the container closes, with a plain Dialog until it is removed.
        if (dialog == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Reports the resume to the analytics helper after the normal lifecycle work.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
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

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports the view creation to analytics after the framework callback.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
