// Stand-in for SmartRefreshLayout's RefreshLayout api: the layout as header/footer creators and listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Theme colours (resource ids) handed to the header, e.g. its spinner background. */
    void setPrimaryColorsId(int... primaryColorIds);
}
