/*
 * Shows one feedback exchange: the user's question card and, once a reply exists, a response card
 * below it. Both cards go through bindCard, which colors the card and fills a nested four-column
 * image grid. That grid opens a tapped image in a large-image dialog. The nested adapter is
 * created the first time a card is bound and reused when the row is recycled.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrilor.app.noxocean.Common.network.beans.FeedbackRecord;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemFeedbackRecordBinding;
import com.ralrilor.app.noxocean.databinding.WrapFeedbackCardBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.dialogs.LargeImageDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;

import java.util.Date;
import java.util.List;

public class FeedbackRecordCell implements ICell<FeedbackRecord, ItemFeedbackRecordBinding> {
    /**
     * Fills one card with the given color, title, time and text, then hands the image list to the
     * card's nested grid.
     */
    public final void bindCard(WrapFeedbackCardBinding card, int color, @StringRes int title, long time, String content, List<String> images) {
        card.civDot.setFillColor(color);
        card.viewLine.setBackgroundColor(color);
        card.tvTitle.setText(title);
        card.tvTitle.setTextColor(color);
        card.tvTime.setText(DateFormatUtil.formatTime(new Date(time)));
        card.tvInfo.setText(content);
        ComnAdapter<String> adapter = (ComnAdapter<String>) card.rvList.getAdapter();
        // Only a card with no adapter yet gets a layout manager and adapter, so recycled rows
        // reuse the grid they already have.
        if (adapter == null) {
            card.rvList.setLayoutManager(new GridLayoutManager(card.rvList.getContext(), 4));
            adapter = new ComnAdapter<String>() {
                @Override
                public int getItemCount() {
                    // Caps the grid at four thumbnails, one row of the four columns, so six images
                    // show only the first four.
                    return Math.min(4, super.getItemCount());
                }
            };
            // Thumbnails are built non-deletable, so no delete icon appears on them.
            adapter.registCell(new FeedbackImageCell(false)).setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onViewClick(View view, int position, ComnHolder holder) {
                    // Ignores rapid repeat taps on the same view id, so one tap does not open two
                    // dialogs.
                    if (ClickUtil.isFastClick(view.getId())) {
                        return;
                    }
                    ComnAdapter<String> adapter = (ComnAdapter<String>) holder.getAdapter();
                    String path = adapter.getData(position);
                    if (path != null) {
                        LargeImageDialog dialog = new LargeImageDialog(holder.mContext, path);
                        dialog.show();
                    }
                }
            });
            card.rvList.setAdapter(adapter);
        }
        // Runs on every bind so a reused grid shows this record's images rather than the previous
        // one's.
        adapter.setDatas(images);
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemFeedbackRecordBinding> holder, ComnAdapter<FeedbackRecord> adapter) {
        FeedbackRecord record = adapter.getData(position);
        if (record != null) {
            // An updateTime of 0 means no reply yet, so the response card is hidden.
            if (record.updateTime == 0) {
                holder.binding.response.getRoot().setVisibility(View.GONE);
            } else {
                holder.binding.response.getRoot().setVisibility(View.VISIBLE);
                bindCard(holder.binding.response, Color.parseColor("#35A7FF"), R.string.feed_back_name, record.updateTime, record.operateAnswerContent, record.operateAnswerImgList);
            }
            bindCard(holder.binding.question, Color.parseColor("#FFCC00"), R.string.feed_back_me, record.createTime, record.feedbackContent, record.feedbackImgList);
        }
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<FeedbackRecord> adapter) {
        // Matches every position while the list has records; an empty list gets no row of this
        // type.
        return !adapter.getDatas().isEmpty();
    }
}
