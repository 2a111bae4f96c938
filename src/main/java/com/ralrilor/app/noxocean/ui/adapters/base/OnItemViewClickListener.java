/*
 * Callback that receives the clicked view, its row position and its holder.
 */
package com.ralrilor.app.noxocean.ui.adapters.base;

import android.view.View;

public interface OnItemViewClickListener {
    void onViewClick(View view, int position, ComnHolder holder);
}
