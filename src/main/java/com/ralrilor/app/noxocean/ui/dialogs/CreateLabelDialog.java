/*
 * Edits one FocusLabel: its name, one of eight color codes and one of eight icon codes, with
 * civIcon previewing the choice. Color and icon taps are written into the passed label at once.
 * The label is only stored when the save header button or the delete confirmation runs; each goes
 * through FocusLabelM.put and then onLabelDataChanged for a short toast. checkExist decides
 * between add and modify and whether the delete row is shown.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogCreateLabelBinding;
import com.ralrilor.app.noxocean.databinding.ToastLabelHintBinding;
import com.ralrilor.app.noxocean.ui.adapters.SelectLabelColorCell;
import com.ralrilor.app.noxocean.ui.adapters.SelectLabelIconCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.TextWatcherWrapper;

import java.util.ArrayList;
import java.util.List;

public class CreateLabelDialog extends BaseAlertDialog<DialogCreateLabelBinding> {
    /**
     * Codes handed to onLabelDataChanged to pick the toast message.
     */
    public static final int TYPE_ADD = 2;
    public static final int TYPE_MODIFY = 3;
    public static final int TYPE_DELETE = 1;
    public FocusLabel focusLabel;
    public ComnAdapter<String> colorAdapter;
    public ComnAdapter<String> iconAdapter;

    public CreateLabelDialog(Context context, FocusLabel showInit) {
        super(context);
        focusLabel = showInit;
    }

    /**
     * Fills a four-column grid from the same "1" to "8" code list used for colors. A tap selects
     * that cell, shows the matching icon in the preview only when getLabelIconId returns a nonzero
     * resource, and stores the code in the label.
     */
    private void bindIconViews() {
        binding.includeIcon.tvHint.setText(R.string.label_icon);
        binding.includeIcon.rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.includeIcon.rvList.setAdapter(iconAdapter = new ComnAdapter<>(getColors()).registCell(new SelectLabelIconCell()).setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position, ComnHolder holder) {
                iconAdapter.selectOne(position);
                // width holds the tapped cell's code string, for example "3" at position 2.
                String width = iconAdapter.getData(position);
                int jresId = ResourceUtil.getLabelIconId(width);
                if (jresId != 0) binding.civIcon.setImageResource(jresId);
                focusLabel.setLabelIconCode(width);
            }
        }));
        iconAdapter.selectOne(focusLabel.getLabelIconCode());
    }

    /**
     * Same grid setup as bindIconViews, but a tap sets the preview's fill color from the code and
     * stores the code as the label's color.
     */
    private void bingColorViews() {
        binding.includeColor.tvHint.setText(R.string.label_color);
        binding.includeColor.rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.includeColor.rvList.setAdapter(colorAdapter = new ComnAdapter<>(getColors()).registCell(new SelectLabelColorCell()).setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position, ComnHolder holder) {
                colorAdapter.selectOne(position);
                String width = colorAdapter.getData(position);
                binding.civIcon.setFillColor(ResourceUtil.getLabelColorByCode(width));
                focusLabel.setLabelColorCode(width);
            }
        }));
        colorAdapter.selectOne(focusLabel.getLabelColorCode());
    }

    /**
     * A label counts as stored only with a nonzero id and a non-null dataId. Otherwise saving is
     * reported as an add and the delete row stays hidden.
     */
    private boolean checkExist() {
        return focusLabel.getId() != 0 && focusLabel.getDataId() != null;
    }

    /**
     * Codes are the strings "1" through "8", which fill two rows of each four-column grid.
     */
    private List<String> getColors() {
        List<String> colors = new ArrayList<>(8);
        for (int i = 1; i <= 8; i++) {
            colors.add(String.valueOf(i));
        }
        return colors;
    }

    private void showDeleteDialog() {
        // The confirmation reuses LookAdFailedDialog with two actions, relabelled so the left
        // button confirms and the right one cancels.
        new LookAdFailedDialog(getContext(), R.drawable.grass, 2) {
            @Override
            public void contentBinding(ViewGroup contentView) {
                super.contentBinding(contentView);
                contentNetFailedBinding.htvView.setText(R.string.sure_delete_label);
                contentNetFailedBinding.tvDesc.setText(R.string.sure_delete_label_hint);
                binding.tvActionLeft.setText(R.string.sure);
                binding.tvActionRight.setText(R.string.cancel);
            }

            @Override
            public void onClick(View v) {
                // Confirming deletes the label and dismisses this editor first; the base click
                // handling then runs for whichever button was pressed.
                if (binding.tvActionLeft == v) {
                    sureDelete();
                }
                super.onClick(v);
            }
        }.show();
    }

    /**
     * Deletes by flag rather than removal: the label is marked deleted, its syncId is reset to 0
     * and it is stored again, and FocusTimeM is told about the dataId. If the saved current focus
     * label id matches this label, that setting is cleared too, so it no longer points at a
     * deleted label.
     */
    private void sureDelete() {
        focusLabel.setLabelIsDelete(true);
        focusLabel.setSyncId(0L);
        FocusLabelM.put(focusLabel);
        FocusTimeM.labelDeleted(focusLabel.getDataId());
        String curLabelId = ConfigM.getString("cur_focus_label_id");
        if (TextUtils.equals(curLabelId, focusLabel.getDataId())) {
            ConfigM.remove("cur_focus_label_id");
        }
        onLabelDataChanged(TYPE_DELETE);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixLayout();
        // Clearing this flag lets the name field bring up the soft keyboard inside the alert
        // dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The save button is enabled only while the trimmed name is non-empty, so "   " disables
        // it and " Read " enables it.
        binding.etName.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                boolean isEnable = !TextUtils.isEmpty(binding.etName.getText().toString().trim());
                binding.ctvTitle.getHeadRight().setEnabled(isEnable);
                binding.ctvTitle.getHeadRight().setTextColor(ResourceUtil.getColor(isEnable ? R.color.color_111111 : R.color.color_999999));
            }
        });
        // Setting the text after the watcher is attached lets the watcher set the save button's
        // state from the starting name.
        binding.etName.setText(focusLabel.getLabelName());
        binding.etName.setSelection(binding.etName.getText().toString().trim().length());
        binding.civIcon.setFillColor(ResourceUtil.getLabelColorByCode(focusLabel.getLabelColorCode()));
        int iLabelIconId = ResourceUtil.getLabelIconId(focusLabel.getLabelIconCode());
        if (iLabelIconId != 0)
            binding.civIcon.setImageResource(iLabelIconId);
        binding.ctvTitle.getHeadLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.ctvTitle.getHeadRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusLabel.setLabelName(binding.etName.getText().toString().trim());
                focusLabel.setLabelUseTime(System.currentTimeMillis());
                // The add or modify decision is taken before put, from the label as it was opened.
                int type = checkExist() ? TYPE_MODIFY : TYPE_ADD;
                FocusLabelM.put(focusLabel);
                onLabelDataChanged(type);
                dismiss();
            }
        });
        bingColorViews();
        bindIconViews();
        binding.flBottom.setVisibility(checkExist() ? View.VISIBLE : View.GONE);
        binding.flBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    public void onLabelDataChanged(int type) {
        // Shows a short toast with a custom layout; an unknown type keeps the layout's own text.
        ToastLabelHintBinding toastLabelHintBinding = ToastLabelHintBinding.inflate(getLayoutInflater());
        switch (type) {
            case TYPE_ADD:
                toastLabelHintBinding.tvInfo.setText(R.string.label_add_success);
                break;
            case TYPE_MODIFY:
                toastLabelHintBinding.tvInfo.setText(R.string.label_modify_success);
                break;
            case TYPE_DELETE:
                toastLabelHintBinding.tvInfo.setText(R.string.label_delete_success);
                break;
        }
        ToastUtils.getDefaultMaker().setDurationIsLong(false).show(toastLabelHintBinding.getRoot());
    }
}
