// Stand-in for SmartRefreshLayout 1.0.x RefreshHeader.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
