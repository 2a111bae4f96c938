/*
 * ViewHolder that the adapter creates for one cell. It keeps the inflated binding, the adapter and
 * the cell, and caches child views by id so repeated setter calls skip findViewById. The setters
 * return the holder so a cell can chain them while binding. Clicks on the item view, and on any
 * child registered through addOnClickListener, all reach onClick. onClick passes the view, its
 * layout position and this holder to the adapter's listener, then hands the view to the analytics
 * click tracker.
 */
package com.ralrilor.app.noxocean.ui.adapters.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ComnHolder<V extends ViewBinding> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public V binding;

    public Context mContext;
    public ComnAdapter adapter;
    public ICell cell;
    /**
     * Cache from view id to view, filled lazily by getView.
     */
    public SparseArray<View> views;

    public ComnHolder(Context context, V binding, ComnAdapter adapter, ICell cell) {
        super(binding.getRoot());
        this.mContext = context;
        this.binding = binding;

        this.adapter = adapter;
        this.cell = cell;
        views = new SparseArray<>();

        // The item click is wired only if the adapter already has a listener when the holder is
        // built, so the listener must be set before holders are created.
        if (this.adapter.getOnItemViewClickListener() != null) {
            this.itemView.setOnClickListener(this);
        }
    }

    public ComnAdapter getAdapter() {
        return adapter;
    }

    public ICell getCell() {
        return cell;
    }

    public <T extends View> T getView(int id) {
        // A cached null counts as a miss, so an id absent from the item is searched again on every
        // call.
        T view = (T) views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public Context getmContext() {
        return mContext;
    }

    public ComnHolder setVisibility(int viewId, int visible) {
        View view = getView(viewId);
        // Ids not found in the item are skipped rather than failing.
        if (view != null) {
            view.setVisibility(visible);
        }
        return this;
    }


    public ComnHolder setBackgroundColor(int viewId, int color) {
        View v = getView(viewId);
        v.setBackgroundColor(color);
        return this;
    }

    public ComnHolder setBackgroundRes(int viewId, int drawable) {
        View v = getView(viewId);
        v.setBackgroundResource(drawable);
        return this;
    }

    public ComnHolder setTextAndColor(int viewId, String text, int color) {
        TextView textView = getView(viewId);
        textView.setText(text);
        textView.setTextColor(color);
        return this;
    }

    public ComnHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ComnHolder setText(int viewId, @StringRes int sid) {
        TextView textView = getView(viewId);
        textView.setText(sid);
        return this;
    }
    public ComnHolder setSelect(int viewId, boolean select) {
        View view = getView(viewId);
        if (view != null) {
            view.setSelected(select);
        }
        return this;
    }

    public ComnHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public ComnHolder setImageResource(int viewId, int drawableRes) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(drawableRes);
        return this;
    }

    public ComnHolder setImageDraw(int viewId, Drawable drawable) {
        ImageView imageView = getView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public ComnHolder setBackgroundDraw(int viewId, String drawable) {
        // The argument is a file path; BitmapFactory.decodeFile returns null when the file can't
        // be decoded.
        Bitmap bm = BitmapFactory.decodeFile(drawable);
        View view = getView(viewId);
        Drawable bgDrawable = new BitmapDrawable(bm);
        view.setBackground(bgDrawable);
        return this;
    }

    public ComnHolder setIsCheck(int i, boolean check) {
        CheckBox checkBox = getView(i);
        checkBox.setChecked(check);
        return this;
    }

    public ComnHolder addOnClickListener(@IdRes int viewId) {
        View view = getView(viewId);

        if (view != null) {
            // Shares this holder's onClick, so the listener tells children apart by view id.
            view.setOnClickListener(this);
        }

        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (adapter.getOnItemViewClickListener() != null) {
            // getLayoutPosition is read at click time, so it gives the row's current place, not
            // the position it had when bound.
            adapter.getOnItemViewClickListener().onViewClick(v, getLayoutPosition(), ComnHolder.this);
        }
        // Runs after the listener, whether or not one is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
