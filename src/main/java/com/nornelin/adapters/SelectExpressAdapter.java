/*
 * Shows a list of shipping options in a RecyclerView, one name per row, and reports taps by row
 * index. Each holder receives the listener set at its creation and registers itself as its row's
 * click handler. onBindViewHolder records the index and sets the name from the entry's
 * getShipping_name. A null list gives zero rows.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.ExpressInfo;
import com.nornelin.callback.OnItemTouchListener;

import java.util.List;

public class SelectExpressAdapter extends RecyclerView.Adapter<SelectExpressAdapter.ViewHold>{
    private Context context;
    private List<ExpressInfo> expressList;
    /**
     * Read only when holders are created, so it must be set before rows are first built for taps
     * on them to reach it.
     */
    private OnItemTouchListener listener;

    public SelectExpressAdapter(Context context, List<ExpressInfo> expressList) {
        this.context = context;
        this.expressList = expressList;
    }

    public void setListener(OnItemTouchListener listener){this.listener=listener;}

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent supplies LayoutParams without attaching the row, so the root's layout width
        // and height from the XML are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_select_express, viewGroup, false);
        ViewHold viewHold = new ViewHold(view,listener);
        return viewHold;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold viewHold, int i) {
        // Kept on the holder so a tap reports the current index even after the holder is recycled
        // for another row.
        viewHold.position=i;
        viewHold.tvName.setText(expressList.get(i).getShipping_name());
    }

    @Override
    public int getItemCount() {
        if(expressList==null){
            return 0;
        }
        return expressList.size();
    }

    class ViewHold extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_select_express_tv_name)TextView tvName;
        OnItemTouchListener listener;
        int position=0;
        public ViewHold(View itemView,OnItemTouchListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.listener=listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the row index from the latest bind together with the tapped row view.
            listener.onItemTouch(view,position);
        }
    }
}
