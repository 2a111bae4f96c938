/*
 * Binds icon type names into round icon buttons. The selected one is filled with the common
 * background color and the others with its 45 variant. The selection ring is shown only for the
 * type equal to the adapter's single selection.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.text.TextUtils;
import android.view.View;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemLabelColorBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class SelectLabelIconCell implements ICell<String, ItemLabelColorBinding> {
    @Override
    public void bindViewHolder(int position, ComnHolder<ItemLabelColorBinding> holder, ComnAdapter<String> adapter) {
        String iconType = adapter.getData(position);
        boolean isSelect = TextUtils.equals(adapter.getSelectOne(), iconType);
        // The border width is set to zero so only the fill marks the state.
        holder.binding.civColor.setBorderWith(0);
        holder.binding.civColor.setFillColor(isSelect ? ResourceUtil.getColor(R.color.color_comn_bg) : ResourceUtil.getColor(R.color.color_comn_bg_45));
        int labelIconId = ResourceUtil.getLabelIconId(iconType);
        // A zero id from the lookup means no icon is loaded, leaving the fill color visible.
        if (labelIconId != 0) {
            GlideUtil.load(holder.binding.civColor, labelIconId);
        }
        holder.binding.civSelect.setFillColor(ResourceUtil.getColor(R.color.color_comn_bg));
        holder.binding.civSelect.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<String> adapter) {
        return true;
    }
}
