// Stand-in for SwipeToLoadLayout's OnLoadMoreListener (com.github.Aspsine, JitPack only, not served by Maven Central).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
