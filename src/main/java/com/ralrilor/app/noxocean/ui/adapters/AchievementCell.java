/*
 * Shows one achievement as a list row: its name, a colored header when it is finished or a grey
 * one when not, a shrunken icon and the description text. Whether the achievement is finished
 * decides both the header styling and which icon ResourceUtil returns, so the two stay in step.
 * The adapter calls bindViewHolder for each position, and isCurType accepts every position.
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
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemAchievementBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class AchievementCell implements ICell<FocusAchievement, ItemAchievementBinding> {

    /**
     * Corner radius in pixels, worked out once in the constructor from 5pt and reused by every
     * finished row's header drawable.
     */
    public int cornerRadius;

    public AchievementCell() {
        this.cornerRadius = AdaptScreenUtils.pt2Px(5.0F);
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemAchievementBinding> holder, ComnAdapter<FocusAchievement> adapter) {
        FocusAchievement achievement = adapter.getData(position);
        holder.binding.tvProgressName.setText(ResourceUtil.getAchievementName(achievement.getAchievementCode()));
        // Finished once progress reaches the limit: with limit 10, progress 10 counts as finished
        // and progress 9 does not.
        boolean isFinished = achievement.getAchievementLimit() <= achievement.getAchievementProgress();
        if (isFinished) {
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top two corners are rounded.
            shapeDrawable.setShape(new RoundRectShape(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}, null, null));
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            int color = ResourceUtil.getAchievementColor(achievement.getAchievementCode());
            // The header fill is the achievement color at 30% opacity, and the bar below it uses
            // the same color at full strength.
            shapeDrawable.getPaint().setColor(ColorUtils.setAlphaComponent(color, 0.3f));
            holder.binding.topBg.setBackground(shapeDrawable);
            holder.binding.topBar.setBackgroundColor(color);
        } else {
            holder.binding.topBg.setBackgroundResource(R.drawable.shape_item_top_bg_achievement);
            holder.binding.topBar.setBackgroundResource(R.color.color_CFD3DB);
            holder.binding.clRoot.setBackgroundResource(android.R.color.transparent);
        }
        // When resId is 0 no icon is decoded and the view keeps whatever image it already had.
        int resId = ResourceUtil.getAchievementDrawId(achievement.getAchievementCode(), isFinished);
        if (resId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(holder.mContext.getResources(), resId);
            // Shrinks the decoded bitmap to 52% per side, so a 200px icon is shown at 104px; the
            // final true lets the library recycle the full-size source.
            bitmap = ImageUtils.scale(bitmap, 0.52f, 0.52f, true);
            holder.binding.ivIcon.setImageBitmap(bitmap);
        }
        achievement.measureText(holder.binding.tvDesc, true);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<FocusAchievement> adapter) {
        return true;
    }
}
