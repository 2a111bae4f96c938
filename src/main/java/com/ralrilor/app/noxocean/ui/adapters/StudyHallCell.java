/*
 * Fills a study hall room row from a StudyHallBean: an official badge, the room name, free seats,
 * the current headcount, a rounded cover thumbnail and a rounded banner background. The cell
 * claims every position while the adapter list is non-empty, and it skips binding when the item at
 * a position is null.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.view.View;

import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemStudyHallBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.util.List;

public class StudyHallCell implements ICell<StudyHallBean, ItemStudyHallBinding> {

    @Override
    public boolean isCurType(int position, ComnAdapter<StudyHallBean> adapter) {
        List<StudyHallBean> datas = adapter.getDatas();
        return datas.size() > 0;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemStudyHallBinding> helper, ComnAdapter<StudyHallBean> adapter) {
        StudyHallBean bean = adapter.getData(position);
        if(bean == null) return;
        // Only roomType 0 shows the badge. INVISIBLE rather than GONE keeps the badge's space in
        // the layout for every room.
        helper.binding.tvOfficial.setVisibility(bean.roomType == 0? View.VISIBLE:View.INVISIBLE);
        helper.binding.tvTitle.setText(bean.roomName);
        helper.binding.tvLeftNum.setText(ComnUtil.fixZero(bean.surplusUserCount));
        // The seat count view is enabled only while at least one seat remains, so a count of 0 is
        // shown in its disabled state.
        helper.binding.tvLeftNum.setEnabled(bean.surplusUserCount>0);
        helper.binding.tvDesc.setText(ResourceUtil.getString(R.string.cur_study_num, bean.userCount));
        // Cover and banner both use the 8pt dimension as the corner radius. layer_def_study is
        // given as both the placeholder and the error drawable for the cover.
        GlideUtil.loadRoundImage(helper.binding.ivThumb,bean.roomCoverPhoto, R.drawable.layer_def_study,R.drawable.layer_def_study, ResourceUtil.getDimension(R.dimen._8pt));
        Glide.with(helper.binding.ivBg).load(bean.roomBannerPhoto)
                .apply(GlideUtil.getRoundOptions(ResourceUtil.getDimension(R.dimen._8pt)))
                .into(helper.binding.ivBg);
    }
}
