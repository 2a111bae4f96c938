/*
 * Binds focus labels as buttons and highlights the one whose data id equals curType, which callers
 * set through the chaining setter. Every label's selection marker is filled with its own label
 * color.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemLabelBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.dialogs.SelectLabelTypeDialog;
import com.ralrilor.app.noxocean.ui.utils.DrawableCreater;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class SelectLabelCell implements ICell<FocusLabel, ItemLabelBinding> {
    /**
     * Corner radius in pixels for the label button and the selection marker, converted once from
     * 10pt.
     */
    public int radius = AdaptScreenUtils.pt2Px(10.0f);
    public String curType;

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemLabelBinding> holder, ComnAdapter<FocusLabel> adapter) {
        FocusLabel label = adapter.getData(position);
        SelectLabelTypeDialog.updateLabelView(label, holder.binding.rbButton, radius);
        boolean isSelect = TextUtils.equals(curType, label.getDataId());
        int labelColor = ResourceUtil.getLabelColor(label.getDataId());
        // The selected label gets a rounded background in its own label color at 30% alpha with an
        // 8pt radius; the others fall back to the shared shape resource.
        if (isSelect) {
            holder.binding.rbButton.setBackground(DrawableCreater.getRadiusDraw(ColorUtils.setAlphaComponent(labelColor, 0.3f), ResourceUtil.getDimension(R.dimen._8pt)));
        } else {
            holder.binding.rbButton.setBackgroundResource(R.drawable.shape_label_bg);
        }
        holder.binding.ivSelect.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        holder.binding.ivSelect.setBackground(DrawableCreater.getRadiusDraw(labelColor, radius));
        // Registers the button id with the holder for click handling.
        holder.addOnClickListener(R.id.rb_button);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<FocusLabel> adapter) {
        // Claims every position only while the adapter holds at least one label.
        return adapter.getDatas().size() > 0;
    }

    /**
     * Returns this so the current type can be set while chaining onto construction.
     */
    public SelectLabelCell setCurType(String curType) {
        this.curType = curType;
        return this;
    }
}
