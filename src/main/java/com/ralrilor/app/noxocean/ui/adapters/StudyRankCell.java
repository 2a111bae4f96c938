/*
 * Binds one study room ranking row: the rank number, a circular avatar, the nickname, the success
 * count text and the formatted focus time. The cell never claims position 0, it only applies while
 * the adapter has data, and it skips binding when the item at the position is null.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemStudyRankBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

/**
 * description: 自习室排名
 */
public class StudyRankCell implements ICell<StudyRankBean, ItemStudyRankBinding> {

    @Override
    public boolean isCurType(int position, ComnAdapter<StudyRankBean> adapter) {
        return position > 0 && adapter.getDatas().size() > 0;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemStudyRankBinding> helper, ComnAdapter<StudyRankBean> adapter) {
        StudyRankBean bean = adapter.getData(position);
        if(bean == null) return;
        helper.binding.tvNum.setText(String.valueOf(bean.rank));
        Glide.with(helper.binding.ivPhoto).load(bean.userAvatar)
                .apply(GlideUtil.getCirCleOptions())
                .into(helper.binding.ivPhoto);
        helper.binding.tvName.setText(bean.userNickName);
        helper.binding.tvSuccSize.setText(ResourceUtil.getString(R.string.succ_count,bean.getSuccCount()));
        // sortField is cast to float before it is divided by 60000 so fractions survive, e.g.
        // 5,400,000 gives 90.0. formatH formats that value, and expandNum is applied to the
        // resulting text.
        helper.binding.tvFocusTime.setText(ComnUtil.expandNum(DateFormatUtil.formatH((float) bean.sortField/60000f)));
    }
}
