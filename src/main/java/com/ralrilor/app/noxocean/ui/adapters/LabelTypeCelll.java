/*
 * Binds a label type row from a pair. The second value is the text, and the first value is the key
 * used to look up the colour of a small rounded swatch. The swatch is drawn to the left of the
 * text as a compound drawable.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.widget.TextView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.ralrilor.app.noxocean.databinding.ItemLabelTypeColorNameBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

/**
 * 标签类型
 */
public class LabelTypeCelll implements ICell<Pair<String, String>, ItemLabelTypeColorNameBinding> {

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemLabelTypeColorNameBinding> holder, ComnAdapter<Pair<String, String>> adapter) {
        Pair<String, String> pair = adapter.getData(position);
        holder.binding.text.setText(pair.second);
        // A new drawable is built on each bind, so recycled rows never share one colour object.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Example: p pixels of corner radius on a 2p by 2p square makes the radius half the side,
        // so the swatch is drawn as a circle.
        final int p = AdaptScreenUtils.pt2Px(5);
        gradientDrawable.setCornerRadius(p);
        gradientDrawable.setColor(ResourceUtil.getLabelColor(pair.first));

        TextView text = holder.binding.text;
        // setCompoundDrawables draws with the drawable's own bounds, so the swatch is sized to 2p
        // by 2p before it is passed in.
        text.setCompoundDrawables(ComnUtil.setDrawBound(gradientDrawable, p * 2, p * 2), null, null, null);

    }


    @Override
    public boolean isCurType(int position, ComnAdapter<Pair<String, String>> adapter) {
        return true;
    }
}
