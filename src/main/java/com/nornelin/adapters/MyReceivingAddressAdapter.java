/*
 * Shows receiving addresses in a RecyclerView. Each bind writes the name, phone and a joined
 * address line into the row, marks the default address, and shows a selection mark only in select
 * mode. The edit text and the whole row each get a fresh click handler on every bind. Both
 * handlers read their listener field when tapped, not when bound, so either setter may be called
 * at any time before the first tap.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.ReceivingAddressInfo;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.callback.OnItemTouchListener;

import java.util.List;

/**
 * 功能描述：我的收货地址列表适配器
 */
public class MyReceivingAddressAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ReceivingAddressInfo> addressList;
    /**
     * Only the value 2 shows the selection icon. Any other value hides it.
     */
    private int selectMode;//2：用于选择

    public MyReceivingAddressAdapter(Context context, List<ReceivingAddressInfo> addressList, int selectMode) {
        this.context = context;
        this.addressList = addressList;
        this.selectMode = selectMode;
    }

    @Override
    public int getItemCount() {

        if (addressList == null) {
            return 0;
        } else {
            return addressList.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindAddress((ViewHolder) holder, position);
    }

    @NonNull

    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used, so every row comes from my_receiving_address_item.
        View view = LayoutInflater.from(context).inflate(R.layout.my_receiving_address_item, parent, false);

        return new ViewHolder(view);
    }

    public void bindAddress(@NonNull ViewHolder holder, final int position) {
        holder.position = position;
        // The listener captures this bind's position, and a rebind replaces it. A tap on edit is
        // routed to the long-click callback.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editListener.onItemLongClick(view, position);
            }
        });
        ReceivingAddressInfo returnAddressInfo = addressList.get(position);
        holder.tvName.setText(returnAddressInfo.getName());
        holder.tvPhone.setText(returnAddressInfo.getPhone_number());
        // Only the exact value 1 counts as default.
        if (returnAddressInfo.getIs_default() == 1) {
            // Province, city, district and the detail address are joined with no separator, behind
            // a blue "[默认]" tag written as HTML markup.
            String defaultAddress = "<font color='#3f97ff'>[默认]</font>" + returnAddressInfo.getProvince().getName() + returnAddressInfo.getCity().getName() + returnAddressInfo.getDistrict().getName() + returnAddressInfo.getAddress();
            // FROM_HTML_MODE_LEGACY exists only from API 24. Older devices use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= 24) {
                holder.tvAddress.setText(Html.fromHtml(defaultAddress, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.tvAddress.setText(Html.fromHtml(defaultAddress));
            }
        } else {
            holder.tvAddress.setText(returnAddressInfo.getProvince().getName() + returnAddressInfo.getCity().getName() + returnAddressInfo.getDistrict().getName() + returnAddressInfo.getAddress());
        }

        // The icon reflects the item's own selected flag. This method never changes that flag.
        if (2 == selectMode) {
            holder.imgSelectSign.setVisibility(View.VISIBLE);
            if (returnAddressInfo.isHasSelected()) {
                holder.imgSelectSign.setImageResource(R.drawable.select);
            } else {
                holder.imgSelectSign.setImageResource(R.drawable.unchecked);
            }
        } else {
            holder.imgSelectSign.setVisibility(View.GONE);
        }

        // Tapping anywhere on the row reports the position bound here to itemClickListener.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemTouch(view, position);
            }
        });
    }


    private OnItemTouchListener itemClickListener;

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemLongClickListener editListener;

    public void setEditListener(OnItemLongClickListener editListener) {
        this.editListener = editListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_receiving_address_tv_edit)
        TextView tvEdit;
        @BindView(R.id.my_receiving_address_tv_name)
        TextView tvName;
        @BindView(R.id.my_receiving_address_tv_phone)
        TextView tvPhone;
        @BindView(R.id.my_receiving_address_tv_address)
        TextView tvAddress;
        @BindView(R.id.my_receiving_address_img_select_sign)
        ImageView imgSelectSign;
        int position = 0;
        /**
         * The whole row view is kept so bindAddress can attach the row click handler to it.
         */
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;

        }


    }
}
