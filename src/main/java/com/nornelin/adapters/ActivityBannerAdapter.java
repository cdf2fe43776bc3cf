/*
 * Supplies banner pages that each show one image loaded from a URL string. createViewHolder
 * returns a fresh ImageBannerHolder. Its createView inflates the page and keeps the page's
 * SimpleDraweeView, and its bind then loads the item's URL into that view, so createView must run
 * on a holder before bind.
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

public class ActivityBannerAdapter extends BannerPagerAdapter<String>{

    @Override
    public BaseBannerViewHolder createViewHolder(ViewGroup container) {
        return newBannerHolder(container);
    }
    public ImageBannerHolder newBannerHolder(ViewGroup container) {
        return new ImageBannerHolder();
    }

    public class ImageBannerHolder implements BaseBannerViewHolder{
        private SimpleDraweeView imageView;
        @Override
        public void bind(Context context, Object data, int position) {
            // The data object must be a String, or this cast throws ClassCastException; the image
            // view used by loadImage stays null until createView has run.
            loadImage(context,(String) data,position);
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_activity_banner, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.activity_banner_simpledraweeview);
            return view;
        }

        public void loadImage(Context context, String url, int position){
            imageView.setImageURI(Uri.parse(url));
        }
    }
}
