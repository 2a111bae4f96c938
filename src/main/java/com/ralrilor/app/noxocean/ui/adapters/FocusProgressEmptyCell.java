/*
 * Shows a placeholder row with the no-focus message, and claims the row only when the adapter's
 * data list is empty, so it never appears next to real items.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemEmptyFocusProgressBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;

/**
 * 焦点进度区域
 */
public class FocusProgressEmptyCell implements ICell<Object, ItemEmptyFocusProgressBinding> {

    @Override
    public void bindViewHolder(int position, final ComnHolder<ItemEmptyFocusProgressBinding> holder, ComnAdapter<Object> adapter) {
        // The text is a fixed string resource; the position and adapter data are not read.
        holder.binding.dtvView.setText(R.string.have_no_focus);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter adapter) {
        // The check uses the whole list rather than the position, so every position answers the
        // same while the list is empty.
        return adapter.getDatas().size() == 0;
    }
}
