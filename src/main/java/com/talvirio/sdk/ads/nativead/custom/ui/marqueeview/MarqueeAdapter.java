/*
 * Feeds a RecyclerView a list that repeats without end outside mode 0, folding each bound position
 * back into the list before the subclass sees it. Subclasses give the row layout and bind rows by
 * real list index, while MarqueeRecyclerView pushes in the mode and click listener before
 * attaching the adapter.
 */
package com.talvirio.sdk.ads.nativead.custom.ui.marqueeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeAdapter<T> extends RecyclerView.Adapter<MarqueeViewHolder> {

    public List<T> data = new ArrayList<>();
    public Context context;
    public onMarqueeItemClickListener<T> itemClickListener;
    /**
     * Any value but 0 makes the item count endless.
     */
    public int marqueeMode = 1;

    public MarqueeAdapter(Context context, List<T> datas) {
        super();
        // The caller's list is kept, not copied here, and must not be null, since getItemCount
        // calls isEmpty on it.
        this.data = datas;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Mode 0 or an empty list shows the list once; any other mode reports Integer.MAX_VALUE so
        // scrolling never reaches an end.
        if (marqueeMode == 0 || data.isEmpty()) {
            return data.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share the default view type.
        return super.getItemViewType(position);
    }

    public abstract void onBindMarqueeViewHolder(@NonNull MarqueeViewHolder holder, int realPosition);

    public abstract int getMarqueeItemLayout();

    @Override
    public void onBindViewHolder(@NonNull final MarqueeViewHolder holder, int position) {
        // For example, with 4 items 1073741821 % 4 gives 1. An empty list reports 0 items, so this
        // never runs with size 0, and in mode 0 positions pass through unchanged.
        final int dataPosition = position % data.size();
        // Set on every bind so a recycled row reports the item it now shows, not the one it was
        // created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data.get(dataPosition), dataPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        onBindMarqueeViewHolder(holder, dataPosition);
    }

    @NonNull
    @Override
    public MarqueeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int marqueeItemLayoutId = getMarqueeItemLayout();
        View view = LayoutInflater.from(context).inflate(marqueeItemLayoutId, parent, false);
        return new MarqueeViewHolder(context, view);
    }

    public List<T> getMarqueeAdapterData() {
        return data;
    }

    public void setMarqueeMode(int marqueeMode) {
        this.marqueeMode = marqueeMode;
    }

    public void setOnItemClickListener(onMarqueeItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public interface onMarqueeItemClickListener<T> {
        void onItemClick(T data, int position);
    }

}
