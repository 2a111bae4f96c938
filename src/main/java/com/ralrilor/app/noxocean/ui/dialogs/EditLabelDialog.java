/*
 * Edits the label type and remark of one FocusTime record. onStart copies the record's label name,
 * icon and remark into the views. Tapping the label row opens a child SelectLabelTypeDialog; it is
 * created on first use and refreshes the shown label each time it closes. Save copies the picked
 * type and the trimmed remark into the record, stores it through FocusTimeM.put, calls the
 * optional clickListener and dismisses. Closing this dialog closes the child as well.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogEditLabelBinding;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.TextWatcherWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@LayoutId(R.layout.dialog_edit_label)
public class EditLabelDialog extends BaseAlertDialog<DialogEditLabelBinding> implements View.OnClickListener {
    /**
     * Record being edited; it may be null, and then onStart fills nothing and Save writes nothing,
     * though Save still calls the listener and dismisses.
     */
    public FocusTime focusTime;
    public SelectLabelTypeDialog selectLabelTypeDialog;
    /**
     * Handed to the SelectLabelTypeDialog constructor when the child is built; the two-argument
     * constructor passes true.
     */
    public boolean enableAdd;

    public EditLabelDialog(@NonNull Context context, FocusTime time) {
        this(context, time, true);
    }

    public EditLabelDialog(@NonNull Context context, FocusTime time, boolean enableAdd) {
        super(context);
        this.focusTime = time;
        this.enableAdd = enableAdd;
    }

    /**
     * The icon is set only when ResourceUtil returns a non-zero resource id, so an unknown icon
     * code keeps whatever image the view already has. The name text is set even when the lookup
     * returns null.
     */
    private void fillLabelNameAndIcon(String dataId) {
        FocusLabel select = FocusLabelM.getByDataIdOrPlaceDef(dataId);
        if(select != null) {
            int iconRes = ResourceUtil.getLabelIconId(select.getLabelIconCode());
            if (iconRes != 0)
                binding.ivIcon.setImageResource(iconRes);
            binding.ivIcon.setFillColor(ResourceUtil.getLabelColor(select.getDataId()));
        }
        binding.tvLabelType.setText(ResourceUtil.getLabelName(dataId));
    }

    /**
     * Marks the label row as selected, then shows the child dialog, building it on the first call.
     */
    private void showSelectType() {
        binding.tvLabelType.setSelected(true);
        get().show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (selectLabelTypeDialog != null)
            selectLabelTypeDialog.dismiss();
    }

    /**
     * Lazy getter: the first call builds the child, seeds its current type from focusTime and
     * registers the dismiss listener, and later calls return the same instance, so a pick survives
     * reopening. Save reads get().getCurType(), so saving without ever opening the picker still
     * builds the child and stores the seeded type unchanged.
     */
    public SelectLabelTypeDialog get() {
        if (selectLabelTypeDialog == null) {
            selectLabelTypeDialog = new SelectLabelTypeDialog(getContext(), enableAdd);
            if(focusTime != null)
                selectLabelTypeDialog.setCurType(focusTime.getFocusLabelDataId());
            selectLabelTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    fillLabelNameAndIcon(selectLabelTypeDialog.getCurType());
                }
            });
        }
        return selectLabelTypeDialog;
    }

    public int curOrientation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        curOrientation = Configuration.ORIENTATION_PORTRAIT;
        // let the EditText bring up the soft keyboard inside the dialog
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        binding.tvContent.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Shows the trimmed length against 250; for example, "  ab " shows "2/250". This
                // only displays the count and limits nothing.
                binding.tvSize.setText(binding.tvContent.getText().toString().trim().length() + "/250");
            }
        });
        binding.tvLabelType.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        // switchScreen forwards only to an existing child, so here it has effect only if get() was
        // called before onCreate.
        switchScreen(getContext().getResources().getConfiguration().orientation);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every show, so reopening the same instance reloads the stored remark
        // over any unsaved typing. The selection then puts the cursor after the text.
        if (focusTime != null) {
            fillLabelNameAndIcon(focusTime.getFocusLabelDataId());
            binding.tvContent.setText(focusTime.getRemarkContent());
            binding.tvContent.setSelection(binding.tvContent.getText().length());
        }
    }


    /**
     * Optional callback run by Save after the record is stored and before dismiss; it receives the
     * Save view.
     */
    public View.OnClickListener clickListener;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                if (focusTime != null) {
                    focusTime.setFocusLabelDataId(get().getCurType());
                    focusTime.setRemarkContent(binding.tvContent.getText().toString().trim());
                    // The record is stored with its sync id set to 0; the value is set before put
                    // so the stored copy carries it.
                    focusTime.setSyncId(0L);
                    FocusTimeM.put(focusTime);
                }
                if (clickListener != null)
                    clickListener.onClick(v);
                dismiss();
                break;
            case R.id.tv_label_type:
                showSelectType();
                break;
        }
        // Every click, Cancel included, is tracked after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void switchScreen(int orientation) {
        if(selectLabelTypeDialog != null)
            selectLabelTypeDialog.switchScreen(orientation);
    }
}
