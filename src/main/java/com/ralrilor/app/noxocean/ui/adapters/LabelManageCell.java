/*
 * Binds one row of the label management list. The icon fill colour and the name are looked up from
 * the label's data id, and the icon image from its icon code. A null item leaves the row unbound.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.databinding.ItemLabelManageBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

/**
 * 管理标签
 */
public class LabelManageCell implements ICell<FocusLabel, ItemLabelManageBinding> {

    @Override
    public void bindViewHolder(int position, final ComnHolder<ItemLabelManageBinding> holder, ComnAdapter<FocusLabel> adapter) {

        FocusLabel focusLabel = adapter.getData(position);
        if(focusLabel == null)
            return;

        holder.binding.civIcon.setFillColor(ResourceUtil.getLabelColor(focusLabel.getDataId()));
        // An id of 0 means the icon code resolved to no resource, so the image load is skipped and
        // only the fill colour shows.
        int iconId = ResourceUtil.getLabelIconId(focusLabel.getLabelIconCode());
        if (iconId != 0) {
            GlideUtil.load(holder.binding.civIcon, iconId);
        }

        // The name shown is looked up through ResourceUtil by data id, not read from a text field
        // on the label.
        holder.binding.tvLabelName.setText(ResourceUtil.getLabelName(focusLabel.getDataId()));

    }


    @Override
    public boolean isCurType(int position, ComnAdapter<FocusLabel> adapter) {
        return true;
    }
}
