/*
 * Shows gift banner pages from image URL strings. createViewHolder returns a new GiftBannerHolder.
 * createView inflates the page and sizes the image height from the screen width, and bind casts
 * each page's data to String and loads it through showImage.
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

public class GiftBannerAdapter extends BannerPagerAdapter<String> {
    @Override
    public BaseBannerViewHolder createViewHolder(ViewGroup parent) {
        return createBannerHolder(parent);
    }

    public GiftBannerHolder createBannerHolder(ViewGroup parent) {
        GiftBannerHolder holder = new GiftBannerHolder();
        return holder;
    }

    public class GiftBannerHolder implements BaseBannerViewHolder {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            // imageView is assigned here only, so bind must follow createView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_gift_banner, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.gift_banner_simpledraweeview);

            // The cast requires the image's parent in item_gift_banner to be a FrameLayout; other
            // layout params throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // The height comes from the screen width and the ratio 0.656 through
            // DensityUtils.scaleByRatio, so the banner height follows the device width; the
            // context must be an Activity for the cast to succeed.
            layoutParams.height = DensityUtils.scaleByRatio(DensityUtils.screenWidth((Activity) context), 0.656);
            imageView.setLayoutParams(layoutParams);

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
