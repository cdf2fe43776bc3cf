/*
 * Binds a list of RecommendedClinicInfo to a two-column grid. getView inflates a cell or reuses
 * one from the tag-held ViewHolder, then fills in the name, the recommendation reason and the
 * first thumbnail. It hides the divider line for cells in the last row.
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
import com.nornelin.bean.RecommendedClinicInfo;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendedClinicAdapter extends BaseAdapter {

    private Context context;
    private List<RecommendedClinicInfo> clinics;

    public RecommendedClinicAdapter(Context context, List<RecommendedClinicInfo> clinics) {
        this.context = context;
        this.clinics = clinics;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a position.
        return clinics == null ? 0 : clinics.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            // Passing the grid as parent with attachToRoot false applies the item layout's own
            // layout params without adding the view to the grid twice.
            view = LayoutInflater.from(context).inflate(R.layout.recommended_clinicsgrideview_item, viewGroup, false);
            holder = new ViewHolder(view);
            holder.clinicImage = (SimpleDraweeView) view.findViewById(R.id.recommended_clinicsgrideview_item_simpledraweeview);
            holder.nameView = (TextView) view.findViewById(R.id.recommended_clinicsgrideview_item_tv_name);
            holder.describeView = (TextView) view.findViewById(R.id.recommended_clinicsgrideview_item_tv_describe);
            holder.lineView = view.findViewById(R.id.recommended_clinicsgrideview_item_line);
            // Set only when the cell is first inflated; a recycled cell keeps the position it was
            // created for.
            holder.position = i;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nameView.setText(clinics.get(i).getName());
        holder.describeView.setText(clinics.get(i).getRec_reason());
        // An image URL is built only when the thumbnail array is non-null and non-empty and its
        // first entry is non-empty, and only index 0 is ever shown: ["a.png","b.png"] gives
        // imageBaseUrl + "/a.png".
        if (clinics.get(i).getThumb_url() != null && (clinics.get(i).getThumb_url().length != 0 && !TextUtils.isEmpty(clinics.get(i).getThumb_url()[0]))) {
            holder.clinicImage.setImageURI(Uri.parse(AppConfig.imageBaseUrl+"/"+clinics.get(i).getThumb_url()[0]));
        } else {
            // The empty Uri replaces whatever image a recycled cell was still showing.
            holder.clinicImage.setImageURI(Uri.parse(""));
        }
        // items in the bottom row of the two-column grid have no divider line
        if (i / 2 == (clinics.size() - 1) / 2) {
            // Integer division gives the row index, e.g. with 6 items the last row is (6-1)/2 = 2,
            // so positions 4 and 5 hide the line.
            holder.lineView.setVisibility(View.GONE);
        } else {
            // Reset to visible because a recycled view may come from a bottom-row cell. For
            // example, with 5 items only position 4 hides the line.
            holder.lineView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Caches the child views so findViewById runs once per inflated cell rather than on every
     * bind.
     */
    class ViewHolder {


        SimpleDraweeView clinicImage;
        TextView nameView;
        TextView describeView;


        View itemView;
        View lineView;


        int position = 0;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

    }

}
