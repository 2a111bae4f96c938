/*
 * Input dialog for a hall id. The action button is enabled only while the field has text, and on
 * tap it passes the raw text to onAction, which in this class just dismisses. The close icon also
 * dismisses.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.databinding.DialogAddStudyHallBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.views.TextWatcherWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class JoinHallDialog extends BaseAlertDialog<DialogAddStudyHallBinding> {
    public JoinHallDialog(Context context) {
        super(context);
    }

    /**
     * Public hook that ignores hallId here and only dismisses; a subclass can override it to act
     * on the id.
     */
    public void onAction(String hallId) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // let the EditText bring up the soft keyboard inside the dialog
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.etHallId.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Whitespace-only input counts as non-empty because nothing is trimmed. Before the
                // first edit, the button keeps the enabled state from the layout.
                binding.tvAction.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        binding.tvAction.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                // The id is passed untrimmed, exactly as typed.
                onAction(binding.etHallId.getText().toString());
            }
        });
    }
}
