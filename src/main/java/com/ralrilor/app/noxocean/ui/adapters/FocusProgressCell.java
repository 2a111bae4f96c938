/*
 * Shows one focus session as a progress row: label color and icon, end time, time range with
 * duration, a result hint, label name, remark and an image. Session type 2 gets its own hint and a
 * fixed image, and other sessions get their hint from the status. All binding is wrapped in one
 * try block, so an error stops the rest of that row's binding instead of the whole list.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusTimeM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusTime;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemFocusProgressBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import java.text.DateFormat;

public class FocusProgressCell implements ICell<FocusTime, ItemFocusProgressBinding> {

    /**
     * HH:mm pattern that DeleteBuildingCell also uses for its time ranges.
     */
    public static String FORMAT_TIME = "HH:mm";

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemFocusProgressBinding> holder, ComnAdapter<FocusTime> adapter) {
        // Any exception is printed and ignored, so a row that fails part-way keeps the values
        // already set on its views.
        try {
            FocusTime item = adapter.getData(position);
            int color = ResourceUtil.getLabelColor(item.getFocusLabelDataId());
            holder.binding.civImage.setFillColor(color);
            holder.binding.viewDivider.setBackgroundColor(color);
            holder.binding.viewColor.setFillColor(color);
            int resId = ResourceUtil.getLabelIconIdByDataId(item.getFocusLabelDataId());
            if (resId != 0) {
                holder.binding.viewColor.setImageResource(resId);
            }

            //处理时间
            long focusTime = FocusTimeM.getFocusTime(item);
            // End time is start plus the session length from FocusTimeM; a 09:00 start with 25
            // minutes ends at 09:25.
            long end = item.getStartTime() + focusTime;
            holder.setText(R.id.tv_time, TimeUtils.millis2String(end, FORMAT_TIME));
            String format = DateFormatUtil.format(focusTime);
            DateFormat sim = DateFormatUtil.getDateFormat(FORMAT_TIME);
            // The range is followed by three spaces and the formatted duration.
            holder.binding.tvPeriodTime.setText(TimeUtils.millis2String(item.getStartTime(), sim) + "-" + TimeUtils.millis2String(end, sim) + "   " + format);
            // Type 2 is checked before status, so those sessions always show the count of their
            // undeleted buildings, whatever their status.
            if (item.getFocusType() == 2) {
                int unDeleteTimesByTimeId = FocusBuildingM.getUnDeleteTimesByTimeId(item.getDataId()).size();
                holder.binding.tvHint.setText(holder.mContext.getString(R.string.success_progress_limit_hint, unDeleteTimesByTimeId));
            } else if (item.getFocusStatus() == 2) {
                holder.binding.tvHint.setText(holder.mContext.getString(R.string.success_progress_hint, format));
            } else {
                holder.binding.tvHint.setText(holder.mContext.getString(R.string.failed_progress_hint));
            }
            holder.binding.tvLabelName.setText(ResourceUtil.getLabelName(item.getFocusLabelDataId()));
            holder.binding.tvContent.setText(item.getRemarkContent());
            if (item.getFocusType() == 2) {
                holder.binding.ivImage.setImageResource(R.drawable.x00109);
            } else {
                SkinM.load(item, holder.binding.ivImage);
            }
            // Registers the card block so the adapter's listener receives taps on the row.
            holder.addOnClickListener(R.id.cv_block);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<FocusTime> adapter) {
        // Matches every position while the list has sessions.
        return adapter.getDatas().size() > 0;
    }
}
