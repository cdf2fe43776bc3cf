/*
 * Fills a RecyclerView list of exchange records, one row per ExchangeRecordListInfo, showing
 * clinic, order status, thumbnail, goods name, points cost, market price, validity date and an
 * action label. onCreateViewHolder inflates a row and wraps it in a ViewHold whose fields are
 * bound by ButterKnife. onBindViewHolder forwards to bindItem, which picks the status text,
 * colours and action label from the record's pay and order status strings. Row clicks go from the
 * holder to the OnItemTouchListener along with the row's last bound position.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.ExchangeRecordListInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ExchangeRecordVoucherAdapter extends RecyclerView.Adapter{
        
    /**
     * Backing list read by position on each bind; when it is null, getItemCount reports 0 and no
     * row is ever bound.
     */
    private List<ExchangeRecordListInfo> items;
    /**
     * Handed to each holder as it is created, so it reaches only holders created after
     * setItemClickListener is called.
     */
    private OnItemTouchListener itemClickListener;
    private Context context;
    
    public ExchangeRecordVoucherAdapter(Context context, List<ExchangeRecordListInfo> items) {
        this.context = context;
        this.items = items;
    }
    
    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.exchange_record_voucher_item, parent, false);
        ViewHold lookImageAdapter = new ViewHold(view, itemClickListener);
        return lookImageAdapter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning a ViewHold for every view type.
        bindItem((ViewHold) holder, position);
    }

    public void bindItem(@NonNull ViewHold holder, int position) {
        // Kept on the holder so its click handler can report which row was tapped.
        holder.position = position;
        
        ExchangeRecordListInfo exchangeRecordListInfo = items.get(holder.position);

        holder.tvClinicName.setText(exchangeRecordListInfo.getClinic_name());

        // Pay status is checked first: a pay status of "0" chooses between the two unpaid states
        // by order status, and only other pay statuses reach the order status checks below. For
        // example, pay "0" with order "4" shows pending_payment, not to_be_used.
        if ("0".equals(exchangeRecordListInfo.getPay_status())){
            if ("2".equals(exchangeRecordListInfo.getOrder_status())){
                holder.tvOrderStatus.setText(context.getResources().getString(R.string.order_have_been_cancelled));
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(context,R.color.color_a9a9a9));

                // Every branch sets visibility, background, text colour and text on the same
                // views, because a recycled row otherwise keeps the look of the record it showed
                // before.
                holder.tvTermValidity.setVisibility(View.GONE);
                holder.tv_oOperation.setBackgroundResource(R.drawable.corner4dp_white_bg_stroke_a9a9a9);
                holder.tv_oOperation.setTextColor(ContextCompat.getColor(context,R.color.color_a9a9a9));
                holder.tv_oOperation.setText(context.getResources().getString(R.string.delete_order));

            }else {
                holder.tvOrderStatus.setText(context.getResources().getString(R.string.pending_payment));
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(context,R.color.color_3d96ff));

                holder.tvTermValidity.setVisibility(View.GONE);
                holder.tv_oOperation.setBackgroundResource(R.drawable.corner4dp_white_bg_stroke_3d96ff);
                holder.tv_oOperation.setTextColor(ContextCompat.getColor(context,R.color.color_3d96ff));
                holder.tv_oOperation.setText(context.getResources().getString(R.string.payment));
            }
        }else if ("4".equals(exchangeRecordListInfo.getOrder_status())){
            holder.tvOrderStatus.setText(context.getResources().getString(R.string.to_be_used));
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(context,R.color.color_3d96ff));

            holder.tvTermValidity.setVisibility(View.VISIBLE);
            holder.tvTermValidity.setText("有效期至："+exchangeRecordListInfo.getDue_time());
            holder.tv_oOperation.setBackgroundResource(R.drawable.corner4dp_white_bg_stroke_3d96ff);
            holder.tv_oOperation.setTextColor(ContextCompat.getColor(context,R.color.color_3d96ff));
            holder.tv_oOperation.setText(context.getResources().getString(R.string.see_voucher_code));

        }else if ("5".equals(exchangeRecordListInfo.getOrder_status())){
            holder.tvOrderStatus.setText(context.getResources().getString(R.string.to_be_evaluated));
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(context,R.color.color_3d96ff));

            holder.tvTermValidity.setVisibility(View.VISIBLE);
            holder.tvTermValidity.setText("有效期至："+exchangeRecordListInfo.getDue_time());
            holder.tv_oOperation.setBackgroundResource(R.drawable.corner4dp_white_bg_stroke_3d96ff);
            holder.tv_oOperation.setTextColor(ContextCompat.getColor(context,R.color.color_3d96ff));
            holder.tv_oOperation.setText(context.getResources().getString(R.string.evaluate));

        }else if ("3".equals(exchangeRecordListInfo.getOrder_status())){
            holder.tvOrderStatus.setText(context.getResources().getString(R.string.overdue));
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(context,R.color.color_a9a9a9));

            holder.tvTermValidity.setVisibility(View.VISIBLE);
            holder.tvTermValidity.setText("有效期至："+exchangeRecordListInfo.getDue_time());
            holder.tv_oOperation.setBackgroundResource(R.drawable.corner4dp_white_bg_stroke_a9a9a9);
            holder.tv_oOperation.setTextColor(ContextCompat.getColor(context,R.color.color_a9a9a9));
            holder.tv_oOperation.setText(context.getResources().getString(R.string.delete_order));

        }else {
            holder.tvOrderStatus.setText(context.getResources().getString(R.string.order_completed));
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(context,R.color.color_a9a9a9));

            holder.tvTermValidity.setVisibility(View.VISIBLE);
            holder.tvTermValidity.setText("有效期至："+exchangeRecordListInfo.getDue_time());
            holder.tv_oOperation.setBackgroundResource(R.drawable.corner4dp_white_bg_stroke_a9a9a9);
            holder.tv_oOperation.setTextColor(ContextCompat.getColor(context,R.color.color_a9a9a9));
            holder.tv_oOperation.setText(context.getResources().getString(R.string.order_completed));
        }

        // An empty or null thumbnail path loads an empty Uri instead of joining the base URL with
        // a bare slash. Otherwise the path is appended after a slash, so "a.png" becomes
        // AppConfig.imageBaseUrl + "/a.png".
        if (TextUtils.isEmpty(exchangeRecordListInfo.getThumb_url())){
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }else {
            holder.simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl+"/"+exchangeRecordListInfo.getThumb_url()));
        }
        holder.tvGoodsName.setText(exchangeRecordListInfo.getExchange_name());

        holder.tvGoodsIntegral.setText(exchangeRecordListInfo.getExchange_pay_score()+" 积分");
        holder.tvMarketPrice.setText("市场价："+"¥"+exchangeRecordListInfo.getMarket_price());

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list so the RecyclerView shows no rows.
        if (items == null ){
            return 0;
        }
        return items.size();
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Row holder whose fields are filled by ExchangeRecordVoucherAdapter$ViewHold_ViewBinding
     * through ButterKnife.bind; they must stay non-private for that class to assign them.
     */
    class ViewHold extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.exchange_record_voucher_tv_clinic_name)
        TextView tvClinicName ;
        @BindView(R.id.exchange_record_voucher_tv_order_status)
        TextView tvOrderStatus ;
        @BindView(R.id.exchange_record_voucher_simpledraweeview)
        SimpleDraweeView simpleDraweeView ;
        @BindView(R.id.exchange_record_voucher_tv_goods_name)
        TextView tvGoodsName ;
        @BindView(R.id.exchange_record_voucher_tv_goods_integral)
        TextView tvGoodsIntegral ;
        @BindView(R.id.exchange_record_voucher_tv_market_price)
        TextView tvMarketPrice ;
        @BindView(R.id.exchange_record_voucher_tv_term_validity)
        TextView tvTermValidity ;
        @BindView(R.id.exchange_record_voucher_tv_operation)
        TextView tv_oOperation ;

        OnItemTouchListener listener;

        /**
         * Overwritten on every bind with the adapter position at bind time, which is the value
         * onClick reports.
         */
        int position = 0;
        public ViewHold(View view, OnItemTouchListener listener) {
            super(view);
            ButterKnife.bind(this,view);
            this.listener = listener;
            // The whole row view is the click target, so a tap anywhere on the item reaches
            // onClick.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemTouch(view,position);
        }
    }
}
