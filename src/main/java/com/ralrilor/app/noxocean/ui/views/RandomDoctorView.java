/*
 * Scatters bitmaps at random over the view: each addDoctor call pairs a count with a decoded
 * drawable, and every onDraw paints that many copies at new random positions and scales. Positions
 * are picked again on each redraw, so the layout changes whenever the view is invalidated.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RandomDoctorView extends View {

    /**
     * 图片和对应数量列表
     */
    public List<Pair<Integer, Bitmap>> doctors = new ArrayList<>();

    public RandomDoctorView(Context context) {
        this(context, null);
    }

    public RandomDoctorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomDoctorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加number个资源图片
     *
     * @param number 显示图片个数
     * @param res    资源id
     */
    public RandomDoctorView addDoctor(int number, @DrawableRes int res) {
        // Decodes the drawable at once and keeps the bitmap in the list; returns this so calls can
        // be chained.
        doctors.add(new Pair<>(number, BitmapFactory.decodeResource(getResources(), res)));
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 遍历图片列表，按数量随机绘制
        for (int i = 0; i < doctors.size(); i++) {
            int num = doctors.get(i).first;
            Bitmap bitmap = doctors.get(i).second;
            while (num > 0) {
                num--;
                Matrix matrix = new Matrix();
                Point point = getRandomLocation();
                // Clamps each axis between one bitmap size and the measured size minus one bitmap
                // size; e.g. width 500 and bitmap width 50 keep x within 50..450. Only one bound
                // is checked per axis, so when the view is narrower than two bitmaps a small x
                // ends at the lower bound.
                if (point.x < bitmap.getWidth()) {
                    point.x = bitmap.getWidth();
                } else if (point.x > getMeasuredWidth() - bitmap.getWidth()) {
                    point.x = getMeasuredWidth() - bitmap.getWidth();
                }
                if (point.y < bitmap.getHeight()) {
                    point.y = bitmap.getHeight();
                } else if (point.y > getMeasuredHeight() - bitmap.getHeight()) {
                    point.y = getMeasuredHeight() - bitmap.getHeight();
                }
                // Translating before scaling means postScale also scales the position toward the
                // origin: a point at (450, 300) with scale 0.5 draws at (225, 150).
                matrix.postTranslate(point.x, point.y);
                float scale = getScalePercent();
                matrix.postScale(scale, scale);
                canvas.drawBitmap(bitmap, matrix, null);
            }
        }
    }

    private float getScalePercent() {
        // Gives a scale from 0.4 up to just under 1.0; any random value below 0.4 becomes 0.4.
        return Math.max(getRandomPercent(), 0.4f);
    }

    //随机初始位置,不可超出最大宽度和高度，不可低于最小值0，0
    private Point getRandomLocation() {
        Point point = new Point();

        // Each axis uses its own random fraction of the measured size, so before the first measure
        // both coordinates are 0.
        point.set((int) (getMeasuredWidth() * getRandomPercent())
                , (int) (getMeasuredHeight() * getRandomPercent()));
        return point;
    }

    private float getRandomPercent() {
        return (float) Math.random();
    }
}
