/*
 * Lists public benefit activities in a RecyclerView. Each row shows a thumbnail, the name, a
 * progress bar of points raised against the target, the two point figures and status-dependent
 * views. Rows are inflated in onCreateViewHolder with the listener current at that moment and
 * filled in onBindViewHolder. A tap on a row reports the index it was last bound to through
 * OnItemTouchListener. A null list yields zero rows.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.PublicBenefitAcitivtyInfo;
import com.nornelin.config.AppConfig;
import com.nornelin.callback.OnItemTouchListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PublicBenefitActivitiesAdapter extends RecyclerView.Adapter<PublicBenefitActivitiesAdapter.MyViewHolder>{
    private Context context;
    private List<PublicBenefitAcitivtyInfo.ActivityList> activities;
    /**
     * Handed to each holder when it is created, so setListener has to be called before the list
     * first lays out rows; holders made earlier keep the listener they were given.
     */
    private OnItemTouchListener listener;

    public PublicBenefitActivitiesAdapter(Context context, List<PublicBenefitAcitivtyInfo.ActivityList> activities) {
        this.context = context;
        this.activities = activities;
    }

    public void setListener(OnItemTouchListener listener){this.listener=listener;}

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_public_benefit_activities, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view,listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Stored so the row's click handler can report which entry it shows; it changes each time
        // the recycled holder is rebound.
        myViewHolder.position=i;
        PublicBenefitAcitivtyInfo.ActivityList info = activities.get(i);
        // A null or empty thumb path is passed on as an empty string instead of being joined. Any
        // other path is appended to AppConfig.imageBaseUrl after a slash, so a thumb of "a.png"
        // becomes the base URL plus "/a.png".
        if(TextUtils.isEmpty(info.getThumb_url())){
            myViewHolder.simpleDraweeView.setImageURI(Uri.parse(""));
        }else {
            myViewHolder.simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl+"/"+info.getThumb_url()));
        }
        myViewHolder.tvTitle.setText(info.getName());
        // The target is the bar's maximum and the raised amount its progress, so a target of 500
        // with 200 raised fills the bar two fifths of the way.
        myViewHolder.progressBar.setMax(info.getTarget());

        // The animated setProgress overload exists only from API 24 (N), so older devices set the
        // value without animation.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            myViewHolder.progressBar.setProgress(info.getAlready(),true);
        }else {
            myViewHolder.progressBar.setProgress(info.getAlready());
        }
        //设置目标
        myViewHolder.tvTargetNumber.setText(info.getTarget()+"积分");
        //设置已经 筹集到的积分
        myViewHolder.tvAlreadyRaisedNumber.setText(info.getAlready()+"积分");
        //活动是否已经结束（活动中还没有结束的或者已经结束的）
        if(info.getIs_done()==1){
            //活动已经结束
            myViewHolder.imgIdentification.setVisibility(View.VISIBLE);
            //是否已经去向了
            if(info.getHas_gone()==1){
                //已经去向了
                myViewHolder.tvDonate.setVisibility(View.VISIBLE);
                myViewHolder.tvDonate.setText("善款去向");
            }else {
                //还未公示善款去向
                myViewHolder.tvDonate.setVisibility(View.GONE);
            }
        }else {
            //活动进行中
            myViewHolder.imgIdentification.setVisibility(View.GONE);
            // Both views get an explicit visibility in every branch, since a recycled holder may
            // still show what a finished activity set on it.
            myViewHolder.tvDonate.setVisibility(View.VISIBLE);
            myViewHolder.tvDonate.setText("我要捐赠");
        }
    }

    @Override
    public int getItemCount() {
        if(activities == null){
            return 0;
        }
        return activities.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_public_benefit_activities_simpledraweeview)SimpleDraweeView simpleDraweeView;
        @BindView(R.id.item_public_benefit_activities_tv_title)TextView tvTitle;
        @BindView(R.id.item_public_benefit_activities_progressbar)ProgressBar progressBar;
        @BindView(R.id.item_public_benefit_activities_tv_target_number)TextView tvTargetNumber;
        @BindView(R.id.item_public_benefit_activities_tv_already_raised_number)TextView tvAlreadyRaisedNumber;
        @BindView(R.id.item_public_benefit_activities_img_identification)ImageView imgIdentification;
        @BindView(R.id.item_public_benefit_activities_tv_donate)TextView tvDonate;
        OnItemTouchListener listener;
        int position=0;
        public MyViewHolder(@NonNull View itemView,OnItemTouchListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.listener=listener;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            listener.onItemTouch(view,position);
        }
    }
}
