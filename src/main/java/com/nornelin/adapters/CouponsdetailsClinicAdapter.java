/*
 * Lists the clinics tied to a coupon in a RecyclerView, showing each clinic's name, its address, a
 * selected or unchecked icon and its straight-line distance from the user. inflateViewHolder
 * builds each coupons_details_clinic_item row and hands it the current click listener. bindClinic
 * fills the row from the clinic at that index and stores the index for clicks. Distance reads the
 * static UserLocation coordinates at bind time, so rows show new values only when they are
 * rebound.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.nornelin.R;
import com.nornelin.bean.IntegralMallGoodsDetailsInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.UserLocation;
import com.nornelin.util.DensityUtils;

import java.util.List;

public class CouponsdetailsClinicAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<IntegralMallGoodsDetailsInfo.ClinicList> clinics;
    private OnItemTouchListener clickListener;

    public CouponsdetailsClinicAdapter(Context context, List<IntegralMallGoodsDetailsInfo.ClinicList> clinics) {
        this.context = context;
        this.clinics = clinics;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindClinic((MyViewHolder) viewHolder, i);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.coupons_details_clinic_item_tv_clinic_name)
        TextView tvClinicName;
        @BindView(R.id.coupons_details_clinic_item_img_seletc_status)
        ImageView imgSelectStatus;
        @BindView(R.id.coupons_details_clinic_item_tv_address)
        TextView tvAddress;
        @BindView(R.id.coupons_details_clinic_item_tv_distance)
        TextView tvDistance;

        int position = 0;
        OnItemTouchListener clickListener;//declare callback  interface

        public MyViewHolder(View itemView, OnItemTouchListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // If no listener was set when the holder was built, taps are ignored.
            if (clickListener != null) {
                clickListener.onItemTouch(view, position);
            }


        }

    }

    public @NonNull
    MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.coupons_details_clinic_item, parent, false);
        // The listener is copied in here, so it must be set before rows are inflated; holders
        // built earlier keep the old value.
        MyViewHolder viewHolder = new MyViewHolder(viewRoot, clickListener);
        return viewHolder;
    }


    public void bindClinic(@NonNull MyViewHolder viewHold, int position) {
        // Stored first so that clicks report the row the holder now shows.
        viewHold.position = position;
        viewHold.tvClinicName.setText(clinics.get(position).getClinic_name());
        viewHold.tvAddress.setText(clinics.get(position).getClinic_address());

        // Both icons are set explicitly so that a recycled holder does not keep the previous
        // clinic's selection state.
        if (clinics.get(position).isHasSelected()) {
            viewHold.imgSelectStatus.setImageResource(R.drawable.select);
        } else {
            viewHold.imgSelectStatus.setImageResource(R.drawable.unchecked);
        }

        // A zero in any of the four coordinates is treated as unknown, and the row shows the
        // no_distance text instead.
        if (UserLocation.latitude != 0 && UserLocation.longitude != 0 && clinics.get(position).getLatitude() != 0 && clinics.get(position).getLongitude() != 0) {
            // calculateLineDistance returns metres, and dividing by 1000 gives kilometres: 2345 m
            // becomes 2.345, which is then formatted with the #0.00 pattern and given the km
            // suffix.
            float kM = AMapUtils.calculateLineDistance(new LatLng(UserLocation.latitude, UserLocation.longitude), new LatLng(clinics.get(position).getLatitude(), clinics.get(position).getLongitude())) / 1000;
            viewHold.tvDistance.setText(DensityUtils.format(kM, "#0.00") + "km");
        } else {
            viewHold.tvDistance.setText(context.getResources().getString(R.string.no_distance));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (clinics == null) {
            return 0;
        }
        return clinics.size();
    }

    public void setClickListener(OnItemTouchListener listener) {
        this.clickListener = listener;
    }
}
