/*
 * Shows a list of clinic evaluations. Each row shows a masked reviewer name, the text, an optional
 * grid of pictures, the comment time, and any doctor reply or follow-up comment taken from the
 * sub-comment list. Picture taps go to a RangeListener with both the row position and the picture
 * index. Because rows are recycled, every bind sets the visibility of every optional section,
 * either through the reset before the sub-comment loop or in the else branch.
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
import com.nornelin.bean.ClinicEvaluationInfo;
import com.nornelin.callback.RangeListener;
import com.nornelin.ui.widget.MyGridView;

import java.util.List;

public class ClinicEvaluationDetailsAdapter extends RecyclerView.Adapter<ClinicEvaluationDetailsAdapter.MyViewHolder> {

    private Context context;
    private List<ClinicEvaluationInfo> evaluations;
    /**
     * The listener is read only when a picture is tapped, so setting it at any point before the
     * first tap is enough.
     */
    private RangeListener listener;

    public ClinicEvaluationDetailsAdapter(Context context, List<ClinicEvaluationInfo> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clinic_evaluation_details, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.position = position;

        final ClinicEvaluationInfo info = evaluations.get(position);

        //只显示名字首字，其余用*代替
        StringBuffer buffer = new StringBuffer();
        // The first character is kept and one star is added for each remaining character. For
        // example, "Wang" becomes "W***" and a one-character name stays unmasked.
        buffer.append(info.getName().substring(0, 1));
        for (int i = 0; i < info.getName().length() - 1; i++) {
            buffer.append("*");
        }
        holder.tvName.setText(buffer);
        holder.tvContent.setText(info.getContent());

        // A null or empty picture array hides the grid entirely, so a recycled row does not keep
        // pictures from an earlier evaluation.
        if (info.getPicture_list() != null && info.getPicture_list().length > 0) {
            holder.myGridView.setVisibility(View.VISIBLE);
            // Every bind makes a new grid adapter for this row's pictures and stores it on the
            // holder. The holder's pictureAdapter always matches the row that is currently bound.
            holder.pictureAdapter = new ImageGridAdapter(context, info.getPicture_list());
            holder.myGridView.setAdapter(holder.pictureAdapter);
            holder.myGridView.setNumColumns(3);
            holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // The first argument is the row position captured at bind time. The second is
                    // the index of the tapped picture inside that row's grid. For example, tapping
                    // the third picture of row 2 sends (2, 2).
                    listener.onRangeChanged(position, position1);
                }
            });
        } else {
            holder.myGridView.setVisibility(View.GONE);
        }

        holder.tvTime.setText(info.getComment_time());
        if (info.getSub_comment() != null && info.getSub_comment().size() > 0) {
            List<ClinicEvaluationInfo.subComment> subCommentList = info.getSub_comment();

            // All reply sections are hidden first, and the loop below turns on only those that
            // have a matching sub-comment.
            holder.llDoctorReply.setVisibility(View.GONE);
            holder.appendCommentLine.setVisibility(View.GONE);
            holder.tvAppendCommentPrompt.setVisibility(View.GONE);
            holder.tvAppendComment.setVisibility(View.GONE);
            // If several sub-comments have the same is_reply value, each one overwrites the text,
            // so the last one in the list is what is shown.
            for (int i = 0; i < subCommentList.size(); i++) {

                // is_reply "0" marks a doctor reply and "1" marks a follow-up comment from the
                // user. Any other value shows nothing.
                if ("0".equals(subCommentList.get(i).getIs_reply())) {//医生回复
                    holder.llDoctorReply.setVisibility(View.VISIBLE);
                    holder.tvDoctorReply.setText(subCommentList.get(i).getContent());
                }
                if ("1".equals(subCommentList.get(i).getIs_reply())) {//用户追评
                    holder.appendCommentLine.setVisibility(View.VISIBLE);
                    holder.tvAppendCommentPrompt.setVisibility(View.VISIBLE);
                    holder.tvAppendComment.setVisibility(View.VISIBLE);
                    holder.tvAppendComment.setText(subCommentList.get(i).getContent());
                }
            }
        } else {
            // With no sub-comments, both reply sections stay hidden.
            holder.llDoctorReply.setVisibility(View.GONE);
            holder.appendCommentLine.setVisibility(View.GONE);
            holder.tvAppendCommentPrompt.setVisibility(View.GONE);
            holder.tvAppendComment.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (evaluations == null) {
            return 0;
        }
        return evaluations.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is replaced on every bind that has pictures. Rows without pictures keep their old
         * reference, but their grid is hidden.
         */
        ImageGridAdapter pictureAdapter;
        /**
         * This stores the last bound position. The picture click handler uses its own captured
         * position rather than reading this field.
         */
        int position;

        @BindView(R.id.clinic_evaluation_details_mygridview)
        MyGridView myGridView;
        @BindView(R.id.clinic_evaluation_details_tv_name)
        TextView tvName;
        @BindView(R.id.clinic_evaluation_details_tv_content)
        TextView tvContent;
        @BindView(R.id.clinic_evaluation_details_tv_time)
        TextView tvTime;
        @BindView(R.id.clinic_evaluation_details_tv_doctor_reply)
        TextView tvDoctorReply;
        @BindView(R.id.clinic_evaluation_details_append_comment_line)
        View appendCommentLine;
        @BindView(R.id.clinic_evaluation_details_tv_append_comment_prompt)
        TextView tvAppendCommentPrompt;
        @BindView(R.id.clinic_evaluation_details_tv_append_comment)
        TextView tvAppendComment;
        @BindView(R.id.clinic_evaluation_details_ll_doctor_reply)
        LinearLayout llDoctorReply;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public void setListener(RangeListener listener) {
        this.listener = listener;
    }


}
