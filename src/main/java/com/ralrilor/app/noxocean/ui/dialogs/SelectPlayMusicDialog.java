/*
 * A full-screen picker for background music products that shares playback state with its creator
 * through musicStatusData, a Pair of the current product and a playing flag. onCreate fills a
 * flexbox grid with locally stored products from load. When VIP is enabled, it also requests the
 * server list, which is appended when it arrives. Tapping a thumbnail either toggles playback of
 * the current product or switches to a different product and marks it playing. onSelect and
 * onSwitchStatus write only when musicStatusData already holds a value, so the caller has to seed
 * it with a non-null Pair.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.ListWrap;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogSelectPlayMusicBinding;
import com.ralrilor.app.noxocean.databinding.ItemSelectPlayMusicBinding;
import com.ralrilor.app.noxocean.ui.adapters.SelectPlayMusicCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.StatusBarCompat;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SelectPlayMusicDialog extends FullScreenDialog<DialogSelectPlayMusicBinding>
        implements OnItemViewClickListener {
    /**
     * first is the current product and may be null; second says whether it is playing. The cell
     * registered in onCreate receives this same object.
     */
    public UnRepeatLiveData<Pair<? extends StoreProduct, Boolean>> musicStatusData;
    public ComnAdapter<StoreProduct> adapter;

    public SelectPlayMusicDialog(Context context, UnRepeatLiveData<Pair<? extends StoreProduct, Boolean>> musicStatusData) {
        super(context);
        this.musicStatusData = musicStatusData;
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
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setAlignItems(AlignItems.CENTER);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.rvList.setLayoutManager(layoutManager);
        adapter = new ComnAdapter<StoreProduct>(load()).registCell(new SelectPlayMusicCell(musicStatusData))
                .setOnItemViewClickListener(this);
        binding.rvList.setAdapter(adapter);
        // Without VIP, the grid shows only the locally stored products.
        if (VIPUserCenter.isVIPEnable()) {
            getProductList();
        }
    }

    /**
     * Returns a raw List from ShellCenter, keyed by the "SHOP_BGM" category and the last stored
     * union id. It is passed unchecked into the StoreProduct adapter.
     */
    private List load() {
        String unId = TokenUtil.getLastUnionId();
        return ShellCenter.getProducts("SHOP_BGM", unId);
    }

    public void getProductList() {
        OceanAPI.getProductList("SHOP_BGM", null, new APICallback<ListWrap<StoreProduct>>() {
            @Override
            public void onSuccess(ListWrap<StoreProduct> listWrap) {
                super.onSuccess(listWrap);
                // A null wrapper becomes a null list, which buildMusic ignores.
                buildMusic(listWrap != null ? listWrap.getList() : null);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                super.onFailed(code, errMsg);
                // On failure the grid keeps the products from load.
                buildMusic(null);
            }
        });
    }

    private void buildMusic(List<StoreProduct> list) {
        // addDatas appends, so server products appear after the local ones. A null or empty
        // response leaves the grid unchanged.
        if (list == null || list.isEmpty()) return;
        adapter.addDatas(list);
    }

    @Override
    public void onViewClick(View v, int pos, ComnHolder h) {
        // Only taps on the thumbnail view act; clicks on other views in the row are ignored.
        if (v.getId() == R.id.iv_thumb) {
            StoreProduct product = adapter.getData(pos);
            // Equality with the current product decides between toggling playback and switching to
            // a new product.
            if (product.equals(musicStatusData.getValue().first)) {
                // After the toggle, the control icon takes the playing flag read back from
                // musicStatusData.
                onSwitchStatus();
                ((ItemSelectPlayMusicBinding) h.binding).includeMusic.ivMusicControl.setSelected(musicStatusData.getValue().second);
                ((ItemSelectPlayMusicBinding) h.binding).llRoot.setSelected(true);
            } else {
                if (musicStatusData.getValue().first != null) {
                    // Asks the adapter to refresh the row of the previously current product before
                    // the selection moves to the new one.
                    adapter.updateData(musicStatusData.getValue().first);
                }
                onSelect(product);
                ((ItemSelectPlayMusicBinding) h.binding).includeMusic.ivMusicControl.setSelected(true);
                ((ItemSelectPlayMusicBinding) h.binding).llRoot.setSelected(true);
            }
        }
    }

    /**
     * Only ProductInfo instances are persisted through ShellCenter.saveSelect; other StoreProduct
     * kinds change only the shared state. A newly selected product always starts as playing.
     */
    public void onSelect(StoreProduct product) {
        if (product != null) {
            if (product instanceof ProductInfo) {
                ShellCenter.saveSelect("SHOP_BGM", (ProductInfo) product);
            }
            if (musicStatusData != null && musicStatusData.getValue() != null) {
                musicStatusData.setValue(new Pair<>(product, true));
            }
        }
    }

    /**
     * Keeps the product and flips the flag. For example, (A, true) becomes (A, false).
     */
    public void onSwitchStatus() {
        if (musicStatusData != null && musicStatusData.getValue() != null) {
            musicStatusData.setValue(new Pair<>(musicStatusData.getValue().first
                    , !musicStatusData.getValue().second));
        }
    }
}
