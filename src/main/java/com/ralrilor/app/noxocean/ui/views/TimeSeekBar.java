/*
 * A horizontal slider made of a rounded track, a gradient progress segment over it, a thumb image
 * moved by translation, and dots scattered along the filled part. The layout takes all touches
 * itself. A press on the thumb starts a drag, and moves beyond the touch slop are turned into a
 * value by positionToValue and passed to setValue, which clamps it, notifies the listener and
 * redraws. onDraw derives every position from progress and maxValue, so progress is the state all
 * these parts share. The gradient is cached and rebuilt only after setShaderColors.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.ralrilor.app.noxocean.R;

import java.util.Random;

public class TimeSeekBar extends FrameLayout {
    public Paint trackPaint, progressPaint, dotPaint;
    public @ColorInt
    int trackColor;
    public int maxValue;
    public int minValue;
    /**
     * trackHeight is also the stroke width. Half of it plus half the thumb width gives the side
     * inset used by both drawing and position mapping.
     */
    public int trackHeight = AdaptScreenUtils.pt2Px(14), thumbWidth = AdaptScreenUtils.pt2Px(50);
    public boolean dragging;
    public int progress;
    public ImageView dragView;
    public float downX;
    public ISeekBarListener listener;
    public int[] shaderColors;
    public LinearGradient shader;

    public TimeSeekBar(@NonNull Context context) {
        super(context);
        initView(null);
    }

    public TimeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public TimeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void initView(@Nullable AttributeSet attrs) {
        // A FrameLayout skips onDraw by default, so this line is needed for the track to be
        // painted.
        setWillNotDraw(false);
        LayoutInflater.from(getContext()).inflate(R.layout.merge_time_seekbar, this);
        // The thumb image comes from the merged layout and is positioned only through
        // translationX.
        dragView = findViewById(R.id.iv_bar);
        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = getContext().obtainStyledAttributes(attrs, R.styleable.TimeSeekBar);
                ta.getColor(3, 0);
                // Attributes are read by styleable index. Without attrs, both min and max stay at
                // 0.
                trackColor = ta.getColor(0, 0);
                minValue = ta.getInt(2, 0);
                maxValue = ta.getInt(1, 100);
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }

        initPaints();
    }

    public final void initPaints() {
        // 初始化轨道画笔（背景部分）
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(trackHeight); // 设置线段宽度（粗细）
        trackPaint.setStrokeCap(Paint.Cap.ROUND); // 圆角线帽

        // 初始化进度画笔（渐变部分）
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(trackHeight);
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 渐变线圆角线帽

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xFFFFFFFF); // 不透明白色
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL); // 填充效果
    }

    public ImageView getImageView() {
        return dragView;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制轨道
        trackPaint.setColor(trackColor);
        // Example with a 50-pixel thumb and 14-pixel track: the inset is 32, so on a view 332 wide
        // the track runs from 32 to 300, a length of 268.
        int pl = thumbWidth / 2 + trackHeight / 2;
        float trackY = getMeasuredHeight() / 2;
        float startX = pl;
        // 在中心位置Y坐标处绘制水平线段
        canvas.drawLine(startX, trackY, getMeasuredWidth() - startX, trackY, trackPaint);

        // 计算渐变部分长度（根据进度比例）
        float progressRatio = progress * 1.0f / maxValue;
        // Continuing the example, progress 50 with a max of 100 gives a progress width of 134.
        int progressWidth = (int) ((getMeasuredWidth() - startX * 2) * progressRatio);

        // 设置渐变着色器
        LinearGradient gradient = getShader();
        if (gradient != null) {
            progressPaint.setShader(gradient);
        }

        // 绘制渐变线段
        float endX = startX + progressWidth;
        canvas.drawLine(startX, getMeasuredHeight() / 2, endX, getMeasuredHeight() / 2, progressPaint);


        ImageView iv = getImageView();
        // Centers the thumb on the end of the progress segment: 166 minus 25 gives 141 in the
        // example.
        iv.setTranslationX(endX - thumbWidth / 2);

        // Draws one dot for each sixth of maxValue reached, so a max of 60 with progress 25 gives
        // 2 dots. Each dot takes a new random fraction for its x along the filled part, its y
        // within the track thickness and its size, so the dots move on every redraw.
        int count = progress / (maxValue / 6);
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                float percent = getPercent();
                int newX = (int) (progressWidth * percent + startX);
                int newY = getMeasuredHeight() / 2 - trackHeight / 2 + (int) (trackHeight * percent);
                int newRadius = (int) (trackHeight * 0.3 * percent);
                canvas.drawCircle(newX, newY, newRadius, dotPaint);
            }
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private float getPercent() {
        Random random = new Random();
        return random.nextFloat(); // 返回 0 到 1 之间的随机小数
    }

    private LinearGradient getShader() {
        // Built once at first draw from the measured height. The gradient runs top to bottom
        // across the track's thickness, not along its length.
        if (shader == null && shaderColors != null) {
            int pl = thumbWidth / 2 + trackHeight / 2;
            shader = new LinearGradient(
                    pl,  // 起始X
                    getMeasuredHeight() / 2 - trackHeight / 2,  // 起始Y
                    pl,  // 结束X
                    getMeasuredHeight() / 2 + trackHeight / 2, // 结束Y（实现垂直渐变）
                    shaderColors[0],  // 起始颜色
                    shaderColors[1],  // 结束颜色
                    Shader.TileMode.CLAMP);
        }
        return shader;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps the thumb image from taking touches, so onTouchEvent sees
        // the whole gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                // 检查点击点是否在滑块上
                dragging = isOnThumb(x, y);
                if (dragging) {
                    // Stops parents, such as scrolling containers, from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // A move counts only once the finger is at least the touch slop away from the
                    // press point. After that, every move updates the value.
                    float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    float delta = Math.abs(x - downX);
                    if (delta >= touchSlop) {
                        int newValue = positionToValue(x);
                        setValue(newValue);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // Returning false on a press that misses the thumb means this view receives no further
        // events from that gesture.
        return dragging;
    }

    public void setDragViewBg(@DrawableRes int bg) {
        getImageView().setBackgroundResource(bg);
    }

    public void setListener(ISeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * 判断触摸点是否在滑块上
     */
    public final boolean isOnThumb(float x, float y) {
        // getX includes the translation set in onDraw, so this is the thumb's current left edge.
        // Only the horizontal position is checked.
        float thumbX = getImageView().getX();
        if (x >= thumbX && x <= thumbX + thumbWidth) {
            return true;
        }
        return false;
    }

    /**
     * 将X坐标转换为值
     */
    public final int positionToValue(float x) {
        // Positions inside the side insets snap to the ends. In the example, x = 166 gives (166 -
        // 32) / 268 = 0.5, so the value is 50.
        int pl = thumbWidth / 2 + trackHeight / 2;
        float startX = pl;
        if (x <= startX) {
            return minValue;
        }
        if (x >= getMeasuredWidth() - pl) {
            return maxValue;
        }

        float trackLength = (getMeasuredWidth() - startX * 2);
        float ratio = (x - startX) / trackLength;
        return (int) (ratio * maxValue);
    }

    /**
     * 设置当前值
     */
    public void setValue(int newValue) {
        // An unchanged value returns before notifying or redrawing, so repeated moves at the same
        // spot do nothing.
        if (progress == newValue) {
            // 避免重复计算
            return;
        }
        if (newValue < minValue) {
            progress = minValue;
        } else {
            if (newValue > maxValue) {
                progress = maxValue;
            } else {
                progress = newValue;
            }
        }
        if (listener != null) {
            listener.onProgress(newValue);
        }
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        invalidate();
    }

    public void setShaderColors(int progressColor0, int progressColor1) {
        shaderColors = new int[]{progressColor0, progressColor1};
        // Clearing the cache makes getShader build a gradient from the new colors on the next
        // draw.
        shader = null;
        invalidate();
    }

    /**
     * Receives the value passed to setValue each time that call changes progress.
     */
    public interface ISeekBarListener {
        void onProgress(int progress);
    }
}
