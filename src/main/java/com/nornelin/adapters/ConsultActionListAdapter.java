/*
 * Provides a consult-action list with a fixed number of rows. Each row is inflated from the
 * action-list layout, and the holder binds its image, name, integral and price views. No data
 * source is held and onBindViewHolder sets nothing, so each row shows the views exactly as
 * inflated.
 */
package com.nornelin.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ConsultActionListAdapter extends RecyclerView.Adapter<ConsultActionListAdapter.DetialDrugViewHolder> {

    @Override
    @NonNull
    public DetialDrugViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context because the adapter stores no Context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consult_action_list, parent, false);
        DetialDrugViewHolder holder = new DetialDrugViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DetialDrugViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count does not depend on any data. The list always shows four rows.
        return 4;
    }


    /**
     * This holder only keeps references to the four views and does not handle clicks.
     */
    class DetialDrugViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_consult_action_simpledraweeview)
        SimpleDraweeView simpledraweeview;
        @BindView(R.id.item_consult_action_tv_name)
        TextView tvName;
        @BindView(R.id.item_consult_action_tv_integral)
        TextView tvIntegral;
        @BindView(R.id.item_consult_action_tv_price)
        TextView tvPrice;

        public DetialDrugViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
