/*
 * Binds one installed-app entry per row, showing its icon and name. The checkbox is ticked when
 * the adapter's multi-selection contains that app, and the cell accepts every position.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import com.blankj.utilcode.util.AppUtils.AppInfo;
import com.ralrilor.app.noxocean.databinding.ItemWhiteFilterBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;

public class PkgCell implements ICell<AppInfo, ItemWhiteFilterBinding> {
    @Override
    public void bindViewHolder(int position, ComnHolder<ItemWhiteFilterBinding> holder, ComnAdapter<AppInfo> adapter) {
        AppInfo appInfo = adapter.getData(position);
        GlideUtil.load(holder.binding.ivIcon, appInfo.getIcon());
        holder.binding.tvName.setText(appInfo.getName());
        // The checked state is recomputed on every bind, so a recycled row never keeps the
        // previous app's tick; membership uses the selection list's contains check.
        holder.binding.select.setChecked(adapter.getSelects().contains(appInfo));
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<AppInfo> adapter) {
        return true;
    }
}
