/*
 * Renders a List of AlarmClockInfo into item_alarm_clock rows showing name, time and a daily
 * count, plus a toggle switch. Two listeners are involved. The item-click listener is copied into
 * each holder at creation and gets the view and position on a row click. The toggle listener stays
 * on the adapter, is read only when a switch changes, and gets the new checked state and the row
 * position. Bind order is fixed: remove the toggle's listener, set its state, then attach a fresh
 * listener.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.AlarmClockInfo;
import com.nornelin.callback.CheckedChangeListener;
import com.nornelin.callback.OnItemTouchListener;

import java.util.List;

public class AlarmClockListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Held by reference; a null list gives a count of 0.
     */
    private List<AlarmClockInfo> alarmClocks;

    /**
     * Copied into each holder when it is created, so it must be set before rows are made to reach
     * them.
     */
    private OnItemTouchListener itemClickListener;

    /**
     * Read only when a toggle fires, not captured at bind, so replacing it affects every existing
     * row.
     */
    private CheckedChangeListener toggleListener;

    public AlarmClockListAdapter(Context context, List<AlarmClockInfo> alarmClocks) {
        this.context = context;
        this.alarmClocks = alarmClocks;
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setToggleListener(CheckedChangeListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates AlarmClockListViewHolder.
        bindViewHolder((AlarmClockListAdapter.AlarmClockListViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @NonNull
    public AlarmClockListViewHolder newViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_alarm_clock, viewGroup, false);
        return new AlarmClockListViewHolder(v, itemClickListener);
    }

    public void bindViewHolder(@NonNull AlarmClockListViewHolder myViewHolder, final int position) {
        myViewHolder.position = position;

        myViewHolder.tvName.setText(alarmClocks.get(position).getName());
        myViewHolder.tvTimeSlot.setText(alarmClocks.get(position).getDrug_time());
        // A drug rate of 3 shows as "一日3次".
        myViewHolder.tvnum.setText("一日" + alarmClocks.get(position).getDrug_rate() + "次");
        // Only an enable value of 1 shows as checked. Any other value shows unchecked. The previous
        // bind's listener is taken off first, so a recycled row does not report this change for
        // the row it showed before.
        myViewHolder.toggleBtn.setOnCheckedChangeListener(null);
        if (1 == alarmClocks.get(position).getEnable()) {
            myViewHolder.toggleBtn.setChecked(true);
        } else {
            myViewHolder.toggleBtn.setChecked(false);
        }

        myViewHolder.toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The position reported is the one captured at this bind; each rebind installs a
                // new listener carrying the row's new index.
                toggleListener.onCheckedChange(b, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (alarmClocks == null) {
            return 0;
        }
        return alarmClocks.size();
    }

    class AlarmClockListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        /*药品名*/
        TextView tvName;
        @BindView(R.id.tv_time_slot)
        /*时间点*/
        TextView tvTimeSlot;
        @BindView(R.id.tv_num)
        /*服药剂数*/
        TextView tvnum;
        @BindView(R.id.toggle_btn)
        ToggleButton toggleBtn;
        /**
         * Overwritten at each bind; onClick reports this value.
         */
        int position = 0;

        com.nornelin.callback.OnItemTouchListener listener;

        public AlarmClockListViewHolder(View view, com.nornelin.callback.OnItemTouchListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemTouch(view, position);
        }
    }
}
