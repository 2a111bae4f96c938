/*
 * Shows a breakdown of one DetailData as a scrolling list with three sections: a title, a bar
 * chart and an info block. Each section is registered as an extra cell on an adapter that holds no
 * data items, so the list consists only of those cells. dateType reaches only the info cell.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.WrapRecycleviewBinding;
import com.ralrilor.app.noxocean.ui.adapters.BarCharCell;
import com.ralrilor.app.noxocean.ui.adapters.StatisticDialogInfoCell;
import com.ralrilor.app.noxocean.ui.adapters.StatisticDialogTitleCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.statistics.bean.DetailData;

public class StatisticDialog extends BaseAlertDialog<WrapRecycleviewBinding> {
    public DetailData detailData;
    public int dateType;

    public StatisticDialog(Context context, DetailData detailData, int dateType) {
        super(context);
        this.detailData = detailData;
        this.dateType = dateType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixLayout();
        // Sets the rounded white background on the list itself.
        binding.rvList.setBackgroundResource(R.drawable.shape_top_radius_white_bg);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(new ComnAdapter<>().registExtraCell(new StatisticDialogTitleCell(detailData))
                .registExtraCell(new BarCharCell() {

                        // This anonymous subclass makes the chart cell answer only for view type
                        // 1. It shares detailData with the other two cells through setBaseData.
                        @Override
                        public boolean isCurType(int type, ComnAdapter<Object> adapter) {
                                return type == 1;
                        }
                }.setBaseData(detailData))
                .registExtraCell(new StatisticDialogInfoCell(detailData, dateType)));
    }
}
