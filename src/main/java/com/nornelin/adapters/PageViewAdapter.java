/*
 * Backs a ViewPager with a fixed list of already built page views. instantiateItem adds the page
 * view to the container and returns that same view as the page key. isViewFromObject matches keys
 * by identity, and destroyItem removes the view again, so no view is created or inflated here.
 */
package com.nornelin.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PageViewAdapter extends PagerAdapter {
    /**
     * A null list gives zero pages.
     */
    private List<View> pages;

    public PageViewAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        if(pages == null) {
            return 0;
        } else {
            return pages.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the stored view rather than the passed object; this works because
        // instantiateItem returns that same view as the object.
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page view can have only one parent, so it must be removed by destroyItem before it
        // is added again.
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }
}
