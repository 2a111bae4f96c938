/*
 * Binds one user's focus row by working out elapsed focus time from the start and stop timestamps.
 * It caps the time at two hours and greys out the name, time and status icon once the session is
 * not live. Time text comes from ComnUtil.formatTime.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.ralrilor.app.noxocean.Common.network.beans.FocusingUser;
import com.ralrilor.app.noxocean.databinding.ItemFocusingStatusBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

/**
 * 焦点状态区域
 */
public class FocusingStatusCell implements ICell<FocusingUser, ItemFocusingStatusBinding> {

    @Override
    public void bindViewHolder(int position, final ComnHolder<ItemFocusingStatusBinding> holder, ComnAdapter<FocusingUser> adapter) {

        final FocusingUser user = adapter.getData(position);
        if (user == null)
            return;
        long startTime = user.focusStartTime;
        long stopTime = user.focusStopTime;
        // A stop time of 0 marks a session still running, so elapsed time is measured up to now.
        if (stopTime == 0) {
            stopTime = System.currentTimeMillis();
        }
        // Clamped at 0 so a start time later than the stop time or clock shows no negative
        // duration.
        long long_usedTime = Math.max(0,stopTime - startTime);//已经用的时间
        // 7200000 ms is two hours. Example: started 3 hours ago and not stopped gives 10800000,
        // which is more than the limit, so the row shows as not focusing.
        boolean isFocusing = (user.focusStopTime == 0 && long_usedTime <= 7200000L);  //判断是否在专注
        // The displayed time is capped at two hours; the 3-hour example above shows 7200000 ms.
        long_usedTime = Math.min(7200000L, long_usedTime);
        holder.binding.tvName.setEnabled(isFocusing);
        holder.binding.tvTime.setEnabled(isFocusing);

        holder.binding.ivStatus.setEnabled(isFocusing);
        holder.binding.tvName.setText(user.userNickName);
        holder.binding.tvTime.setText(ComnUtil.formatTime(long_usedTime));
    }


    @Override
    public boolean isCurType(int position, ComnAdapter<FocusingUser> adapter) {
        return true;
    }

}
