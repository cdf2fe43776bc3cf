/*
 * Shows the user's own evaluations, one item_my_evaluate row per MyEvaluateInfo. Binding masks the
 * user name, fills clinic, content and time, and shows a picture grid when the evaluation has
 * pictures. It then walks the sub-comments to show a doctor reply and an appended comment. Taps on
 * add-comment, delete and the clinic area all go to one OnItemLongClickListener with the row
 * position. Picture taps go to a RangeListener with the row and picture index.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.MyEvaluateInfo;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.callback.RangeListener;
import com.nornelin.ui.widget.MyGridView;

import java.util.List;

public class MyEvaluateAdapter extends RecyclerView.Adapter<MyEvaluateAdapter.MyViewHolder> {

    private Context context;
    private List<MyEvaluateInfo> evaluations;
    /**
     * Shared by three tap targets in a row, so the receiver must tell them apart by view. It must
     * be set before any tap.
     */
    private OnItemLongClickListener clickListener;
    /**
     * Called as onRangeChanged(row, picture index). It has no null check, so it must be set before
     * a picture is tapped.
     */
    private RangeListener pictureListener;

    public MyEvaluateAdapter(Context context, List<MyEvaluateInfo> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_evaluate, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        MyEvaluateInfo info = evaluations.get(position);
        // Masking keeps the first character and puts one "*" for each other character, so "张三丰"
        // becomes "张**". The name must be non-null and non-empty, or substring throws.
        StringBuffer buffer = new StringBuffer();
        buffer.append(info.getName().substring(0, 1));
        for (int i = 0; i < info.getName().length() - 1; i++) {
            buffer.append("*");
        }
        holder.tvClinicName.setText(info.getHospital_name());//诊所名字
        holder.tvName.setText(buffer);//用户名字
        holder.tvContent.setText(info.getContent());//评价内容
        // A null or empty picture list hides the grid. Otherwise a fresh adapter is built for each
        // bind and laid out in three columns.
        if (info.getPicture_list() != null && info.getPicture_list().length > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            holder.pictureAdapter = new ImageGridStringAdapter(context, info.getPicture_list());
            holder.gridView.setAdapter(holder.pictureAdapter);
            holder.gridView.setNumColumns(3);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
                    // position comes from the bind, and item is the tapped picture's index within
                    // this row's list.
                    pictureListener.onRangeChanged(position, item);
                }
            });
        } else {
            holder.gridView.setVisibility(View.GONE);
        }
        holder.tvTime.setText(info.getComment_time());//评价时间
        // All reply views are first reset to hidden, with add-comment shown, and only then does
        // the loop reveal what the sub-comments contain. So a recycled row never keeps a reply
        // from another row.
        if (info.getSub_comment() != null && info.getSub_comment().size() > 0) {
            List<MyEvaluateInfo.subComment> subCommentList = info.getSub_comment();
            holder.llDoctorReply.setVisibility(View.GONE);
            holder.appendCommentLine.setVisibility(View.GONE);
            holder.tvAppendCommentPrompt.setVisibility(View.GONE);
            holder.tvAppendComment.setVisibility(View.GONE);//追加评论内容
            holder.tvAdditionalComments.setVisibility(View.VISIBLE);
            for (int i = 0; i < subCommentList.size(); i++) {
                // An is_reply of "0" marks a doctor reply, and "1" marks the user's appended
                // comment, which also hides the add-comment entry. Other values change nothing. If
                // several share a kind, the last one's text stays. For example, a reply followed
                // by an appended comment shows both, with add-comment hidden.
                if ("0".equals(subCommentList.get(i).getIs_reply())) {
                    holder.llDoctorReply.setVisibility(View.VISIBLE);
                    holder.tvDoctorReply.setText(subCommentList.get(i).getContent());//医生回复
                }
                if ("1".equals(subCommentList.get(i).getIs_reply())) {
                    holder.appendCommentLine.setVisibility(View.VISIBLE);
                    holder.tvAppendCommentPrompt.setVisibility(View.VISIBLE);
                    holder.tvAppendComment.setVisibility(View.VISIBLE);
                    holder.tvAppendComment.setText(subCommentList.get(i).getContent());//追加评论内容
                    holder.tvAdditionalComments.setVisibility(View.GONE);
                }
            }
        } else {
            holder.llDoctorReply.setVisibility(View.GONE);
            holder.appendCommentLine.setVisibility(View.GONE);
            holder.tvAppendCommentPrompt.setVisibility(View.GONE);
            holder.tvAppendComment.setVisibility(View.GONE);
            // a recycled holder may still have this hidden from a row with an appended comment
            holder.tvAdditionalComments.setVisibility(View.VISIBLE);
        }
        //新增追加评论事件
        holder.tvAdditionalComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemLongClick(v, position);
            }
        });
        //删除评价
        holder.tvDeleteComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemLongClick(v, position);
            }
        });
        //点击诊所
        holder.llClinic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemLongClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return evaluations == null ? 0 : evaluations.size();
    }

    public void setItemClickListener(OnItemLongClickListener listener) {
        this.clickListener = listener;
    }

    public void setPictureClickListener(RangeListener listener) {
        this.pictureListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //诊所名字
        @BindView(R.id.my_evaluate_tv_clinic_name)
        TextView tvClinicName;
        //用户名字
        @BindView(R.id.my_evaluate_tv_name)
        TextView tvName;
        //评价内容
        @BindView(R.id.my_evaluate_tv_content)
        TextView tvContent;
        //评价时间
        @BindView(R.id.my_evaluate_tv_time)
        TextView tvTime;
        //追加评论
        @BindView(R.id.my_evaluate_tv_additional_comments)
        TextView tvAdditionalComments;
        //删除评价
        @BindView(R.id.my_evaluate_tv_delete_comments)
        TextView tvDeleteComments;
        //医生回复
        @BindView(R.id.my_evaluate_tv_doctor_reply)
        TextView tvDoctorReply;
        //追加评论内容
        @BindView(R.id.my_evaluate_tv_append_comment)
        TextView tvAppendComment;
        //追加评论的下划线
        @BindView(R.id.my_evaluate_append_comment_line)
        View appendCommentLine;
        //追加评论提示
        @BindView(R.id.my_evaluate_tv_append_comment_prompt)
        TextView tvAppendCommentPrompt;
        //评价图片
        @BindView(R.id.my_evaluate_gridview)
        MyGridView gridView;
        //诊所
        @BindView(R.id.my_evaluate_ll_clinic)
        LinearLayout llClinic;
        //医生回复
        @BindView(R.id.my_evaluate_ll_doctor_reply)
        LinearLayout llDoctorReply;

        /**
         * Set in onBindViewHolder only when the row has pictures. A row without pictures keeps the
         * previous adapter but hides the grid.
         */
        ImageGridStringAdapter pictureAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
