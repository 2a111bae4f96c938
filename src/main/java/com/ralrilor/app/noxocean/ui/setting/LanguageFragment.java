/*
 * Shows a single-choice list of languages and applies the chosen one when the title bar's right
 * header is tapped. On view creation it builds the rows from LanguageM.getDatas, pre-selects the
 * row whose id matches the saved preference, and lets a tap move the selection; on confirm it
 * switches the live locale through LanguageM, stores the id, then navigates back.
 */
package com.ralrilor.app.noxocean.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentLanguageSettingBinding;
import com.ralrilor.app.noxocean.ui.adapters.SelectLanguageCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.views.dividers.LineItemDivider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@LayoutId(R.layout.fragment_language_setting)
public class LanguageFragment extends BaseFragment<FragmentLanguageSettingBinding> {
    @Override
         public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ct_title.getHeadRight().setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        try {
                            // get(0) throws when nothing is selected; the catch swallows that, so
                            // the locale stays unchanged but the screen still closes below.
                            LanguageBean selectOne = (LanguageBean) ((ComnAdapter) binding.rvList.getAdapter()).getSelects().get(0);
                            int lanId = selectOne.getLanId();
                            // Resolves the id to a Locale (unknown ids give the system locale) and
                            // rewrites the application and top activity resources; saveLanId then
                            // keeps the choice for later launches, since LanguageM's constructor
                            // reloads it from ConfigM.
                            LanguageM.get().switchLanguage(LanguageM.get().getLocale(lanId));
                            LanguageM.get().saveLanId(lanId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NavSwitcher.get(LanguageFragment.this).navigateUp();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.addItemDecoration(new LineItemDivider(getResources().getDrawable(R.drawable.shape_divider_h_dark_margin_16)));

        List<LanguageBean> datas = LanguageM.get().getDatas();
        binding.rvList.setAdapter(new ComnAdapter<LanguageBean>(datas).registCell(new SelectLanguageCell())
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder holder) {
                        // Passes the tapped position to the adapter's selectOne, the same call
                        // used to pre-select the saved row below.
                        holder.getAdapter().selectOne(position);
                    }
                }));

        // Runs after setAdapter so the selection lands on this adapter; the raw cast is needed
        // because getAdapter returns the base RecyclerView type.
        int selectIndex = findSelectedIndex(datas);
        ((ComnAdapter) binding.rvList.getAdapter()).selectOne(selectIndex);
    }

    /**
     * Maps the saved language id to a list position by scanning ids; with getDatas' order they
     * coincide, e.g. saved id 3 gives index 3 (English). Nothing stored reads as 0, and an id with
     * no row also returns 0, the follow-system row.
     */
    public final int findSelectedIndex(List<LanguageBean> datas) {
        int curLan = ConfigM.getInt(LanguageM.KEY_CUR_LANGUAGE, 0);
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getLanId() == curLan) {
                return i;
            }
        }
        return 0;
    }
}
