/*
 * Key callbacks a host offers its children; true means consumed.
 */
package com.ralrilor.app.noxocean.ui.base;

import android.view.KeyEvent;

public interface IHostAction {
    boolean onBackPressed();

    /**
     * 处理Key事件
     */

    boolean onKeyDown(int keyCode, KeyEvent event);
}
