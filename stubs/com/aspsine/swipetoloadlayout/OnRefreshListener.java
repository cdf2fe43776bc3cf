// Stand-in for SwipeToLoadLayout's OnRefreshListener (com.github.Aspsine, JitPack only, not served by Maven Central).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
