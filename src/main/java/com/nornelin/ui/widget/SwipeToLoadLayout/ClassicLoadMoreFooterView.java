/*
 * Footer for pull-up loading that the swipe layout drives through its trigger callbacks. The idle
 * state hides the progress bar and shows a prompt chosen by allowLoadMore; onLoadMore switches to
 * the spinner and loading text, and prepare, complete and reset all fall back to idle.
 * setAllowLoadMore also redraws idle at once, so the no-more-data text appears without waiting for
 * the next callback.
 */
package com.nornelin.ui.widget.SwipeToLoadLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.nornelin.R;

/**
 * 描述：上拉加载更多的底部视图；setAllowLoadMore(false)后显示没有更多数据
 */

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

    private TextView tvStatus;
    private ProgressBar progressBar;
    /**
     * Starts true, so a new footer offers loading until it is told there is no more data.
     */
    private boolean allowLoadMore = true;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_load_more_footer, this);
        tvStatus = (TextView) findViewById(R.id.load_more_tv_status);
        progressBar = (ProgressBar) findViewById(R.id.load_more_progress);
        showIdle();
    }

    public void setAllowLoadMore(boolean allowLoadMore) {
        this.allowLoadMore = allowLoadMore;
        showIdle();
    }

    @Override
    public void onLoadMore() {
        // When loading is disallowed, the footer keeps its no-more-data idle text and no spinner
        // appears.
        if (allowLoadMore) {
            progressBar.setVisibility(View.VISIBLE);
            tvStatus.setText("正在加载...");
        }
    }

    @Override
    public void onPrepare() {
        showIdle();
    }

    @Override
    public void onComplete() {
        showIdle();
    }

    @Override
    public void onReset() {
        showIdle();
    }

    private void showIdle() {
        progressBar.setVisibility(View.GONE);
        tvStatus.setText(allowLoadMore ? "上拉加载更多" : "没有更多数据了");
    }
}
