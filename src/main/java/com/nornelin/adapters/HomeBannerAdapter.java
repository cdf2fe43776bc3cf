/*
 * Shows home banner pages from image URL strings. createViewHolder returns a new HomeBannerHolder.
 * Its createView inflates the page and keeps the image view, and bind casts each page's data to
 * String and loads it through showImage.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeBannerAdapter extends BannerPagerAdapter<String> {
    @Override
    public BaseBannerViewHolder createViewHolder(ViewGroup parent) {
        return createBannerHolder(parent);
    }

    /**
     * parent is not used; each holder inflates and owns its own page view.
     */
    public HomeBannerHolder createBannerHolder(ViewGroup parent) {
        HomeBannerHolder holder = new HomeBannerHolder();
        return holder;
    }

    public class HomeBannerHolder implements BaseBannerViewHolder {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            // imageView is assigned only here, so createView must run before bind.
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.home_banner_simpledraweeview);
            return view;
        }

        @Override
        public void bind(Context context, Object data, int position) {
            // Non-String banner data throws ClassCastException.
            String url = (String) data;
            showImage(context, url, position);
        }

        public void showImage(Context context, String url, int position) {
            imageView.setImageURI(Uri.parse(url));
        }
    }

}
