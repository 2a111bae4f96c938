/*
 * Shows installed apps as a tappable list and stores the ticked ones as the white list when the
 * fragment is destroyed. onCreate shows the activity's indicator and starts the view model's
 * background load; the observer attached in onViewCreated hides it, fills the adapter with every
 * app and preselects the saved ones. Each tap toggles an app's selection. A package broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, adds or drops list rows as apps
 * are installed or removed.
 */
package com.ralrilor.app.noxocean.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.AppUtils.AppInfo;
import com.ralrilor.app.noxocean.Common.db.WhiteAppPkgM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentWhiteFilterBinding;
import com.ralrilor.app.noxocean.ui.adapters.PkgCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.views.dividers.LineItemDivider;

import java.util.List;

@LayoutId(R.layout.fragment_white_filter)
public class WhiteFilterFragment extends BaseFragment<FragmentWhiteFilterBinding> {
    
    public WhiteFilterViewModel viewModel;
    public ComnAdapter<AppInfo> adapter;
    public BroadcastReceiver packageReceiver;
    /**
     * Set true only by pkgDataObserver and reset in onViewCreated, so a recreated view must
     * receive the list again before onDestroy will save.
     */
    private boolean pkgsLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(WhiteFilterViewModel.class);
        mActivity.show();
        // The load starts before any view exists; its result reaches the fragment only through
        // pkgData once onViewCreated attaches pkgDataObserver.
        viewModel.loadPkgs();
        registerPackageReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPackageReceiver();
        // adapter is only set in onViewCreated, so nothing is saved if the view was never created, nor
        // before the list has arrived, which would save an empty white list.
        if (adapter != null && pkgsLoaded) {
            WhiteAppPkgM.save(adapter.getSelects());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pkgsLoaded = false;
        viewModel.pkgData.observe(this, pkgDataObserver);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.shape_divider_h_blue_58);
        binding.rvList.addItemDecoration(new LineItemDivider(dividerDrawable));

        adapter = new ComnAdapter<AppInfo>().registCell(new PkgCell());
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onViewClick(View v, int position, ComnHolder holder) {
                // A tap flips membership: a selected app is deselected and an unselected one is
                // selected, so the saved set is whatever is selected at onDestroy.
                AppInfo appInfo = adapter.getData(position);
                if (adapter.getSelects().contains(appInfo)) {
                    adapter.removeSelect(appInfo);
                } else {
                    adapter.select(appInfo);
                }
            }
        });

        binding.rvList.setAdapter(adapter);
    }

    public Observer<Pair<List<AppInfo>, List<AppInfo>>> pkgDataObserver = new Observer<Pair<List<AppInfo>, List<AppInfo>>>() {
        @Override
        public void onChanged(Pair<List<AppInfo>, List<AppInfo>> data) {
            // Hides the indicator shown in onCreate; mActivity is checked because the observer may
            // fire when the fragment is no longer attached.
            if (mActivity != null) mActivity.hide();
            // data.second holds the apps already on the saved white list, and data.first holds
            // every listed app, as built by WhiteFilterViewModel.loadPkgs.
            adapter.select(data.second);
            adapter.setDatas(data.first);
            pkgsLoaded = true;
        }
    };

    public final void unregisterPackageReceiver() {
        // Skips unregistering when registration never happened, for example because getActivity()
        // was null in onCreate.
        if (getActivity() != null && packageReceiver != null) {
            getActivity().unregisterReceiver(packageReceiver);
        }
    }

    public final void registerPackageReceiver() {
        if (getActivity() == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // The data URI has the form "package:com.example.app", so the scheme-specific
                    // part is the bare name "com.example.app".
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                        updatePackageList(packageName, true);
                    } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                        updatePackageList(packageName, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Registered on the activity rather than the fragment, so unregisterPackageReceiver must
        // use the same activity to undo it.
        getActivity().registerReceiver(packageReceiver, filter);
    }

    public final void updatePackageList(String packageName, boolean install) {
        try {
            // Broadcasts can arrive before onViewCreated has built the adapter; such events are
            // ignored.
            if (adapter != null) {
                List<AppInfo> list = adapter.getDatas();
                if (install) {
                    // A newly installed package is looked up by name; if no info can be read the
                    // row is not added.
                    AppInfo appInfo = AppUtils.getAppInfo(packageName);
                    if (appInfo == null) {
                        return;
                    }
                    adapter.addData(appInfo);
                } else {
                    // A removed app is found by comparing package names against the adapter's
                    // current rows, stopping at the first match; appInfo stays null when nothing
                    // matches.
                    AppInfo appInfo = null;
                    if (list != null && list.size() > 0) {
                        for (AppInfo info : list) {
                            if (info.getPackageName().equals(packageName)) {
                                appInfo = info;
                                break;
                            }
                        }
                    }
                    adapter.removeData(appInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
