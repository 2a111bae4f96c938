/*
 * Binds the ranking podium row. At position 0 the adapter item is a list of ranked users, and its
 * first three entries fill the middle, left and right slots. bindViewHolder stores that list in
 * beans, then bindItem reads each slot through getBean, which turns any lookup failure into null.
 * A slot without a bean becomes INVISIBLE, so a two-entry list leaves the right slot blank but
 * still sized.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.network.beans.StudyRankBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemStudyRankTopBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;

import java.util.List;

/**
 * description: 自习室排名
 */
public class StudyRankTopCell implements ICell<List<StudyRankBean>, ItemStudyRankTopBinding> {

    /**
     * Shared state between bindViewHolder and bindItem. If reading adapter item 0 throws, the
     * field keeps the list from the previous bind.
     */
    public List<StudyRankBean> beans;

    /**
     * Returns null, after printing the exception, for a null list or an index out of range, so
     * callers only need a null check.
     */
    public final StudyRankBean getBean(int index){
        try{
            return beans.get(index);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<List<StudyRankBean>> adapter) {
        return position == 0 && adapter.getDatas().size() > 0;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemStudyRankTopBinding> helper, ComnAdapter<List<StudyRankBean>> adapter) {
        try{
            beans = adapter.getData(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Index 0 goes to the middle slot, so the first entry sits in the centre, the second on
        // the left and the third on the right.
        bindItem(0, helper.binding.middle.getRoot());
        bindItem(1, helper.binding.left.getRoot());
        bindItem(2, helper.binding.right.getRoot());
    }

    public final void bindItem(int index, View view){
        StudyRankBean bean = getBean(index);
        if(bean != null){
            // Restores the visibility that an earlier bind with fewer entries may have set to
            // INVISIBLE.
            view.setVisibility(View.VISIBLE);
            TextView tvNum = view.findViewById(R.id.tv_num);
            // tv_num and iv_photo are looked up with null checks, so a slot layout may leave them
            // out.
            if(tvNum != null)
            tvNum.setText(String.valueOf(bean.rank));
            ImageView ivPhoto = view.findViewById(R.id.iv_photo);
            if(ivPhoto != null)
            Glide.with(ivPhoto).load(bean.userAvatar)
                    .apply(GlideUtil.getCirCleOptions())
                    .into(ivPhoto);
            TextView tvName = view.findViewById(R.id.tv_name);
            tvName.setText(bean.userNickName);
            TextView tvSuccSize = view.findViewById(R.id.tv_succ_size);
            tvSuccSize.setText(String.valueOf(bean.getSuccCount()));
            TextView tvFocusTime = view.findViewById(R.id.tv_focus_time);
            // sortField is divided by 60000f as a float, e.g. 1,800,000 gives 30.0 before
            // formatting.
            tvFocusTime.setText(ComnUtil.expandNum(DateFormatUtil.formatH((float) bean.sortField/60000f)));
        }else{
            view.setVisibility(View.INVISIBLE);
        }
    }
}
