package com.ralrilor.app.noxocean.ui.views.fallingViews;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-area view in which FallObjects fall from top to bottom, redrawn about 60 times a second
 * between start() and stop().
 */
public class FallingView extends View {
    public static final long FRAME_DELAY = 16;

    public final List<FallObject> fallObjects = new ArrayList<>();
    /** Prototypes and counts waiting for the view to get its size. */
    public final List<FallObject> pendingObjects = new ArrayList<>();
    public final List<Integer> pendingCounts = new ArrayList<>();
    public boolean running;

    public final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (running) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public FallingView(Context context) {
        super(context);
    }

    /**
     * Adds num items made from fallObject's builder. Before the view has a size they are made as
     * soon as it gets one.
     */
    public void addFallObject(FallObject fallObject, int num) {
        if (getWidth() > 0 && getHeight() > 0) {
            for (int i = 0; i < num; i++) {
                fallObjects.add(new FallObject(fallObject.builder, getWidth(), getHeight()));
            }
        } else {
            pendingObjects.add(fallObject);
            pendingCounts.add(num);
        }
    }

    public boolean hasAddObject() {
        return !fallObjects.isEmpty() || !pendingObjects.isEmpty();
    }

    public void start() {
        if (!running) {
            running = true;
            removeCallbacks(frame);
            post(frame);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Items are remade for the new size, keeping how many came from each prototype.
            List<FallObject> prototypes = new ArrayList<>(pendingObjects);
            List<Integer> counts = new ArrayList<>(pendingCounts);
            for (FallObject object : fallObjects) {
                prototypes.add(object);
                counts.add(1);
            }
            fallObjects.clear();
            pendingObjects.clear();
            pendingCounts.clear();
            for (int i = 0; i < prototypes.size(); i++) {
                addFallObject(prototypes.get(i), counts.get(i));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (FallObject object : fallObjects) {
            object.drawObject(canvas);
        }
    }
}
