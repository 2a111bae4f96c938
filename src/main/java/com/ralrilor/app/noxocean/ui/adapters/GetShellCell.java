/*
 * Binds one reward option in the shell-earning list: icon, title, HTML description, an optional
 * "x30" badge and an action button. Only position 1 is the daily item. Its button reads a
 * remaining-count and a last-look time from ConfigM, and when no looks are left it runs a
 * countdown and stays disabled until it ends. Clicks on the button go through the holder's click
 * registration.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemGetShellBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.feature.GetShellBean;
import com.ralrilor.app.noxocean.ui.utils.AdCenter;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.views.CountdownView;

/**
 * 获取贝壳的弹窗
 */
public class GetShellCell implements ICell<GetShellBean, ItemGetShellBinding> {
    /**
     * Default daily count when ConfigM has no stored value for today's key.
     */
    public static final int MAX_LOOK_SIZE = 5;//最大观看次数


    @Override
    public void bindViewHolder(final int position, final ComnHolder<ItemGetShellBinding> holder, ComnAdapter<GetShellBean> adapter) {
        final GetShellBean data = adapter.getData(position);
        String desc = data.getDesc();
        int drawId = data.getDrawId();


        // The "x30" badge appears only for the double-card artwork; other items keep the view
        // INVISIBLE so layout space stays the same.
        boolean isDoubleRates = drawId == R.drawable.double_card;
        holder.binding.tvSize.setVisibility(isDoubleRates ? View.VISIBLE : View.INVISIBLE);
        if (isDoubleRates) {
            holder.binding.tvSize.setText("x30");
        }

        // Only the item at position 1 is the daily item, and its extra label is hidden (GONE)
        // everywhere else.
        holder.binding.tvDaily.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // Stops any countdown left over from an earlier bind of this holder before a new state is
        // chosen.
        holder.binding.tvAction.cancel();
        if (position == 1) {
            int todayLeftCnt = ConfigM.getInt(ComnUtil.appendTimeKey("today_left_count"), MAX_LOOK_SIZE);
            // The wait is the stored last-look time plus 1800000 ms (30 minutes) minus now.
            // Example: a look 10 minutes ago leaves 1200000 ms. With no stored time, the default
            // of now gives a full 30 minutes.
            long delay = ConfigM.getLong(ComnUtil.appendTimeKey("today_look_time"), System.currentTimeMillis()) + 1800000L - System.currentTimeMillis();
            boolean hasLookTimes = todayLeftCnt > 0;
            // The countdown runs only when no looks are left and the 30 minutes have not passed.
            // If either condition fails, the button is enabled straight away.
            if (!hasLookTimes && delay > 0) {
                holder.binding.tvAction.setEnabled(false);
                holder.binding.tvAction.beginCutDown(delay, new CountdownView.CutDownEndListener() {
                    @Override
                    public void finish() {
                        // When the countdown ends, the button text and enabled state are restored
                        // without a rebind.
                        holder.binding.tvAction.setText(data.getBtnName());
                        holder.binding.tvAction.setEnabled(true);
                        AdCenter.dotShowBtn("shop_daily");
                    }

                    @Override
                    public void setText(TextView tv, long countDownMS) {
                        tv.setText(ComnUtil.formatTime(countDownMS));
                    }
                });
            } else {
                holder.binding.tvAction.setEnabled(true);
                AdCenter.dotShowBtn("shop_daily");
            }
        } else {
            holder.binding.tvAction.setEnabled(true);
        }

        holder.binding.tvRecomn.setVisibility(data.getDrawId() == R.drawable.ic_vip ? View.VISIBLE : View.INVISIBLE);
        holder.binding.ivThumb.setImageResource(data.getDrawId());
        // The button text is set only when enabled, so the countdown text on a disabled daily
        // button is not overwritten.
        if (holder.binding.tvAction.isEnabled()) {
            holder.binding.tvAction.setText(data.getBtnName());
        }
        holder.binding.tvName.setText(data.getTitle());
        holder.binding.tvDesc.setText(Html.fromHtml(desc));

        holder.addOnClickListener(R.id.tv_action);
    }



    @Override
    public boolean isCurType(int position, ComnAdapter<GetShellBean> adapter) {
        return true;
    }


}
