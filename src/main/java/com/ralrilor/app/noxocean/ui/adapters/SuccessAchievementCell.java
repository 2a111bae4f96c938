/*
 * Binds one achievement row: the name from the achievement code, an icon chosen by whether
 * progress has reached the limit, and the description text through the bean's measureText. The
 * icon is decoded from a resource and downscaled before it is shown. The cell claims every
 * position while the adapter list is non-empty.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.ralrilor.app.noxocean.Common.db.entity.FocusAchievement;
import com.ralrilor.app.noxocean.databinding.ItemUserRewradBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.util.List;

/**
 * description: 我的成就 item
 */
public class SuccessAchievementCell implements ICell<FocusAchievement, ItemUserRewradBinding> {

    /**
     * 5pt is converted to pixels once, when the cell is created, and used as the radius for the
     * top corners.
     */
    public int cornerRadius = AdaptScreenUtils.pt2Px(5);

    @Override
    public boolean isCurType(int position, ComnAdapter<FocusAchievement> adapter) {
        List<FocusAchievement> list = adapter.getDatas();
        return list.size() > 0;
    }


    @Override
    public void bindViewHolder(int position, ComnHolder<ItemUserRewradBinding> helper, ComnAdapter<FocusAchievement> adapter) {
        FocusAchievement bean = adapter.getData(position);
        helper.binding.tvProgressName.setText(ResourceUtil.getAchievementName(bean.getAchievementCode()));
        // Complete when limit <= progress, e.g. limit 10 with progress 10 counts as done, while
        // progress 9 does not.
        boolean select = bean.getAchievementLimit() <= bean.getAchievementProgress();//是否已完成
        if(select){//已完成
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            // RoundRectShape reads these as x/y radius pairs for top-left, top-right, bottom-right
            // and bottom-left, so only the top two corners are rounded.
            float[] radius = new float[8];
            radius[0] = cornerRadius;
            radius[1] = cornerRadius;
            radius[2] = cornerRadius;
            radius[3] = cornerRadius;
            radius[4] = 0;
            radius[5] = 0;
            radius[6] = 0;
            radius[7] = 0;
            RoundRectShape roundRectShape = new RoundRectShape(radius, null, null);
            shapeDrawable.setShape(roundRectShape);
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);//设置填充效果为填充
            int color = ResourceUtil.getAchievementColor(bean.getAchievementCode());
            // The achievement's colour is applied at 30% alpha.
            shapeDrawable.getPaint().setColor(ColorUtils.setAlphaComponent(color, 0.3f));//填充色
        }
        int id = ResourceUtil.getAchievementDrawId(bean.getAchievementCode(), select);
        // An id of 0 means there is no drawable for this code and state, so the icon keeps
        // whatever image the view already had.
        if(id != 0){
            Bitmap bitmap = BitmapFactory.decodeResource(helper.mContext.getResources(), id);
            // Scaled to 52% in both directions. The last argument lets ImageUtils recycle the
            // full-size source bitmap.
            bitmap = ImageUtils.scale(bitmap, 0.52f, 0.52f, true);
            helper.binding.ivIcon.setImageBitmap(bitmap);
        }
        bean.measureText(helper.binding.tvDesc, true);
    }
}
