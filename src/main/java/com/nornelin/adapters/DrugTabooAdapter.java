/*
 * Fills a grid with drug taboo entries, each an image and a title. setTaboos copies entries into a
 * list the adapter owns and refreshes the grid. getView recycles row views by keeping a
 * DrugTabooHolder in each view's tag.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.bean.DrugDetailsInfo;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class DrugTabooAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter and filled by copying, so changes the caller makes to its own list
     * afterwards are not seen.
     */
    private List<DrugDetailsInfo.TabooList> taboos = new ArrayList<>();

    public DrugTabooAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (taboos == null) {
            return 0;
        }
        return taboos.size();
    }

    @Override
    public Object getItem(int position) {
        // Entries are not exposed through the adapter, and every row id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrugTabooHolder holder = null;
        // Only a fresh view is inflated and searched for its children; a recycled view gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new DrugTabooHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drug_details_gridview, null);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.drug_details_gridview_simpledraweeview);
            holder.titleView = (TextView) convertView.findViewById(R.id.drug_details_gridview_tv_lable_name);
            convertView.setTag(holder);
        } else {
            holder = (DrugTabooHolder) convertView.getTag();
        }

        // A null or empty image path gives an empty URI; otherwise the path is appended to
        // AppConfig.imageBaseUrl after a "/".
        if (TextUtils.isEmpty(taboos.get(position).getImage_url())) {
            holder.imageView.setImageURI(Uri.parse(""));
        } else {
            holder.imageView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + taboos.get(position).getImage_url()));
        }
        holder.titleView.setText(taboos.get(position).getTitle());

        return convertView;
    }

    public void setTaboos(List<DrugDetailsInfo.TabooList> taboos) {
        // Clearing first means each call replaces the entries instead of adding to them; passing
        // null makes addAll throw NullPointerException after the old entries are already cleared.
        this.taboos.clear();
        this.taboos.addAll(taboos);
        notifyDataSetChanged();
    }

    class DrugTabooHolder {
        SimpleDraweeView imageView;
        TextView titleView;
    }
}
