/*
 * Shows clinic-details banner pages from image URL strings. createViewHolder returns a new
 * ClinicDetailsBannerHolder. The banner widget calls createView to inflate the page and keep its
 * image view, then calls bind with that page's data, which is cast to String and loaded through
 * showImage.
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

public class ClinicDetailsBannerAdapter extends BannerPagerAdapter<String> {
    @Override
    public BaseBannerViewHolder createViewHolder(ViewGroup parent) {
        return createBannerHolder(parent);
    }

    /**
     * Each call builds a separate holder; parent is not used, so each holder works only with the
     * view it inflates itself.
     */
    public ClinicDetailsBannerHolder createBannerHolder(
            ViewGroup parent) {
        ClinicDetailsBannerHolder holder = new ClinicDetailsBannerHolder();
        return holder;
    }

    public class ClinicDetailsBannerHolder implements BaseBannerViewHolder {

        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_clinic_details_banner, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.clinic_details_banner_simpledraweeview);
            return view;
        }

        @Override
        public void bind(Context context, Object data, int position) {
            // The banner data must be String values; any other type throws ClassCastException
            // here.
            String url = (String) data;
            showImage(context, url, position);
        }

        public void showImage(Context context, String url, int position) {
            imageView.setImageURI(Uri.parse(url));
        }
    }
}
