/*
 * Shows a list of three modes anchored at the top of the screen and records which one the user
 * taps. load builds the rows, each with a type of 0, 1 or 2. getSelect maps the current focusType
 * to a row index so onCreate can preselect that row. A row click overwrites focusType with that
 * row's type and then dismisses. After the dialog closes, getFocusType returns the tapped type, or
 * the constructor's value if it closed without a tap.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogSelectModeBinding;
import com.ralrilor.app.noxocean.ui.adapters.SelectModeCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.home.SelectModeBean;

import java.util.ArrayList;
import java.util.List;

@LayoutId(R.layout.dialog_select_mode)
public class SelectModeDialog extends BaseAlertDialog<DialogSelectModeBinding> {
    /**
     * Holds a mode type as returned by SelectModeBean.getType, not a row position.
     */
    public int focusType;
    public ComnAdapter<SelectModeBean> adapter;

    public SelectModeDialog(Context context, int focusType) {
        super(context);
        this.focusType = focusType;
    }

    /**
     * The order of the adds fixes the row positions. Positions and types happen to match here, but
     * getSelect matches by type, so reordering the rows would not break preselection.
     */
    private List<SelectModeBean> load() {
        List<SelectModeBean> datas = new ArrayList<>(3);
        // comn
        datas.add(new SelectModeBean(R.drawable.ic_comn_checked, R.color.color_9FCAF7
                , R.string.comn_mode, R.string.comn_mode_hint_info, 0));
        // deep
        datas.add(new SelectModeBean(R.drawable.ic_deep_checked, R.color.color_7E73E9,
                R.string.deep_mode, R.string.comn_deep_hint_info, 1));
        // limit
        datas.add(new SelectModeBean(R.drawable.ic_limit_checked, R.color.color_4F94EE,
                R.string.limit_mode, R.string.comn_limit_hint_info, 2));
        return datas;
    }

    /**
     * Linear search by type. For example, focusType 2 returns index 2, and a type not in the list
     * returns -1.
     */
    private int getSelect(List<SelectModeBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getType() == focusType) {
                return i;
            }
        }
        return -1;
    }

    public int getFocusType() {
        return focusType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ComnAdapter<SelectModeBean>(load()).registCell(new SelectModeCell(SelectModeDialog.this))
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View v, int pos, ComnHolder h) {
                        // Reads the type from the adapter's data at the clicked position before
                        // dismissing, so focusType is already updated when the dialog closes.
                        focusType = adapter.getData(pos).getType();
                        dismiss();
                    }
                });
        binding.rvList.setAdapter(adapter);
        // Runs after setAdapter and searches the adapter's own data list, so the index refers to
        // the rows actually shown.
        adapter.selectOne(getSelect(adapter.getDatas()));
    }
}
