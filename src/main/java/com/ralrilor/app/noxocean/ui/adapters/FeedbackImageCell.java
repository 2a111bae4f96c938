/*
 * Shows one image thumbnail in a feedback grid. A null path shows an "add" placeholder; otherwise
 * the image at that path is loaded with rounded corners. The delete icon is shown only when the
 * cell was built as deletable.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.view.View;

import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemFeedbackImageBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class FeedbackImageCell implements ICell<String, ItemFeedbackImageBinding> {
    /**
     * Set once per cell, so every row of an adapter is either deletable or not.
     */
    public boolean deletable;

    public FeedbackImageCell(boolean deletable) {
        this.deletable = deletable;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemFeedbackImageBinding> holder, ComnAdapter<String> adapter) {
        String path = adapter.getData(position);
        if (path != null) {
            if (deletable) {
                holder.binding.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.binding.ivDelete.setVisibility(View.INVISIBLE);
            }
            // Glide loads from the path with corners rounded to 3pt.
            Glide.with(holder.binding.ivImage).load(path).apply(GlideUtil.getRoundOptions(ResourceUtil.getDimension(R.dimen._3pt))).into(holder.binding.ivImage);
        } else {
            // A null path is the add slot: the add drawable is shown and the delete icon is hidden
            // whatever deletable says.
            holder.binding.ivDelete.setVisibility(View.INVISIBLE);
            holder.binding.ivImage.setImageResource(R.drawable.iv_add);
        }
        // The delete view is registered for clicks on every row, including the add slot.
        holder.addOnClickListener(R.id.iv_delete);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<String> adapter) {
        return true;
    }
}
