/*
 * Binds language choices as text rows, showing a marker when the adapter's selection list contains
 * the entry; the cell accepts every position.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.view.View;

import com.ralrilor.app.noxocean.databinding.ItemSelectLanguageBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.setting.LanguageBean;

public class SelectLanguageCell implements ICell<LanguageBean, ItemSelectLanguageBinding> {
    public SelectLanguageCell() {
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<ItemSelectLanguageBinding> holder, ComnAdapter<LanguageBean> adapter) {
        LanguageBean languageBean = adapter.getData(position);
        holder.binding.tvView.setText(languageBean.getText());
        // INVISIBLE rather than GONE keeps the marker's space, so the row text does not shift as
        // the selection changes.
        holder.binding.select.setVisibility(adapter.getSelects().contains(languageBean) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<LanguageBean> adapter) {
        return true;
    }
}
