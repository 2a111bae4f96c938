/*
 * Shows the placeholder row when a label search finds nothing, and registers its cancel and add
 * buttons for clicks. It shows no item data.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemEmptyLabelSearchBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;

public class EmptyLabelSearchCell implements ICell<FocusLabel, ItemEmptyLabelSearchBinding> {
    @Override
    public void bindViewHolder(int position, ComnHolder<ItemEmptyLabelSearchBinding> holder, ComnAdapter<FocusLabel> adapter) {
        holder.addOnClickListener(R.id.tv_cancel);
        holder.addOnClickListener(R.id.tv_add);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<FocusLabel> adapter) {
        // Matches only when the list is empty, so it cannot appear next to real labels.
        return adapter.getDatas().size() == 0;
    }
}
