/*
 * Binds one study hall in the hall management list: name, remaining seats, current user count,
 * rounded cover and banner images, and three colored action buttons. The cell is chosen only while
 * the adapter has items, and clicks on delete, copy and edit are registered for the adapter to
 * handle.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemManageHallBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DrawableCreater;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class ManageHallCell implements ICell<StudyHallBean, ItemManageHallBinding> {


    @Override
    public void bindViewHolder(int position, final ComnHolder<ItemManageHallBinding> holder, ComnAdapter<StudyHallBean> adapter) {
        final StudyHallBean item = adapter.getData(position);
        // With a null item, the text and images are left as they were but the buttons below are
        // still styled and made clickable.
        if(item != null){
            holder.binding.tvTitle.setText(item.roomName);
            // The left-seat text is disabled when the count is 0 or less, so its enabled state can
            // drive a different look.
            holder.binding.tvLeftNum.setText(ComnUtil.fixZero(item.surplusUserCount));
            holder.binding.tvLeftNum.setEnabled(item.surplusUserCount > 0);
            holder.binding.tvDesc.setText(ResourceUtil.getString(R.string.cur_study_num, item.userCount));

            //封面
            GlideUtil.loadRoundImage(holder.binding.ivThumb, item.roomCoverPhoto,
                                            R.drawable.layer_def_study, R.drawable.layer_def_study,
                                                ResourceUtil.getDimension(R.dimen._8pt));
            Glide.with(holder.binding.ivBg).load(item.roomBannerPhoto).apply(GlideUtil.getRoundOptions(ResourceUtil.getDimension(R.dimen._8pt))).into(holder.binding.ivBg);

        }
        // One 19pt radius shared by all three button backgrounds.
        int r = ResourceUtil.getDimension(R.dimen._19pt);
        holder.binding.tvDeleteHall.setBackground(DrawableCreater.getRadiusDraw(Color.parseColor("#FEAC03"), r));
        holder.binding.tvCopy.setBackground(DrawableCreater.getRadiusDraw(Color.parseColor("#35A7FF"), r));
        holder.binding.tvEdit.setBackground(DrawableCreater.getRadiusDraw(Color.parseColor("#007AFF"), r));
        holder.addOnClickListener(R.id.tv_delete_hall);
        holder.addOnClickListener(R.id.tv_copy);
        holder.addOnClickListener(R.id.tv_edit);
    }



    @Override
    public boolean isCurType(int position, ComnAdapter<StudyHallBean> adapter) {
        // Only matches when the list is non-empty.
        return !adapter.getDatas().isEmpty();
    }
}
