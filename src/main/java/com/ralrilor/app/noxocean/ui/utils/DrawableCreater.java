/*
 * Builds a solid ShapeDrawable with the same corner radius on all four corners.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class DrawableCreater {

    /**
     * 生成一个圆角的drawable
     * @param color
     * @param radius
     * @return
     */
    public static Drawable getRadiusDraw(int color, int radius){
        // Eight values are four corners, each with an x and a y radius; the null inset leaves the
        // shape filled.
        float[] outRadius = new float[] {radius, radius, radius, radius, radius,
                radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(outRadius, null, null);

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(roundRectShape);
        shapeDrawable.setPadding(0, 0, 0, 0);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);       //实心
        shapeDrawable.getPaint().setColor(color);

        return shapeDrawable;
    }
}
