/*
 * Shows a full-screen, three-column picker for fish or building items in a store, and remembers
 * the user's choice. mode decides the starting key in type: 2 means building and hides the tab
 * bar, any other value means fish. Switching tabs rewrites type and reloads the list. Fish with
 * VIP enabled are fetched from OceanAPI, with a stored item put first; every other case loads
 * synchronously from ShellCenter for the last union id. Selections are saved through ShellCenter
 * under the key from convertFishType. The adapter exposes one extra trailing cell that opens the
 * store.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogSelectPlayMusicBinding;
import com.ralrilor.app.noxocean.databinding.VsTabTitleBinding;
import com.ralrilor.app.noxocean.ui.adapters.SelectFishAndBuildingCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.store.StoreFragment;
import com.ralrilor.app.noxocean.ui.store.StoreViewModel;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.StatusBarCompat;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SelectFishAndBuildingDialog extends FullScreenDialog<DialogSelectPlayMusicBinding> implements OnItemViewClickListener {

    public ComnAdapter adapter;
    public String type;
    public int mode;

    /**
     * Example: mode 2 gives a building key derived from SkinM.getImageCodePre(2); mode 0 or 1
     * gives the fish key.
     */
    public SelectFishAndBuildingDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.type = mode != 2 ? "SHOP_SMALL_FISH_BUTTON" : //鱼类
                StoreViewModel.getConfig3Type(SkinM.getImageCodePre(mode));//建筑
    }

    /**
     * The network reply can arrive after the user has switched to the building tab, so it is
     * dropped once type no longer names fish. A null or empty list leaves the adapter's current
     * data in place. The ProductInfo saved in ConfigM is inserted at index 0 so it shows first.
     */
    private void buildMusic(List<StoreProduct> datas) {
        if(!type.startsWith("SHOP_SMALL_FISH_BUTTON")) return;
        if (datas != null && !datas.isEmpty()) {
            ProductInfo info = ConfigM.getObject(type, ProductInfo.class);
            if (info != null) {
                datas.add(0, info);
            }
            adapter.setDatas(datas);
        }
    }

    /**
     * Splits the fish key by mode: fish with mode 0 gives "SHOP_SMALL_FISH_BUTTON_0", and fish
     * with any other mode gives "_1". Building keys are returned unchanged.
     */
    private String convertFishType() {
        return TextUtils.equals(type, "SHOP_SMALL_FISH_BUTTON") ? (mode == 0 ? "SHOP_SMALL_FISH_BUTTON_0" : "SHOP_SMALL_FISH_BUTTON_1") : type;
    }

    private List<ProductInfo> load(String type) {
        return ShellCenter.getProducts(type, TokenUtil.getLastUnionId());
    }

    /**
     * Only the VIP fish case goes through the asynchronous request; everything else replaces the
     * adapter data at once.
     */
    private void setDatas(String type) {
        if (type.startsWith("SHOP_SMALL_FISH_BUTTON") && VIPUserCenter.isVIPEnable()) {
            getProductList();
        } else {
            adapter.setDatas(load(type));
        }
    }

    /**
     * The request always asks for the fish list, whatever type currently holds. On failure,
     * buildMusic(null) keeps whatever the grid already shows.
     */
    public void getProductList() {
        OceanAPI.getProductList("SHOP_SMALL_FISH_BUTTON", null, new APICallback<ListWrap<StoreProduct>>() {
            @Override
            public void onSuccess(ListWrap<StoreProduct> data) {
                super.onSuccess(data);
                buildMusic(data != null ? data.getList() : null);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                buildMusic(null);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.expendStatusBarHeight(binding.ctTitle);
        binding.ctTitle.getHeadLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The ViewStub can be inflated only once, and onCreate does that.
        VsTabTitleBinding vsTabTitleBinding = VsTabTitleBinding.bind(binding.vsTitle.inflate());
        String[] tags = ResourceUtil.getResources().getStringArray(R.array.store_tab);
        // Indexes 1 and 2 are read, so the store_tab array needs at least three entries.
        vsTabTitleBinding.tv1.setText(tags[1]);//鱼类
        vsTabTitleBinding.tv2.setText(tags[2]);//建筑
        if (mode == 2) {
            vsTabTitleBinding.rgGroup.setVisibility(View.INVISIBLE);
        }
        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The count is one more than the data size. The position equal to getDatas().size() is the
        // store entry that onViewClick handles in its else branch.
        binding.rvList.setAdapter(adapter = new ComnAdapter<StoreProduct>() {
            @Override
            public int getItemCount() {
                return super.getItemCount() + 1;
            }
        }.registCell(new SelectFishAndBuildingCell()).setOnItemViewClickListener(this));
        // This marks the saved selection before the tab listener loads any data.
        adapter.selectOne(ShellCenter.getSelect(convertFishType()));
        vsTabTitleBinding.rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tv_1) {
                    type = "SHOP_SMALL_FISH_BUTTON";//鱼类
                } else if (checkedId == R.id.tv_2) {
                    type = StoreViewModel.getConfig3Type(SkinM.getImageCodePre(mode));//建筑
                }
                setDatas(type);
                adapter.selectOne(ShellCenter.getSelect(convertFishType()));
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // When this changes the checked button, the group listener fires. It sets type to the
        // building key, loads that list and reapplies the saved selection.
        vsTabTitleBinding.tv2.setChecked(true);
    }

    /**
     * A position below the data size is a real item: it is selected and saved. The trailing extra
     * position opens the store for the current type instead. In both cases the dialog then closes.
     */
    @Override
    public void onViewClick(View view, int i, ComnHolder holder) {
        if(i < adapter.getDatas().size()){
            adapter.select(i);
            Object data = adapter.getData(i);
            // Only VIP fish picks are also written to ConfigM, under the mode-specific key.
            if(data instanceof StoreProduct && type.equals("SHOP_SMALL_FISH_BUTTON") && VIPUserCenter.isVIPEnable()){
                ConfigM.put(convertFishType(), data);
            }

            ShellCenter.saveSelect(convertFishType(), (StoreProduct) data);
        } else{
            StoreFragment.switchMe(type);
        }
        dismiss();
    }

}
