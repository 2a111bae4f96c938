/*
 * Binds music products into rows whose selected and play-control states follow a shared live pair
 * of current product and playing flag. Rows are matched by config id rather than by object
 * identity, so a different instance of the same product still lights up. Only the matching row
 * shows the flag; all others are reset to unselected and not playing.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.text.TextUtils;
import android.util.Pair;

import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemSelectPlayMusicBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.LangUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

public class SelectPlayMusicCell implements ICell<StoreProduct, ItemSelectPlayMusicBinding> {
    /**
     * Read on every bind and dereferenced without a null check, so it must already hold a pair
     * when rows are bound.
     */
    public UnRepeatLiveData<Pair<? extends StoreProduct, Boolean>> playState;

    public SelectPlayMusicCell(UnRepeatLiveData<Pair<? extends StoreProduct, Boolean>> playState) {
        this.playState = playState;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemSelectPlayMusicBinding> holder, ComnAdapter<StoreProduct> adapter) {
        StoreProduct product = adapter.getData(position);
        if (product != null) {
            GlideUtil.load(holder.binding.includeMusic.ivThumb, product.getProductCoverPhoto(), String.valueOf(product.getConfigVersion()));
            if (product instanceof ProductInfo) {
                holder.binding.tvName.setText(LangUtil.getLang(((ProductInfo) product).productTranslationName));
            } else {
                holder.binding.tvName.setText(product.getProductNameTrans());
            }
            if (playState.getValue().first != null && TextUtils.equals(playState.getValue().first.getConfigId(), product.getConfigId())) {
                holder.binding.llRoot.setSelected(true);
                holder.binding.includeMusic.ivMusicControl.setSelected(playState.getValue().second);
            } else {
                holder.binding.llRoot.setSelected(false);
                holder.binding.includeMusic.ivMusicControl.setSelected(false);
            }
            // Thumbnail taps are routed through the holder's child click registration.
            holder.addOnClickListener(R.id.iv_thumb);
        }
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<StoreProduct> adapter) {
        // Positions at or beyond the data size are left to another cell type.
        return position < adapter.getDatas().size();
    }
}
