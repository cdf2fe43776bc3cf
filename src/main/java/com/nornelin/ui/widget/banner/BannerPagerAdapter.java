/*
 * Builds banner pages for BannerWrapperView, which relies on getCount and toRealPosition both to
 * loop and to pick indicator dots. Each instantiateItem asks the subclass for a new holder,
 * creates and binds that page's view, adds it to the container and returns the view itself, which
 * is why isViewFromObject compares identity. Until setData runs, the list is empty and there are
 * no pages.
 */
package com.nornelin.ui.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：banner的页面适配器，子类只需创建每页的ViewHolder。
 * 两张及以上时首尾各多一页（末页和首页的副本）以便循环：页面1..n对应数据0..n-1。
 */

public abstract class BannerPagerAdapter<T> extends PagerAdapter {

    private List<T> data = new ArrayList<>();
    private OnBannerItemClickListener listener;

    public abstract BaseBannerViewHolder createViewHolder(ViewGroup parent);

    void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    void setOnItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    int getRealCount() {
        return data.size();
    }

    int toRealPosition(int position) {
        int count = data.size();
        // For 3 items, pages 0..4 map to 2, 0, 1, 2, 0; with zero or one item the page index is
        // returned unchanged.
        return count > 1 ? (position - 1 + count) % count : position;
    }

    @Override
    public int getCount() {
        return data.size() > 1 ? data.size() + 2 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fixed per page, so an end copy reports the index of the item it copies when tapped.
        final int realPosition = toRealPosition(position);
        BaseBannerViewHolder holder = createViewHolder(container);
        View view = holder.createView(container.getContext());
        holder.bind(container.getContext(), data.get(realPosition), realPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after the page was
                // built still applies.
                if (listener != null) {
                    listener.onBannerItemClick(data.get(realPosition), realPosition);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * One holder per page: createView is called first, then bind with that page's data.
     */
    public interface BaseBannerViewHolder {
        View createView(Context context);

        void bind(Context context, Object data, int position);
    }
}
