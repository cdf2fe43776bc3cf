/*
 * Feeds a RecyclerView with clinic rows and an optional header row. getItemViewType marks position
 * 0 as type 0 only when a header view is set; onCreateViewHolder reuses that single header view
 * for type 0 and inflates item_clinic for the rest. ClinicViewHolder looks up a different set of
 * child views for each kind. bindClinicHolder fills the header's background and back button, or
 * maps the adapter position to a list index and fills the clinic's thumbnail, name, distance,
 * stars, service count, badge and coupons. Holders copy holderClickListener when they are built,
 * so it must be set before rows are created.
 */
package com.nornelin.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.nornelin.R;
import com.nornelin.bean.ClinicItemInfo;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.util.DensityUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * RecyclerView adapter for the clinic list. Once a header view is set, position 0 is drawn with
 * that header and position n shows clinics[n - 1].
 */
public class ClinicListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list itself is kept, not a copy, so later changes to it show after the caller
     * notifies the adapter.
     */
    private List<ClinicItemInfo> clinics;
    private OnItemLongClickListener itemClickListener;
    private OnItemTouchListener holderClickListener;
    private View headerView;
    /**
     * Relative path of the header background; while it is empty, the header image gets an empty
     * URI.
     */
    private String imagePath = "";//医馆背景图片
    /**
     * Receives an empty message each time a clinic row is bound.
     */
    private Handler handler;

    public ClinicListAdapter(Context context, List<ClinicItemInfo> clinics, boolean headerVisible) {
        this.context = context;
        this.clinics = clinics;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindClinicHolder((ClinicViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createClinicHolder(parent, viewType);
    }

    /**
     * 布局类型区分,第0位为头添布局
     */
    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a clinic row of type 1.
        if (null == headerView) {
            return 1;//返回值为1时,布局变为子布局
        }

        if (position == 0) {
            return 0;//表示为父布局
        }
        return 1;//返回值为1时,布局变为子布局
    }

    @NonNull
    public ClinicViewHolder createClinicHolder(@NonNull ViewGroup parent, int viewType) {
        // e.g. inflate a layout and create the ViewHolder
        if (null != headerView && viewType == 0) {
            // All type-0 rows share the one headerView instance, which is why only position 0 may
            // have that type.
            return new ClinicViewHolder(headerView, holderClickListener);
        }
        // inflate the item layout for regular rows
        View view = LayoutInflater.from(context).inflate(R.layout.item_clinic, parent, false);
        return new ClinicViewHolder(view, holderClickListener);
    }

    public void bindClinicHolder(@NonNull final ClinicViewHolder holder, final int position) {
        //根据布局类型来区分是IteHolder或者HeaderHolder
        if (getItemViewType(position) == 0) {
            // The header is rebound from imagePath on each bind, so a changed path shows only
            // after the header row is bound again.
            if (TextUtils.isEmpty(imagePath)) {
                holder.backgroundImage.setImageURI(Uri.parse(""));
            } else {
                holder.backgroundImage.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + imagePath));
            }
            // Only position 0 reaches this branch, so the back button always reports position 0 to
            // itemClickListener.
            holder.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(view, position);
                    }
                }
            });
        } else {
            // The header takes position 0, so clinic indices shift by one. With a header, position
            // 3 reads clinics[2]; without one, it reads clinics[3]. holder.position is also what
            // onClick reports.
            holder.position = headerView == null ? position : position - 1;
            ClinicItemInfo item = clinics.get(holder.position);
            // thumb_url is an array and only its first entry is shown; a null or empty array gives
            // an empty URI.
            if (item.getThumb_url() == null || item.getThumb_url().length == 0) {
                holder.thumbImage.setImageURI(Uri.parse(""));
            } else {
                holder.thumbImage.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + item.getThumb_url()[0]));
            }
            holder.nameView.setText(item.getName());

            float distance = 0;
            // A coordinate of exactly 0 counts as no user location. The clinic's latitude and
            // longitude are strings, and Double.parseDouble throws NumberFormatException if they
            // are not numeric.
            if (UserLocation.latitude != 0 && UserLocation.longitude != 0 &&
                    !TextUtils.isEmpty(item.getLatitude()) && !TextUtils.isEmpty(item.getLongitude())) {
                // calculateLineDistance returns metres, and dividing by 1000f gives kilometres:
                // 1500 m becomes 1.5 before it is formatted with the "#0.00" pattern and given the
                // km suffix.
                distance = AMapUtils.calculateLineDistance(new LatLng(UserLocation.latitude, UserLocation.longitude), new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()))) / 1000f;
                holder.distanceView.setText(DensityUtils.formatNumber(distance, "#0.00") + "km");
            } else {
                // Shown whenever the user location or the clinic's coordinates are missing.
                holder.distanceView.setText(context.getResources().getString(R.string.no_distance));
            }

            //星星
            if (item.getStars() == 5) {
                holder.starView.setBackgroundResource(R.drawable.clinic_star_five);
            } else if (item.getStars() == 4) {
                holder.starView.setBackgroundResource(R.drawable.clinic_star_four);
            } else if (item.getStars() == 3) {
                holder.starView.setBackgroundResource(R.drawable.clinic_star_three);
            } else {
                // Any star count other than 5, 4 or 3, including 0 or values above 5, falls back
                // to this drawable.
                holder.starView.setBackgroundResource(R.drawable.clinic_star_three_follow);
            }

            // Reports the raw adapter position, not the shifted list index, to the same
            // itemClickListener that the header back button uses.
            holder.starView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(view, position);
                    }
                }
            });

            // Concatenating with "" hands setText a String.
            holder.serviceCountView.setText(item.getService_count() + "");

            //认证标识
            if (item.getIs_authentication() == 1) {
                holder.authBadge.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space, so the row layout does not shift between
                // authenticated and other clinics.
                holder.authBadge.setVisibility(View.INVISIBLE);
            }

            // notify the handler each time an item is bound
            if (position >= 0 && handler != null) {
                // Sent on every bind of a clinic row, so scrolling back over rows sends the
                // message again.
                handler.sendEmptyMessage(10011);
            }

            // coupon_8 flag
            if (Integer.parseInt(item.getCoupon_8_flag()) > 0) {
                holder.couponFlagLayout.setVisibility(View.VISIBLE);
            } else {
                // Hides the flag when the parsed value is 0 or negative; Integer.parseInt throws
                // NumberFormatException when the flag string is null or not an integer.
                holder.couponFlagLayout.setVisibility(View.GONE);
            }

            //优惠信息
            if (item.getCoupon_list() == null || item.getCoupon_list().size() == 0) {
                holder.couponLayout.setVisibility(View.GONE);
            } else {
                holder.couponLayout.setVisibility(View.VISIBLE);
                // Joins the coupons as 满{condition}减{discount}, separated by a full-width comma
                // with none after the last: coupons (100, 10) and (200, 30) give 满100减10，满200减30.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < item.getCoupon_list().size(); i++) {
                    sb.append("满").append(item.getCoupon_list().get(i).getCoupon_condition_price()).append("减").append(item.getCoupon_list().get(i).getCoupon_discounts_price());
                    if (i != item.getCoupon_list().size() - 1) {
                        sb.append("，");
                    }
                }
                holder.couponText.setText(sb.toString());
            }
        }

    }

    /**
     * With 10 clinics and a header this returns 11; without a header it returns 10.
     */
    @Override
    public int getItemCount() {
        // The header adds one row to the count.
        return headerView == null ? clinics.size() : clinics.size() + 1;
    }

    /**
     * Existing holders keep the listener they were built with, so a later call reaches only rows
     * created afterwards.
     */
    public void setHolderClickListener(OnItemTouchListener holderClickListener) {
        this.holderClickListener = holderClickListener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 添加头部填充布局 后 就可以显示头部布局了
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Tells the RecyclerView that a row appeared at the top, so the existing clinic rows move
        // down by one position.
        notifyItemInserted(0);
    }

    public void setItemClickListener(OnItemLongClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Does not notify the adapter; the new path is used the next time the header is bound.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Wraps either the header or a clinic row; the fields that belong to the other kind stay null.
     */
    class ClinicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView thumbImage;
        TextView nameView;
        TextView distanceView;
        SimpleDraweeView backgroundImage;
        ImageView backButton;

        /**
         * The list index used by onClick, set in bindClinicHolder; it stays 0 for the header.
         */
        int position = 0;
        OnItemTouchListener clickListener;

        TextView serviceCountView;
        TextView authBadge;
        ImageView starView;
        LinearLayout couponFlagLayout;
        LinearLayout couponLayout;
        TextView couponText;


        public ClinicViewHolder(View itemView, OnItemTouchListener clickListener) {
            super(itemView);
            // An identity comparison with the adapter's current headerView decides which child
            // views to look up.
            if (itemView == headerView) {
                backgroundImage = (SimpleDraweeView) itemView.findViewById(R.id.clinic_list_simpledraweeview_bg);
                backButton = (ImageView) itemView.findViewById(R.id.clinic_list_img_back);
            } else {
                thumbImage = (SimpleDraweeView) itemView.findViewById(R.id.item_clinic_simpledraweeview);
                nameView = (TextView) itemView.findViewById(R.id.item_clinic_tv_clinic_name);
                distanceView = (TextView) itemView.findViewById(R.id.item_clinic_tv_clinic_distance);

                serviceCountView = (TextView) itemView.findViewById(R.id.item_clinic_tv_clinic_service_count);
                authBadge = (TextView) itemView.findViewById(R.id.item_clinic_tv_authentication);
                starView = (ImageView) itemView.findViewById(R.id.item_clinic_img_clinic_star);
                couponFlagLayout = (LinearLayout) itemView.findViewById(R.id.item_clinic_ll_coupon_8_flag);
                couponLayout = (LinearLayout) itemView.findViewById(R.id.item_clinic_ll_coupon);
                couponText = (TextView) itemView.findViewById(R.id.item_clinic_tv_coupon);

                // Only clinic rows get the click listener. The name's maximum width is the screen
                // width minus 180dp, and the context cast requires an Activity, otherwise it
                // throws ClassCastException.
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);

                //要通过代码设置名称控件的最大宽度
                nameView.setMaxWidth(DensityUtils.screenWidth((Activity) context) - DensityUtils.dp2px(context, 180));
            }
        }

        /**
         * Forwards the list index, not the adapter position; clickListener is null unless
         * setHolderClickListener was called before the row was created.
         */
        @Override
        public void onClick(View view) {
            //根据position参数可以进行相应的业务跳转，这里传递给具体对应的业务代码
            clickListener.onItemTouch(view, position);
        }
    }


}
