/*
 * Horizontally scrolling row of category tabs, filled from a list whose items are read as
 * goodsClasses. setData rebuilds one inflated item per entry and remembers each item's text and
 * underline in parallel arrays indexed by position. A tap highlights the tapped tab and shows only
 * its underline, then passes the tapped view and its list item to the navigation listener. The
 * highlight and scroll methods index those arrays, so they need setData to have run with a
 * non-empty list first.
 */
package com.nornelin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.bean.goodsClasses;

import java.util.List;

/**
 * 描述：分类悬浮
 */

public class ScrollClassifyView extends HorizontalScrollView {

    private LayoutInflater mInflater;
    private OnClassNavigationListener mOnClassNavigationListener;
    private OnUpdateNavigationListener mOnUpdateNavigationListener;

    private LinearLayout mLinearLayout;
    private Context mContext;
    private TextView[] toolsTextViews;
    private View[] views, viewLines;
    private int scrllViewWidth = 0;
    private int startPosition;
    /**
     * Text colours are ARGB ints. The backgrounds are resource ids applied with
     * setBackgroundResource.
     */
    private int checkColor, normalColor, checkbackground, normalbackground;


    public ScrollClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScrollClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScrollClassifyView);
        // When an attribute is absent, these defaults give the checked or normal text colour and a
        // white background.
        checkColor = array.getColor(0, 0xffe6003b);
        normalColor = array.getColor(2, 0xff333333);
        checkbackground = array.getResourceId(1, android.R.color.white);
        normalbackground = array.getResourceId(3, R.color.white);
        // Index of the tab highlighted after each rebuild; it must be smaller than the list size.
        startPosition = array.getInteger(4, 0);
        array.recycle();

        this.setHorizontalScrollBarEnabled(false);
        mLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mInflater = LayoutInflater.from(context);
        // Fires after every layout pass of the row, not just the first, so the update listener can
        // run many times.
        mLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mOnUpdateNavigationListener != null) {
                    mOnUpdateNavigationListener.onUpdateNavigation();
                }
            }
        });
        this.addView(mLinearLayout);
    }

    public void setData(List<?> list) {
        // A null or empty list is ignored and any existing tabs are kept.
        if (list != null && list.size() > 0) {
            invalidateView(list);
        }
    }

    private void invalidateView(List<?> list) {
        mLinearLayout.removeAllViews();
        toolsTextViews = new TextView[list.size()];
        views = new View[list.size()];
        viewLines = new View[list.size()];
        for (int i = 0; i < list.size(); i++) {
            final View view = mInflater.inflate(R.layout.item_class_nav_layout, null);
            // The list position is used as the view id so that the click handler can read its
            // index back with getId.
            view.setId(i);
            final Object item = list.get(i);
            TextView textview = (TextView) view.findViewById(R.id.text);
            View viewLine = (View) view.findViewById(R.id.viewline);
            viewLines[i] = viewLine;
            // Makes the first underline visible as soon as it exists; the changeViewLineColor call
            // after the loop then sets the final underline state.
            viewLines[0].setVisibility(View.VISIBLE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = v.getId();
                    changeTextColor(index);
                    changeViewLineColor(index);
                    if (mOnClassNavigationListener != null) {
                        mOnClassNavigationListener.onClassNavigation(v, item);
                    }
                }
            });
            // Every list element must be a goodsClasses, or this cast throws. The spaces pad the
            // tab text on both sides.
            textview.setText("   " + ((goodsClasses) list.get(i)).getClassname() + "   ");
            mLinearLayout.addView(view);
            toolsTextViews[i] = textview;
            views[i] = view;
        }

        // Highlights startPosition after each rebuild; a startPosition outside the list throws
        // here.
        changeTextColor(startPosition);
        changeViewLineColor(startPosition);
    }

    /**
     * Caches the view's height once it is non-zero; while layout has not happened it returns 0 and
     * measures again on the next call.
     */
    private int getScrollViewheight() {
        if (scrllViewWidth == 0) {
            scrllViewWidth = this.getBottom() - this.getTop();
        }
        return scrllViewWidth;
    }

    private int getViewheight(View v) {
        return v.getRight() - v.getLeft();
    }

    public void setOnClassNavigationListener(OnClassNavigationListener onClassNavigationListener) {
        mOnClassNavigationListener = onClassNavigationListener;
    }

    public void setOnUpdateNavigationListener(OnUpdateNavigationListener onUpdateNavigationListener) {
        mOnUpdateNavigationListener = onUpdateNavigationListener;
    }

    public interface OnUpdateNavigationListener {
        void onUpdateNavigation();
    }

    public interface OnClassNavigationListener {
        void onClassNavigation(View view, Object item);
    }

    /**
     * Hides every underline except the one at index. index must be within the last list passed to
     * setData.
     */
    public void changeViewLineColor(int index) {
        for (int i = 0; i < this.toolsTextViews.length; i++) {
            if (i != index) {
                viewLines[i].setVisibility(View.GONE);
            }
        }
        viewLines[index].setVisibility(View.VISIBLE);
    }

    /**
     * Resets every other tab to the normal background and colour, then styles index as checked.
     */
    public void changeTextColor(int index) {
        for (int i = 0; i < this.toolsTextViews.length; i++) {
            if (i != index) {
                toolsTextViews[i].setBackgroundResource(normalbackground);
                toolsTextViews[i].setTextColor(normalColor);
            }
        }
        toolsTextViews[index].setBackgroundResource(checkbackground);

        toolsTextViews[index].setTextColor(checkColor);
    }

    public void changeTextLocation(int index) {
        int wid = mContext.getResources().getDimensionPixelSize(R.dimen.px_dp_160);
        // Scrolls so the tab's right edge plus its width, minus the px_dp_160 dimension, becomes
        // the scroll x. Example: a tab spanning 400 to 500 with the dimension at 160 px gives 500
        // − 160 + 100 = 440.
        this.smoothScrollTo(views[index].getRight() - 0 - wid + getViewheight(views[index]), 0);
    }

}
