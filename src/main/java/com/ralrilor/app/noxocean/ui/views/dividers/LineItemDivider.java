package com.ralrilor.app.noxocean.ui.views.dividers;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a horizontal line under every item of a vertical list except the
 * last. The line is as tall as the drawable's intrinsic height and spans the list between its
 * paddings; an inset drawable gives the line margins.
 */
public class LineItemDivider extends RecyclerView.ItemDecoration {
    public Drawable divider;

    public LineItemDivider(Drawable divider) {
        this.divider = divider;
    }

    public final boolean isLast(View child, RecyclerView parent) {
        int pos = parent.getChildAdapterPosition(child);
        return parent.getAdapter() == null || pos == RecyclerView.NO_POSITION || pos >= parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, divider == null || isLast(view, parent) ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
