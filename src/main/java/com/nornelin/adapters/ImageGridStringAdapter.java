/*
 * Fills a grid with images from an array of relative paths, each prefixed with
 * AppConfig.imageBaseUrl. getView recycles cells by keeping an ImageGridStringHolder in each
 * view's tag.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nornelin.R;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageGridStringAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible and not copied, so code that changes the array changes what later binds
     * show; a null array yields an empty grid.
     */
    String[] imageUrls;

    public ImageGridStringAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        if (imageUrls == null) {
            return 0;
        } else {
            return imageUrls.length;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridStringHolder holder = null;
        // Only a fresh view is inflated; recycled views get their holder back from the tag.
        if (convertView == null) {
            holder = new ImageGridStringHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_grid_item_img, null);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.grid_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridStringHolder) convertView.getTag();
        }
        // A path such as "a/b.jpg" becomes imageBaseUrl + "/a/b.jpg", with no check for empty
        // paths.
        holder.imageView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + imageUrls[position]));
        return convertView;
    }

    class ImageGridStringHolder {
        SimpleDraweeView imageView;
    }
}
