/*
 * Binds store products into selectable tiles, and a null entry in the last position becomes an
 * add-more tile instead. Product rows load the cover photo keyed by the config version. They take
 * the name from the translation table for ProductInfo items, or from the product's own translated
 * name otherwise. A tile is marked selected when it equals the adapter's single selection.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.widget.ImageView.ScaleType;

import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemSelectFishOrBuildingBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.LangUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class SelectFishAndBuildingCell implements ICell<StoreProduct, ItemSelectFishOrBuildingBinding> {
    @Override
    public void bindViewHolder(int position, ComnHolder<ItemSelectFishOrBuildingBinding> holder, ComnAdapter<StoreProduct> adapter) {
        StoreProduct product = adapter.getData(position);
        if (product != null) {
            // Scale type and background are set in both branches because a recycled holder may
            // have shown the other kind of tile before.
            holder.binding.ivThumb.setScaleType(ScaleType.FIT_END);
            GlideUtil.load(holder.binding.ivThumb, product.getProductCoverPhoto(), String.valueOf(product.getConfigVersion()));
            if (product instanceof ProductInfo) {
                holder.binding.tvName.setText(LangUtil.getLang(((ProductInfo) product).productTranslationName));
            } else {
                holder.binding.tvName.setText(product.getProductNameTrans());
            }
            holder.binding.llRoot.setBackground(ResourceUtil.getDrawable(R.drawable.selector_select_play_music));
            StoreProduct select = adapter.getSelectOne();
            holder.binding.llRoot.setSelected(select != null && select.equals(product));
        } else {
            // A null entry anywhere other than the last position leaves the row untouched.
            if (position == adapter.getItemCount() - 1) {
                holder.binding.ivThumb.setScaleType(ScaleType.CENTER_INSIDE);
                GlideUtil.load(holder.binding.ivThumb, R.drawable.add_more);
                holder.binding.llRoot.setBackground(ResourceUtil.getDrawable(R.drawable.layer_add_more_bg));
                holder.binding.tvName.setText(R.string.add_more);
            }
        }
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<StoreProduct> adapter) {
        return true;
    }
}
