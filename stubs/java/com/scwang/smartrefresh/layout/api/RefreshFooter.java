// Stand-in for SmartRefreshLayout's RefreshFooter: the view shown below the content while pulling up / loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** true while a load-more runs. */
    void setAnimating(boolean animating);
}
