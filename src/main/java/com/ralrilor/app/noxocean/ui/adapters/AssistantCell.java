/*
 * Shows one assistant entry: its image, name, description and a size count, all tinted with the
 * entry's own color. The row background is a rounded shape in that color. The icon size is worked
 * out once per cell and reused on every bind.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemAssistantBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.studyhall.AssistantBean;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DrawableCreater;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class AssistantCell implements ICell<AssistantBean, ItemAssistantBinding> {

    /**
     * Pixel size of the square icon next to the size text, resolved from the 16pt dimension when
     * the cell is built.
     */
    public int iconSize;

    public AssistantCell() {
        this.iconSize = ResourceUtil.getDimension(R.dimen._16pt);
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemAssistantBinding> holder, ComnAdapter<AssistantBean> adapter) {
        AssistantBean bean = adapter.getData(position);
        holder.binding.ivImage.setBackgroundResource(bean.drawId);
        holder.binding.tvName.setText(bean.nameId);
        holder.binding.tvDesc.setText(bean.desId);
        // Only the name view follows the enable flag; the other views stay enabled.
        holder.binding.tvName.setEnabled(bean.enable);
        holder.binding.getRoot().setBackground(DrawableCreater.getRadiusDraw(bean.color, ResourceUtil.getDimension(R.dimen._24pt)));
        holder.binding.tvSize.setTextColor(bean.color);
        holder.binding.tvSize.setText(String.valueOf(bean.size));

        Drawable drawable = ResourceUtil.getDrawable(R.drawable.app_assis_size);
        DrawableCompat.setTint(drawable, bean.color);
        // setCompoundDrawables draws using the bounds the drawable already has, so setDrawBound
        // first gives it an iconSize-by-iconSize box; without those bounds the icon would not get
        // that size.
        holder.binding.tvSize.setCompoundDrawables(ComnUtil.setDrawBound(drawable, iconSize, iconSize), null, null, null);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<AssistantBean> adapter) {
        // Matches every position, so this cell is meant to be the adapter's only type.
        return true;
    }
}
