/*
 * Shows a list of query conditions, with each row drawing its name on a grey or white background
 * depending on whether it is selected. Each holder keeps the index it was last bound to. Its click
 * handler passes the clicked view and that index to the listener the holder received when it was
 * created. Call setListener before the list creates any rows, because each holder copies the
 * listener once in its constructor.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.ClinicQueryConditionItem;
import com.nornelin.callback.OnItemTouchListener;

import java.util.List;

public class ClinicConditionalAueryAdapter extends RecyclerView.Adapter<ClinicConditionalAueryAdapter.MyViewHolder> {
    private Context context;
    private List<ClinicQueryConditionItem> items;
    /**
     * This is copied into every holder that onCreateViewHolder builds, so replacing it later has
     * no effect on rows that already exist.
     */
    private OnItemTouchListener listener;

    public ClinicConditionalAueryAdapter(Context context, List<ClinicQueryConditionItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clinic_conditional_auery, parent, false);
        MyViewHolder holder = new MyViewHolder(view, listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The index is saved on the holder so that a later click reports the row it is currently
        // showing, not the row it showed before it was recycled.
        holder.position = position;

        // Both branches set the color because holders are reused. Without the white branch, a
        // reused row that was once selected would stay grey.
        if (items.get(position).isHasSelected()) {
            holder.rlRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_999999));
        } else {
            holder.rlRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        holder.tvName.setText(items.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_clinic_conditional_auery_rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.item_clinic_conditional_auery_tv_name)
        TextView tvName;
        OnItemTouchListener listener;
        /**
         * The holder starts at 0 and is overwritten on every bind. onClick reads this value.
         */
        int position = 0;

        public MyViewHolder(View itemView, OnItemTouchListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The click forwards the clicked view, which is the whole row view, and the saved row
            // index.
            listener.onItemTouch(v, position);
        }
    }

    public void setListener(OnItemTouchListener listener) {
        this.listener = listener;
    }

}
