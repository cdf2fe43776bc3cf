/*
 * Callback for a tapped banner page, fired by BannerPagerAdapter's click handler.
 */
package com.nornelin.ui.widget.banner;

/**
 * 描述：banner点击回调，data为该页的数据，position为数据中的下标
 */

public interface OnBannerItemClickListener {
    void onBannerItemClick(Object data, int position);
}
