// Stand-in for SmartRefreshLayout's RefreshHeader: the view shown above the content while pulling down / refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    /** true while a refresh runs. */
    void setAnimating(boolean animating);
}
