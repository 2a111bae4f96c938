/*
 * Lists the permissions the app asks for and lets each row's action button open the matching
 * system request or settings screen. Rows come from a string-array resource as pairs, with the
 * last row dropped when there are four and ComnUtil.isGoogleChannel holds; a tap on tv_action is
 * routed by position. Leaving, by back press or the title's left header, goes through confirmExit,
 * which either returns at once or first asks in a dialog, depending on BatteryUtil.checkPermis.
 * Rows are re-bound half a second after each resume.
 */
package com.ralrilor.app.noxocean.ui.setting;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogComnFrameBinding;
import com.ralrilor.app.noxocean.databinding.FragmentPermisDetailBinding;
import com.ralrilor.app.noxocean.ui.adapters.PermisCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.dialogs.LookAdFailedDialog;
import com.ralrilor.app.noxocean.ui.utils.ArrayHelper;
import com.ralrilor.app.noxocean.ui.utils.BatteryUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.OverWindowUtil;
import com.ralrilor.app.noxocean.ui.utils.UsageAppUtil;
import com.ralrilor.app.noxocean.ui.views.dividers.LineItemDivider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@LayoutId(R.layout.fragment_permis_detail)
public class PermisDetailFragment extends BaseFragment<FragmentPermisDetailBinding> implements View.OnClickListener {
    @Override
    public boolean onBackPressed() {
        // Back presses take the same confirmExit path as the header's left button, and true is
        // returned for every press.
        confirmExit();
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        confirmExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-binds all rows 500 ms after resume, e.g. when coming back from a settings screen a
        // row's action opened; skipped if the list has no adapter.
        binding.rvList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(binding.rvList.getAdapter()!=null){
                    binding.rvList.getAdapter().notifyDataSetChanged();
                }
            }
        },500);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.ctTitle.getHeadLeft().setOnClickListener(this);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.addItemDecoration(new LineItemDivider(getContext().getResources().getDrawable(R.drawable.shape_divider_h_dark_margin_16)));
        binding.rvList.setAdapter(new ComnAdapter<Pair<String, String>>(getPermisPairs())
                .registCell(new PermisCell())
                .setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder holder) {
                        // Only taps on a row's tv_action view act; positions 0 to 3 follow the
                        // array order: usage access, battery optimization, app settings, overlay
                        // window. When the last row has been removed, position 3 is never
                        // produced.
                        switch (view.getId()) {
                            case R.id.tv_action:
                                if (position == 0) {//使用情况权限
                                    UsageAppUtil.requestUsagePermis(ActivityUtils.getTopActivity());
                                } else if (position == 1) {//电池权限
                                    BatteryUtil.requestIgnoreBatteryOptimizations();
                                } else if (position == 2) {
                                    ComnUtil.goToSetting(ActivityUtils.getTopActivity());
                                } else if (position == 3) {//悬浮窗权限
                                    OverWindowUtil.request(ActivityUtils.getTopActivity());
                                }
                                break;
                        }
                    }
                }));
    }

    public final List<Pair<String, String>> getPermisPairs() {
        // The removal happens only when exactly four pairs came back and the channel check holds,
        // e.g. 4 pairs become 3; the list must therefore allow remove.
        List<Pair<String, String>> pairs = new ArrayHelper(R.array.permis_list).getPairs();
        if (pairs.size() == 4 && ComnUtil.isGoogleChannel()) {
            pairs.remove(pairs.size() - 1);
        }
        return pairs;
    }

    public final void confirmExit() {
        // When checkPermis returns true a two-button dialog asks before leaving; otherwise the
        // fragment navigates up immediately.
        if (BatteryUtil.checkPermis()) {
            LookAdFailedDialog failedDialog = new LookAdFailedDialog(getContext(), R.drawable.grass, 2) {
                @Override
                public void contentBinding(ViewGroup contentRoot) {
                    // Reuses the dialog's content: hides its description, sets the question text,
                    // and relabels the left and right buttons as leave and cancel.
                    super.contentBinding(contentRoot);
                    contentNetFailedBinding.tvDesc.setVisibility(View.INVISIBLE);
                    contentNetFailedBinding.htvView.setText(R.string.setting_not_complete_sure_to_leave);
                    ((DialogComnFrameBinding) binding).tvActionLeft.setText(R.string.leave);
                    ((DialogComnFrameBinding) binding).tvActionRight.setText(R.string.cancel);
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // super.onClick runs first for every button; only the left (leave) button also
                    // navigates up, so cancel does nothing beyond super.onClick.
                    super.onClick(v);
                    if (v == ((DialogComnFrameBinding) binding).tvActionLeft) {
                        NavSwitcher.get(PermisDetailFragment.this).navigateUp();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            failedDialog.show();
        } else {
            NavSwitcher.get(PermisDetailFragment.this).navigateUp();
        }
    }
}
