/*
 * Lists notifications in a RecyclerView. Each row shows the notice time, shortened to a clock time
 * when the notice falls on the day the adapter was built, along with the content text. The type id
 * decides whether the row shows a thumbnail or a "view details" area. The click listener is handed
 * to each holder when it is created, so setClickListener must come before rows are inflated.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.NotifyInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.nornelin.util.DensityUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 功能描述：消息助手消息通知列表适配器
 */
public class NotifyingAssistantAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NotifyInfo> notifyList;

    public NotifyingAssistantAdapter(Context context, List<NotifyInfo> notifyList) {
        this.context = context;
        this.notifyList = notifyList;
        // The current date is captured only once. A row shown after midnight is still compared
        // against the day the adapter was built.
        todayDate = DensityUtils.formatCurrentDate("yyyy-M-d");
    }

    @Override
    public int getItemCount() {
        if (notifyList == null) {
            return 0;
        } else {
            return notifyList.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindNotify((MyViewHolder) holder, position);
    }

    @NonNull

    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used, so every row comes from item_notifying_assistant.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notifying_assistant, parent, false);

        return new MyViewHolder(view, clickListener);
    }

    /**
     * This holds the construction-time day in the pattern "yyyy-M-d". Its format must match the
     * pattern used in bindNotify, or no notice would ever compare as today.
     */
    private String todayDate;

    public void bindNotify(@NonNull MyViewHolder holder, int position) {
        holder.position = position;
        NotifyInfo notify = notifyList.get(position);
        // The notice time must be a numeric string; otherwise Long.parseLong throws. If both days
        // format the same, say "2024-3-7", the row shows only "HH:mm". Otherwise it uses the
        // month-day pattern.
        String tempTodayDate = DensityUtils.formatDate(Long.parseLong(notify.getNotice_time()), "yyyy-M-d");
        if (todayDate.equals(tempTodayDate)) {
            holder.tvTime.setText(DensityUtils.formatDate(Long.parseLong(notify.getNotice_time()), "HH:mm"));
        } else {
            holder.tvTime.setText(DensityUtils.formatDate(Long.parseLong(notify.getNotice_time()), "M月d日 HH:mm"));
        }
        holder.tvContent.setText(notify.getContent());

        // 类型 1、2、5、6 显示缩略图，其余类型显示查看详情
        if ("0".equals(notify.getType_id())) {
            // Each branch sets both visibilities, so a recycled row never keeps the other layout.
            // A null or unknown type id falls to the final branch, which shows details.
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.rlViewTheDetails.setVisibility(View.VISIBLE);
        } else if ("1".equals(notify.getType_id())) {
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            holder.rlViewTheDetails.setVisibility(View.GONE);
            // Types 1 and 2 read the exchange thumbnail, while types 5 and 6 read the activity
            // thumbnail.
            loadThumb(holder.simpleDraweeView, notify.getExchange_thumb());
        } else if ("2".equals(notify.getType_id())) {
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            holder.rlViewTheDetails.setVisibility(View.GONE);
            loadThumb(holder.simpleDraweeView, notify.getExchange_thumb());
        } else if ("3".equals(notify.getType_id())) {
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.rlViewTheDetails.setVisibility(View.VISIBLE);
        } else if ("4".equals(notify.getType_id())) {
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.rlViewTheDetails.setVisibility(View.VISIBLE);
        } else if ("5".equals(notify.getType_id())) {
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            holder.rlViewTheDetails.setVisibility(View.GONE);
            loadThumb(holder.simpleDraweeView, notify.getActivity_thumb());
        } else if ("6".equals(notify.getType_id())) {
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            holder.rlViewTheDetails.setVisibility(View.GONE);
            loadThumb(holder.simpleDraweeView, notify.getActivity_thumb());
        } else if ("7".equals(notify.getType_id())) {
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.rlViewTheDetails.setVisibility(View.VISIBLE);
        } else if ("8".equals(notify.getType_id())) {
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.rlViewTheDetails.setVisibility(View.VISIBLE);
        } else {
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.rlViewTheDetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or null name clears the image with an empty Uri. Otherwise the name is appended to
     * imageBaseUrl after a "/".
     */
    private void loadThumb(SimpleDraweeView simpleDraweeView, String thumb) {
        if (TextUtils.isEmpty(thumb)) {
            simpleDraweeView.setImageURI(Uri.parse(""));
        } else {
            simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + thumb));
        }
    }


    /**
     * This listener is read only when inflateViewHolder runs. Holders created earlier keep the
     * value they received.
     */
    private OnItemTouchListener clickListener;

    public void setClickListener(OnItemTouchListener clickListener) {
        this.clickListener = clickListener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.notify_tv_time)
        TextView tvTime;
        @BindView(R.id.notify_tv_content)
        TextView tvContent;
        @BindView(R.id.notify_rl_view_the_details)
        RelativeLayout rlViewTheDetails;
        @BindView(R.id.notify_simpledraweeview)
        SimpleDraweeView simpleDraweeView;

        /**
         * This is the position at the last bind, written by bindNotify and reported on click.
         */
        int position = 0;
        OnItemTouchListener clickListener;

        public MyViewHolder(View view, OnItemTouchListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.clickListener = clickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener must have been non-null when this holder was created.
            clickListener.onItemTouch(view, position);
        }


    }
}
