package com.ralrilor.app.noxocean.ui.views.fallingViews;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One falling item of a FallingView. A Builder describes the look and motion; FallingView makes
 * the individual items from it, each starting at its own random place.
 */
public class FallObject {
    public static final Random random = new Random();

    public final Builder builder;
    public final int parentWidth;
    public final int parentHeight;
    public float x, y;
    public float speed;
    public int width, height;
    /** Drift angle in radians; 0 falls straight down. */
    public double angle;

    public FallObject(Builder builder, int parentWidth, int parentHeight) {
        this.builder = builder;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        reset(true);
    }

    /**
     * Picks size, speed and drift again. The first time the item may start anywhere on screen,
     * later it re-enters just above the top.
     */
    public final void reset(boolean anywhere) {
        float sizeScale = builder.isRandomSize ? 0.5f + random.nextFloat() * 0.5f : 1f;
        width = Math.max(1, (int) (builder.width * sizeScale));
        height = Math.max(1, (int) (builder.height * sizeScale));
        speed = builder.isRandomSpeed ? builder.speed * (0.5f + random.nextFloat()) : builder.speed;
        angle = builder.isWindRandom ? (random.nextFloat() * 2 - 1) * builder.windLevel * Math.PI / 180 * 6 : builder.windLevel * Math.PI / 180 * 6;
        x = random.nextInt(Math.max(1, parentWidth));
        y = anywhere ? random.nextInt(Math.max(1, parentHeight)) - height : -height;
    }

    /**
     * Moves one frame and draws the item.
     */
    public void drawObject(Canvas canvas) {
        if (builder.isWindChange) {
            angle += (random.nextFloat() * 2 - 1) * 0.02;
        }
        x += (float) (speed * Math.sin(angle));
        y += (float) (speed * Math.cos(angle));
        if (y > parentHeight || x < -width || x > parentWidth + width) {
            reset(false);
        }
        builder.drawable.setBounds((int) x, (int) y, (int) x + width, (int) y + height);
        builder.drawable.draw(canvas);
    }

    public static class Builder {
        public final Drawable drawable;
        public int speed = 10;
        public boolean isRandomSpeed;
        public int width;
        public int height;
        public boolean isRandomSize;
        public int windLevel;
        public boolean isWindRandom;
        public boolean isWindChange;

        public Builder(Drawable drawable) {
            this.drawable = drawable;
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }

        /**
         * Pixels per frame; isRandomSpeed lets each item vary between half and one and a half of it.
         */
        public Builder setSpeed(int speed, boolean isRandomSpeed) {
            this.speed = speed;
            this.isRandomSpeed = isRandomSpeed;
            return this;
        }

        /**
         * isRandomSize lets each item shrink down to half this size.
         */
        public Builder setSize(int width, int height, boolean isRandomSize) {
            this.width = width;
            this.height = height;
            this.isRandomSize = isRandomSize;
            return this;
        }

        /**
         * level sets the sideways drift (about 6 degrees a step); isWindRandom gives each item a
         * random drift within it, isWindChange lets the drift wander while falling.
         */
        public Builder setWind(int level, boolean isWindRandom, boolean isWindChange) {
            this.windLevel = level;
            this.isWindRandom = isWindRandom;
            this.isWindChange = isWindChange;
            return this;
        }

        public FallObject build() {
            return new FallObject(this, 0, 0);
        }
    }
}
