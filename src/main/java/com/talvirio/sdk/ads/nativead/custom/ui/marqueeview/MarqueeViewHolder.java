/*
 * Row holder that caches child views by id and offers chainable setters for text and images.
 */
package com.talvirio.sdk.ads.nativead.custom.ui.marqueeview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvirio.sdk.utils.ImageLoader;

public class MarqueeViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public SparseArray<View> views;

    public MarqueeViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        views = new SparseArray<>();
    }

    public <T extends View> T getView(int viewId) {
        // Each id is looked up once and kept in the SparseArray; an id not found is stored as null
        // and searched again next time. The cast is unchecked, so a wrong type fails at the
        // caller's assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public MarqueeViewHolder setImage(int viewId, String imageUrl) {
        ImageView imageView = getView(viewId);
        ImageLoader.with(context).load(imageUrl).into(imageView);
        return this;
    }

    public MarqueeViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        // A missing text view is skipped silently.
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }
}
