/*
 * Renders a flag message in the chat list as a fixed drawable loaded through Glide, without
 * reading the attachment. bindContentView uses img, which inflateContentView sets from the layout
 * named by getContentResId, so it relies on inflation happening first. Receipts are hidden, and
 * the outgoing background is replaced by 0 while incoming messages keep the inherited one.
 */
package com.nornelin.yunxin.session.viewholder;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.nornelin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderFlasg extends MsgViewHolderBase {
    /**
     * Null until inflateContentView runs.
     */
    ImageView img;

    public MsgViewHolderFlasg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        img = (ImageView) findViewById(R.id.img_flag);
    }

    @Override
    protected void bindContentView() {
        // Center-crops into the view, shows the platform error icon if loading fails, and lets
        // Glide choose what to cache on disk.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(android.R.drawable.stat_notify_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide
                .with(context)
                .load(R.drawable.jinqi)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(img);

    }

    @Override
    protected int leftBackground() {
        return super.leftBackground();
    }


    @Override
    protected int getContentResId() {
        return R.layout.item_send_flag;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

}
