package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A badge drawn over the top end corner of a target view (in the view's overlay). Type 0 is a plain
 * dot; any other type shows the number. A number of 0 or less hides the badge.
 */
public class BadgeHelper extends Drawable implements View.OnLayoutChangeListener {
    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int badgeType;
    public int badgeNumber;
    public boolean overlap = true;
    public boolean ignoreTargetPadding;
    public int marginTop, marginRight;
    public View target;

    public BadgeHelper(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.RED);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * density);
    }

    public BadgeHelper setBadgeType(int type) {
        badgeType = type;
        return this;
    }

    /**
     * overlap: the badge sits inside the target's corner, otherwise it is centred on the corner.
     * ignoreTargetPadding: the corner is the view's edge, otherwise the edge of its content.
     */
    public BadgeHelper setBadgeOverlap(boolean overlap, boolean ignoreTargetPadding) {
        this.overlap = overlap;
        this.ignoreTargetPadding = ignoreTargetPadding;
        return this;
    }

    /**
     * The badge hangs from the top end corner, so only the top and right margins move it.
     */
    public BadgeHelper setBadgeMargins(int left, int top, int right, int bottom) {
        marginTop = top;
        marginRight = right;
        return this;
    }

    public BadgeHelper setBadgeColor(int color) {
        paint.setColor(color);
        return this;
    }

    public BadgeHelper bindToTargetView(View target) {
        this.target = target;
        target.getOverlay().add(this);
        target.addOnLayoutChangeListener(this);
        updateBounds();
        return this;
    }

    public void setBadgeNumber(int number) {
        badgeNumber = number;
        updateBounds();
        invalidateSelf();
    }

    public final void updateBounds() {
        if (target == null) return;
        int size = (int) ((badgeType == 0 ? 8 : 16) * density);
        if (badgeType != 0 && badgeNumber > 9) {
            size = (int) Math.max(size, paint.measureText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber)) + 8 * density);
        }
        int height = (int) ((badgeType == 0 ? 8 : 16) * density);
        int right = target.getWidth() - (ignoreTargetPadding ? 0 : target.getPaddingRight()) - marginRight;
        int top = (ignoreTargetPadding ? 0 : target.getPaddingTop()) + marginTop;
        if (!overlap) {
            right += size / 2;
            top -= height / 2;
        }
        setBounds(right - size, top, right, top + height);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateBounds();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (badgeNumber <= 0) return;
        float radius = getBounds().height() / 2f;
        canvas.drawRoundRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, radius, radius, paint);
        if (badgeType != 0) {
            int color = paint.getColor();
            paint.setColor(Color.WHITE);
            float y = getBounds().exactCenterY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber), getBounds().exactCenterX(), y, paint);
            paint.setColor(color);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
