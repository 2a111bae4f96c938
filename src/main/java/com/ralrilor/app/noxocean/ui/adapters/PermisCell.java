/*
 * Binds one permission row: name and description from the pair, then a status check chosen by
 * position that decides the action button's text, colour and enabled state. The position is stored
 * as the button's tag so the click handler can tell which permission to open.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.os.Build;
import android.util.Pair;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemPermisDetailBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.BatteryUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.OverWindowUtil;
import com.ralrilor.app.noxocean.ui.utils.UsageAppUtil;

public class PermisCell implements ICell<Pair<String,String>, ItemPermisDetailBinding>{


    @Override
    public void bindViewHolder(int position, ComnHolder<ItemPermisDetailBinding> holder, ComnAdapter<Pair<String, String>> adapter) {
        Pair<String, String> item = adapter.getData(position);
        if(item != null){
            holder.binding.tvName.setText(item.first);
            holder.binding.tvDesc.setText(item.second);
        }
        boolean isSettedOpen = false;
        // Position fixes the permission: 0 usage access, 1 battery optimization whitelist, 2
        // notifications, 3 overlay window. Any other position stays false and shows as not opened.
        if(position == 0){//usage 权限
            isSettedOpen = isUsageGranted();
        }else if(position == 1){//电池白名单
            // Battery optimization exemption exists only from Android M, so older versions count
            // as granted.
            isSettedOpen = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || BatteryUtil.isIgnoringBatteryOptimizations();
        }else if(position == 2){
            isSettedOpen = ComnUtil.isNotificationEnabled();
        }else if(position == 3){//窗口管理
            isSettedOpen = OverWindowUtil.check();
        }


        holder.binding.tvAction.setTextColor(holder.mContext.getResources().getColor(isSettedOpen ? R.color.color_888888 : R.color.white));
        // The tag carries the row index to the click handler shared by all rows.
        holder.binding.tvAction.setTag(position);
        // Granted rows get a grey, disabled button; rows not granted get white, clickable "to
        // open".
        holder.binding.tvAction.setEnabled(!isSettedOpen);
        holder.binding.tvAction.setText(isSettedOpen ? R.string.has_opened : R.string.to_open);
        holder.addOnClickListener(R.id.tv_action);
    }


    /**
     * 是否获取了usage权限
     */
    public final boolean isUsageGranted() {
        // When UsageAppUtil.isOverAPI21() is false, usage access is treated as granted.
        if (UsageAppUtil.isOverAPI21()) {
            return UsageAppUtil.hasUsagePermission();
        }
        return true;
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<Pair<String, String>> adapter) {
        return true;
    }

}
