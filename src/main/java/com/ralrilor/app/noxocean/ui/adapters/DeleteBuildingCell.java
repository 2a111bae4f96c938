/*
 * Lists buildings with their delete buttons, grouped by creation day. Each row looks up its focus
 * session to show the time range, duration and label, and shows the month and day only on the
 * first row of each day. Grouping works by reading the previous item from the adapter, so it
 * depends on the list being sorted by creation time.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemDeleteBuildingBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.text.DateFormat;
import java.util.Calendar;

public class DeleteBuildingCell implements ICell<FocusBuilding, ItemDeleteBuildingBinding> {

    /**
     * Month names loaded once, indexed by Calendar.MONTH, which counts from 0 for January.
     */
    public String[] monthNames;

    public DeleteBuildingCell() {
        monthNames = ResourceUtil.getResources().getStringArray(R.array.months);
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemDeleteBuildingBinding> holder, ComnAdapter<FocusBuilding> adapter) {
        FocusBuilding focusBuilding = adapter.getData(position);
        // A null item gets no content, but the delete click is still registered below.
        if (focusBuilding != null) {
            SkinM.load(focusBuilding.getBuildingCode(), holder.binding.ivCity);
            // The session is found through the building's data id; if it is missing, the row is
            // cleared instead of filled.
            FocusTime focusTime = FocusTimeM.getByDataId(focusBuilding.getFocusTimeDataId());
            if (focusTime != null) {
                Calendar calendar = DateFormatUtil.getCalendar();
                calendar.setTimeInMillis(focusBuilding.getCreateBuildingTime());
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int year = calendar.get(Calendar.YEAR);
                holder.binding.tvMonth.setText(monthNames[month]);
                holder.binding.tvDay.setText(String.valueOf(day));
                boolean same = false;
                // Compares with the row above. When getData gives null for the previous position,
                // same stays false and the date is shown.
                FocusBuilding last = adapter.getData(position - 1);
                if (last != null) {
                    calendar.setTimeInMillis(last.getCreateBuildingTime());
                    // Year, month and day are compared.
                    same = (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) && day == calendar.get(Calendar.DAY_OF_MONTH));
                }
                // INVISIBLE keeps the date's layout space, so rows in one day line up. For
                // example, two buildings created on 3 May show the date only on the first of the
                // two rows.
                if (same) {
                    holder.binding.tvMonth.setVisibility(View.INVISIBLE);
                    holder.binding.tvDay.setVisibility(View.INVISIBLE);
                } else {
                    holder.binding.tvMonth.setVisibility(View.VISIBLE);
                    holder.binding.tvDay.setVisibility(View.VISIBLE);
                }
                long focusTimeDuration = FocusTimeM.getFocusTime(focusTime);
                // End time is start plus session length, so a 09:00 start with 25 minutes gives
                // the range "09:00-09:25".
                long endTime = focusTime.getStartTime() + focusTimeDuration;
                // Reuses FocusProgressCell's HH:mm pattern so both lists show times in the same
                // way.
                DateFormat sim = DateFormatUtil.getDateFormat(FocusProgressCell.FORMAT_TIME);
                holder.binding.tvPeriodTime.setText(TimeUtils.millis2String(focusTime.getStartTime(), sim) + "-" + TimeUtils.millis2String(endTime, sim));
                holder.binding.tvFocusTime.setText(ResourceUtil.getString(R.string.focus_time) + DateFormatUtil.format(focusTimeDuration));
                int textColor = ResourceUtil.getLabelColor(focusTime.getFocusLabelDataId());
                holder.binding.viewColor.setFillColor(textColor);
                int resId = ResourceUtil.getLabelIconIdByDataId(focusTime.getFocusLabelDataId());
                // When resId is 0 the label view keeps only its fill color and gets no icon.
                if (resId != 0) {
                    holder.binding.viewColor.setImageResource(resId);
                }
                holder.binding.tvLabel.setText(ResourceUtil.getLabelName(focusTime.getFocusLabelDataId()));
            } else {
                // Clears every field a filled row would set, so a recycled view does not show an
                // older building's date, time or label.
                holder.binding.tvPeriodTime.setText(null);
                holder.binding.tvLabel.setText(null);
                holder.binding.tvFocusTime.setText(null);
                holder.binding.viewColor.setBackgroundColor(0);
                holder.binding.tvMonth.setText(null);
                holder.binding.tvDay.setText(null);
            }
        }
        holder.addOnClickListener(R.id.iv_delete);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<FocusBuilding> adapter) {
        return true;
    }
}
