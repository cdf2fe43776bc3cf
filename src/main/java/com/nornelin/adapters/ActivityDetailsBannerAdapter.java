/*
 * Supplies detail-page banner pages that each show one image from a URL string, with the image
 * height set from the screen width when the page is built. createViewHolder hands out a new
 * DetailsBannerHolder. Its createView inflates the page, sizes and keeps the image view, and bind
 * later loads the URL into it, so createView must come first.
 */
package com.nornelin.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerPagerAdapter;
import com.nornelin.util.DensityUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityDetailsBannerAdapter extends BannerPagerAdapter<String>{
    @Override
    public BaseBannerViewHolder createViewHolder(ViewGroup container) {
        return newBannerHolder(container);
    }
    public DetailsBannerHolder newBannerHolder(ViewGroup container) {
        return new DetailsBannerHolder();
    }
    public class DetailsBannerHolder implements BaseBannerViewHolder{
        private SimpleDraweeView imageView;
        @Override
        public void bind(Context context, Object data, int position) {
            loadImage(context, (String) data, position);
        }

        @Override
        public View createView(Context context) {
            View view =  LayoutInflater.from(context).inflate(R.layout.item_activity_details_banner, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.activity_details_banner_simpledraweeview);
            // Requires the image's parent in the layout to be a FrameLayout and the context to be
            // an Activity, or the casts here and below throw ClassCastException; the params are
            // edited in place and set back so the new height applies.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // height follows the screen width at a fixed ratio
            params.height=DensityUtils.scaleSize(DensityUtils.getScreenWidth((Activity) context),0.656);
            imageView.setLayoutParams(params);
            return view;
        }

        public void loadImage(Context context, String url, int position){
            imageView.setImageURI(Uri.parse(url));
        }
    }
}
