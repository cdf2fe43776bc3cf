/*
 * Lists MessageBean entries as rows with an avatar, a name, a type, an advice text, a count badge
 * and a time label. RecyclerView's callbacks forward to createItemViewHolder and bindItem.
 * bindItem builds the time label from a shared GregorianCalendar, which picks the morning or
 * afternoon text. DensityUtils.format supplies the date and clock parts. The date string that each
 * message is compared with is computed once in the constructor and stays fixed for the adapter's
 * life.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.MessageBean;
import com.nornelin.util.DensityUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.GregorianCalendar;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    private List<MessageBean> messages;
    private Context context;
    /**
     * Made once with the same "yyyy-M-d" pattern as each message's date, so bindItem can compare
     * the two strings directly.
     */
    private String dateFormat;
    /**
     * One calendar is reused for all rows; setTimeInMillis resets it before every read.
     */
    private GregorianCalendar calendar;

    public MessageAdapter(List<MessageBean> messages, Context context) {
        this.context = context;
        this.messages = messages;
        dateFormat = DensityUtils.format("yyyy-M-d");
        calendar = new GregorianCalendar();
    }

    @NonNull
    public MessageViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
        return new MessageViewHolder(view);
    }

    public void bindItem(@NonNull MessageViewHolder viewHolder, int position) {
        MessageBean bean = messages.get(position);
        // A null or empty URL still sets a URI, so a recycled row always drops its old avatar.
        if (TextUtils.isEmpty(bean.getUrl())) {
            viewHolder.mImageView.setImageURI(Uri.parse(""));
        } else {
            viewHolder.mImageView.setImageURI(Uri.parse(bean.getUrl()));
        }
        viewHolder.name.setText(bean.getName());
        viewHolder.advice.setText(bean.getAdvice());
        // A zero count hides the badge. The other branch makes it visible again, because a
        // recycled row may have been hidden. A count of 3 shows "3".
        if (bean.getNum() == 0) {
            viewHolder.num.setVisibility(View.GONE);
        } else {
            viewHolder.num.setVisibility(View.VISIBLE);
            viewHolder.num.setText(bean.getNum() + "");
        }
        viewHolder.type.setText(bean.getType());
        // getTime is used as milliseconds here, but the format calls below get it divided by
        // 1000L, e.g. 1500000000000 becomes 1500000000.
        calendar.setTimeInMillis(bean.getTime());
        String per;
        // AM picks the first label and PM the second, using the calendar's default time zone.
        if (calendar.get(GregorianCalendar.AM_PM) == GregorianCalendar.AM) {
            per = "上午";
        } else {
            per = "下午";
        }
        // When the message's date string equals dateFormat, only the label and the "hh:mm" time
        // are shown. Otherwise the "M月d日" part is put in front.
        if (dateFormat.equals(DensityUtils.format(bean.getTime() / 1000L, "yyyy-M-d"))) {
            viewHolder.time.setText(per + DensityUtils.format(bean.getTime() / 1000L, "hh:mm"));
        } else {
            viewHolder.time.setText(DensityUtils.format(bean.getTime() / 1000L, "M月d日") + per + DensityUtils.format(bean.getTime() / 1000L, "hh:mm"));
        }
    }

    @Override
    public int getItemCount() {
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns MessageViewHolder.
        bindItem((MessageViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_commodity_name)
        TextView name;
        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.tv_advise)
        TextView advice;
        @BindView(R.id.tv_data)
        TextView time;
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.head_img)
        SimpleDraweeView mImageView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
