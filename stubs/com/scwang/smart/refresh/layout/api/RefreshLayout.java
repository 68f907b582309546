// Stand-in for SmartRefreshLayout 2 (its served builds need the old support library): the refresh
// layout as its listeners see it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
