// Stand-in for SwipeToLoadLayout's SwipeTrigger (com.github.Aspsine, JitPack only, not served by Maven Central):
// the steps SwipeToLoadLayout reports to its header or footer.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
