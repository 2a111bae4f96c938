// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line under the current title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers no MODE_WRAP_CONTENT, no x or y offset and no start or end interpolators, all of which
 * MagicIndicator's LinePagerIndicator has, so here the line always slides linearly.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Line as wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line of the fixed width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> titles = new ArrayList<>();
    private Integer[] colors = {Color.WHITE};
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight, lineWidth;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** One colour per page, blended while scrolling between two pages. */
    public void setColors(Integer... colors) {
        this.colors = colors;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    private float left(Rect r) {
        return mode == MODE_EXACTLY ? r.exactCenterX() - lineWidth / 2 : r.left;
    }

    private float right(Rect r) {
        return mode == MODE_EXACTLY ? r.exactCenterX() + lineWidth / 2 : r.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty()) {
            return;
        }
        Rect cur = titles.get(Math.min(Math.max(position, 0), titles.size() - 1));
        Rect next = titles.get(Math.min(Math.max(position + 1, 0), titles.size() - 1));
        line.set(left(cur) + (left(next) - left(cur)) * offset, getHeight() - lineHeight,
                right(cur) + (right(next) - right(cur)) * offset, getHeight());
        int c0 = colors[Math.max(position, 0) % colors.length], c1 = colors[Math.max(position + 1, 0) % colors.length];
        paint.setColor((Integer) new ArgbEvaluator().evaluate(offset, c0, c1));
        // Corners are always rounded by half the line height here, whereas MagicIndicator uses its
        // own round radius, set by setRoundRadius, which gives square corners unless set.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
