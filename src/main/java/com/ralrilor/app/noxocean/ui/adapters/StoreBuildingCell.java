/*
 * Binds one store picture entry per row. It loads the picture URL into the thumbnail through
 * GlideUtil, passing the cell's key, and it sets a duration label chosen by the picture code.
 * isCurType always returns true, so this cell handles every position of its adapter.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.text.TextUtils;

import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.databinding.ItemStoreBuildingBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;

public class StoreBuildingCell implements ICell<StoreProduct.PicCodeAndUrl, ItemStoreBuildingBinding> {

    /**
     * Passed unchanged to every GlideUtil.load call. Set it with setKey before rows bind, because
     * until then it is null and is passed as null.
     */
    public String key;

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public boolean isCurType(int dataType, ComnAdapter<StoreProduct.PicCodeAndUrl> adapter) {
        return true;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemStoreBuildingBinding> helper, ComnAdapter<StoreProduct.PicCodeAndUrl> adapter) {
        StoreProduct.PicCodeAndUrl bean = adapter.getData(position);
        if(bean == null) return;
        GlideUtil.load(helper.binding.ivThumb, bean.getPictureUrl(), key);
        // Only codes 01 to 04 set a label, e.g. "02" shows 30-55min. Any other code leaves
        // tvName's current text in place.
        if(TextUtils.equals(bean.getPictureCode(), "01")){
            helper.binding.tvName.setText("5-25min");
        }else if(TextUtils.equals(bean.getPictureCode(), "02")){
            helper.binding.tvName.setText("30-55min");
        }else if(TextUtils.equals(bean.getPictureCode(), "03")){
            helper.binding.tvName.setText("60-85min");
        }else if(TextUtils.equals(bean.getPictureCode(), "04")){
            helper.binding.tvName.setText("90-120min");
        }
    }
}
