/*
 * Binds a configured home-screen shortcut button from a DrawBean. The first position gets the
 * selected background and the others get the unselected one. For the study-room shortcut, when the
 * cached study rank holds the user's own room, the room cover is loaded over the default icon.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrilor.app.noxocean.Common.network.beans.UserStudyRank;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemHomeLeftTopBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.home.DrawBean;
import com.ralrilor.app.noxocean.ui.studyhall.UserStudyRankM;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

/**
 * 配置的动态按钮
 */
public class HomeDynamicCell implements ICell<DrawBean, ItemHomeLeftTopBinding> {

    @Override
    public void bindViewHolder(final int position, final ComnHolder<ItemHomeLeftTopBinding> holder, ComnAdapter<DrawBean> adapter) {
        final DrawBean bean = adapter.getData(position);
        holder.binding.ivAssistant.setBackgroundResource(position == 0 ? R.drawable.shape_select_bg : R.drawable.shape_unselect_bg);
        // The local icon is set first, so it stays if no cover is loaded and shows until the Glide
        // load finishes.
        holder.binding.ivAssistant.setImageResource(bean.drawId);

        //自习室入口显示图片
        if (bean.drawId == R.drawable.app_home_study) {
            UserStudyRank userStudyRank = UserStudyRankM.userStudyRank;
            if (userStudyRank != null && userStudyRank.selfStudyRoomInfo != null) {//当前有自己的自习室
                // Loads the cover with rounded 8pt corners and falls back to the same local icon
                // on error.
                Glide.with(holder.binding.ivAssistant)
                        .load(UserStudyRankM.userStudyRank.selfStudyRoomInfo.roomCoverPhoto)
                        .apply(GlideUtil.getRoundOptions(ResourceUtil.getDimension(R.dimen._8pt))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .error(bean.drawId))
                        .into(holder.binding.ivAssistant);
            }
        }
    }




    @Override
    public boolean isCurType(int position, ComnAdapter<DrawBean> adapter) {
        return true;
    }


}
