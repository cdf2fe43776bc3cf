/*
 * Wraps a ViewPager fed by a BannerPagerAdapter, a row of indicator dots and a turn timer.
 * setDataAdapter installs the data and adapter, builds the dots and parks the pager on the first
 * real page. The page-change listener then keeps the dots and the position listener in step, and
 * when a scroll settles on an end copy it jumps silently to the page that copy stands for. stop
 * cancels the timer on drag, detach and new data; start posts it again after settling, attaching
 * and new data.
 */
package com.nornelin.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nornelin.callback.IndexListener;

import java.util.List;

/**
 * 描述：自动轮播的banner，包含ViewPager和指示点；离开窗口或手指拖动时停止轮播
 */

public class BannerWrapperView extends FrameLayout {

    private static final long TURN_DELAY = 3000;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private BannerPagerAdapter<?> adapter;
    private OnBannerItemClickListener itemClickListener;
    private IndexListener positionListener;
    private final Handler handler = new Handler();

    /**
     * With 3 images, a turn that finds the pager on page 4 jumps to page 1 without animation and
     * then animates to 2; otherwise it animates one page on. Calling start at the end gives one
     * turn per TURN_DELAY.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int current = viewPager.getCurrentItem();
            // Still on the extra last page (a copy of the first): go on from the real first page.
            if (current == adapter.getCount() - 1) {
                viewPager.setCurrentItem(1, false);
                current = 1;
            }
            viewPager.setCurrentItem(current + 1);
            start();
        }
    };

    public BannerWrapperView(Context context) {
        this(context, null);
    }

    public BannerWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicatorLayout, params);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // An end copy maps to the same index as the page it copies, so the silent jump
                // after settling reselects the same dot.
                int realPosition = adapter.toRealPosition(position);
                selectIndicator(realPosition);
                if (positionListener != null) {
                    // 1-based: the first image reports 1
                    positionListener.onIndexSelected(realPosition + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stop();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The extra first and last pages jump to the real page they copy.
                    int current = viewPager.getCurrentItem();
                    // With 3 images, settling on page 0 jumps to page 3, and settling on page 4
                    // jumps to page 1.
                    if (adapter.getRealCount() > 1 && current == 0) {
                        viewPager.setCurrentItem(adapter.getRealCount(), false);
                    } else if (adapter.getRealCount() > 1 && current == adapter.getCount() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    // Runs after every settle, manual or automatic; start clears any pending turn
                    // first, so at most one is ever queued.
                    start();
                }
            }
        });
    }

    public <T> void setDataAdapter(List<T> data, BannerPagerAdapter<T> adapter) {
        stop();
        this.adapter = adapter;
        adapter.setData(data);
        // Hands over a listener set earlier, so setOnItemClickListener works whether it is called
        // before or after this method.
        adapter.setOnItemClickListener(itemClickListener);
        createIndicators(data.size());
        viewPager.setAdapter(adapter);
        // Moving to page 1 fires onPageSelected, which reports index 1. A single item stays on
        // page 0 with no selection change, so it is reported here instead. The position listener
        // must be set before this call to hear either; an empty list reports nothing.
        if (data.size() > 1) {
            viewPager.setCurrentItem(1, false);
        } else if (data.size() == 1 && positionListener != null) {
            positionListener.onIndexSelected(1);
        }
        start();
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        this.itemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public void setShowIndicators(boolean show) {
        indicatorLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBannerCurrentPositionListener(IndexListener listener) {
        this.positionListener = listener;
    }

    /**
     * Turns to the next page after TURN_DELAY while attached and holding two or more images.
     */
    private void start() {
        handler.removeCallbacks(turnTask);
        // getWindowToken is null while detached; onAttachedToWindow calls start again, so data set
        // before attaching still begins turning.
        if (adapter != null && adapter.getRealCount() > 1 && getWindowToken() != null) {
            handler.postDelayed(turnTask, TURN_DELAY);
        }
    }

    private void stop() {
        handler.removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * With a wrap_content height the banner takes the height of its tallest page.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: held pages 120 and 160 px tall give a height of 160. Only the pages the pager
        // currently holds as children count, and with none the height is 0.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void createIndicators(int count) {
        indicatorLayout.removeAllViews();
        // No dots for zero or one image, matching the adapter's lack of end copies.
        if (count < 2) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
        }
        selectIndicator(0);
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each call builds a new oval per dot, white for the selected index; an index outside
            // the dots leaves none of them white.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#80999999"));
            indicatorLayout.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(int value) {
        // The cast truncates: at density 1.5, 7 dp is 10.5 px and becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
