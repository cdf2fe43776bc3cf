// Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger (com.github.Aspsine, JitPack only, not served by Maven Central).
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
