/*
 * Renders a list of gift exchange orders, each row showing the order number, a colored shipping
 * status, the gift thumbnail, gift name, points cost and market price. onBindViewHolder reads each
 * ExchangeRecordListInfo from the list passed to the constructor. That list is kept by reference,
 * so the caller must notify the adapter after changing it. Row clicks call the listener each
 * holder captured in onCreateViewHolder, so setItemClickListener has to run before rows are
 * created.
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

public class ExchangeRecordGiftAdapter extends RecyclerView.Adapter<ExchangeRecordGiftAdapter.ViewHold> {

    private Context context;
    private List<ExchangeRecordListInfo> records;
    private OnItemTouchListener itemClickListener;

    public ExchangeRecordGiftAdapter(Context context, List<ExchangeRecordListInfo> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.exchange_record_gift_item, parent, false);
        ViewHold viewHold = new ViewHold(view, itemClickListener);
        return viewHold;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold holder, int position) {
        // Saved so that onClick can report this row's position to the listener.
        holder.position = position;
        ExchangeRecordListInfo info = records.get(position);
        // The order number follows a fixed label. A null order_sn would appear as the text "null",
        // because it goes through string concatenation.
        holder.tvOrderId.setText("订单号：" + info.getOrder_sn());
        // equals is called on the literal, so a null status matches no branch instead of throwing.
        // Only the codes "1", "6" and "0" set the status text and color; any other status clears the text.
        if ("1".equals(info.getShipping_status())){
            holder.tvOrderStatus.setText(context.getResources().getString(R.string.shipping_already_shipped));
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.color_3d96ff));
        } else if ("6".equals(info.getShipping_status())){
            holder.tvOrderStatus.setText(context.getResources().getString(R.string.shipping_already_eceived));
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else if ("0".equals(info.getShipping_status())){
            holder.tvOrderStatus.setText(context.getResources().getString(R.string.shipping_pending_delivery));
            holder.tvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.color_3d96ff));
        } else {
            // Only the text is reset here; the text color stays as the holder's previous bind left
            // it.
            holder.tvOrderStatus.setText("");
        }
        if (TextUtils.isEmpty(info.getThumb_url())){
            // The URI is still replaced when the thumbnail is missing, so a recycled holder does
            // not carry over the prior row's image URI.
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }else {
            // For example, a thumb_url of "g/1.jpg" loads imageBaseUrl + "/g/1.jpg".
            holder.simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + info.getThumb_url()));
        }
        holder.tvGoodsName.setText(info.getExchange_name());
        holder.tvGoodsIntegral.setText(info.getExchange_pay_score());
        // The price is appended after a currency label by string concatenation, with no number
        // formatting, so it appears exactly as the record's value converts to text.
        holder.tvMarketPrice.setText("市场价：¥" + info.getMarket_price());
    }

    @Override
    public int getItemCount() {
        if (records == null){
            return 0;
        }
        return records.size();
    }

    class ViewHold extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.exchange_record_gift_tv_order_id) TextView tvOrderId;
        @BindView(R.id.exchange_record_gift_tv_order_status) TextView tvOrderStatus;
        @BindView(R.id.exchange_record_gift_simpledraweeview) SimpleDraweeView simpleDraweeView;
        @BindView(R.id.exchange_record_gift_tv_goods_name) TextView tvGoodsName;
        @BindView(R.id.exchange_record_gift_tv_goods_integral) TextView tvGoodsIntegral;
        @BindView(R.id.exchange_record_gift_tv_market_price) TextView tvMarketPrice;
        int position = 0;
        OnItemTouchListener listener;

        public ViewHold(View itemView, OnItemTouchListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position recorded at the last bind.
            listener.onItemTouch(v, position);
        }
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
