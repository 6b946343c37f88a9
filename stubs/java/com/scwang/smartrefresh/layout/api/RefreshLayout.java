// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout): the layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    boolean isRefreshing();

    boolean isLoading();

    void finishRefresh();

    void finishLoadmore();
}
