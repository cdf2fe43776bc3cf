// Stand-in for SwipeToLoadLayout (com.github.Aspsine, JitPack only, not served by Maven Central).
// Holds the children with ids swipe_target and swipe_load_more_footer: the target fills the layout and
// the footer shows at the bottom while loading more. Scrolling a RecyclerView target to its end starts
// loading more. The app's layouts have no refresh header (no pull gesture); setRefreshing(true) refreshes.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Has no touch handling, so unlike the library, neither refresh nor load-more can start from a
 * drag gesture; load-more starts only from the RecyclerView scroll listener below or from a direct
 * setLoadingMore call.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private View targetView;
    private View footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        targetView = findViewById(com.nornelin.R.id.swipe_target);
        footerView = findViewById(com.nornelin.R.id.swipe_load_more_footer);
        if (targetView != null) {
            targetView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            targetView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Here the stub itself starts load-more when a RecyclerView target reaches its end,
            // whereas the library leaves such a scroll listener to the app and loads more on an
            // upward swipe of the footer.
            if (targetView instanceof RecyclerView) {
                ((RecyclerView) targetView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // 滑到底部时加载更多
                        if (dy > 0 && !recyclerView.canScrollVertically(1)
                                && loadMoreEnabled && !refreshing && !loadingMore) {
                            setLoadingMore(true);
                        }
                    }
                });
            }
        }
        if (footerView != null) {
            ((LayoutParams) footerView.getLayoutParams()).gravity = Gravity.BOTTOM;
            footerView.setVisibility(GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true calls the refresh listener; false ends the refresh. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && !refreshEnabled)) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** true shows the footer and calls the load-more listener; false hides the footer. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore || (loadingMore && !loadMoreEnabled)) {
            return;
        }
        this.loadingMore = loadingMore;
        SwipeTrigger trigger = footerView instanceof SwipeTrigger ? (SwipeTrigger) footerView : null;
        if (loadingMore) {
            if (footerView != null) {
                footerView.setVisibility(VISIBLE);
            }
            if (trigger != null) {
                trigger.onPrepare();
                trigger.onMove(footerView.getHeight(), false, true);
                trigger.onRelease();
            }
            if (footerView instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) footerView).onLoadMore();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            if (trigger != null) {
                trigger.onComplete();
                trigger.onReset();
            }
            if (footerView != null) {
                footerView.setVisibility(GONE);
            }
        }
    }
}
