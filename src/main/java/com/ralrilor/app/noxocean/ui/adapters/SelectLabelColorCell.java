/*
 * Binds color codes into a swatch and a selection ring, both filled with the same resolved color.
 * The ring is shown only for the code equal to the adapter's single selection.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.text.TextUtils;
import android.view.View;

import com.ralrilor.app.noxocean.databinding.ItemLabelColorBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class SelectLabelColorCell implements ICell<String, ItemLabelColorBinding> {
    @Override
    public void bindViewHolder(int position, ComnHolder<ItemLabelColorBinding> holder, ComnAdapter<String> adapter) {
        String color = adapter.getData(position);
        // A null code skips filling, so the views keep whatever colors they had. TextUtils.equals
        // still counts a null code as selected when the selection is also null.
        if (color != null) {
            int intColor = ResourceUtil.getLabelColorByCode(color);
            holder.binding.civColor.setFillColor(intColor);
            holder.binding.civSelect.setFillColor(intColor);
        }
        holder.binding.civSelect.setVisibility(TextUtils.equals(adapter.getSelectOne(), color) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<String> adapter) {
        return true;
    }
}
