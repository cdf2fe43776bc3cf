/*
 * Fills a grid with goods, each showing a thumbnail, a name and a cost score, and reports taps to
 * goodsClickListener. getView keeps a GoodsListHolder in each row view's tag. The holder registers
 * itself as the row's click listener once and receives the current position on every bind, so a
 * tap reports the row shown at that moment.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.bean.GoodsListItemInfo;
import com.nornelin.callback.OnItemClickListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list reference is kept, so it must stay in step with what the grid shows.
     */
    private List<GoodsListItemInfo> goods;
    private OnItemClickListener goodsClickListener;

    public GoodsListAdapter(Context context, List<GoodsListItemInfo> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        if (goods == null) {
            return 0;
        } else {
            return goods.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsListHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_grideview_item, parent, false);
            // The holder constructor attaches the click listener, so each row view registers it
            // only once, when the view is inflated.
            holder = new GoodsListHolder(convertView);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.goods_gridview_item_simpledraweeview);
            holder.titleView = (TextView) convertView.findViewById(R.id.goods_gridview_item_tv_title);
            holder.integralView = (TextView) convertView.findViewById(R.id.goods_gridview_item_tv_integral);
            convertView.setTag(holder);
        } else {
            holder = (GoodsListHolder) convertView.getTag();
        }
        // Updated on every call because recycled views move between positions; without it a tap
        // would report the position the view first held.
        holder.position = position;

        GoodsListItemInfo item = goods.get(position);
        // A null or empty thumbnail path gives an empty URI; otherwise it is appended to
        // AppConfig.imageBaseUrl after a "/".
        if (TextUtils.isEmpty(item.getThumb_url())) {
            holder.imageView.setImageURI(Uri.parse(""));
        } else {
            holder.imageView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + item.getThumb_url()));
        }
        holder.titleView.setText(item.getName());
        // Concatenating with "" hands setText a String.
        holder.integralView.setText(item.getCost_score() + "");

        return convertView;
    }

    /**
     * The listener is read at click time, so setting it at any point before the first tap is
     * enough.
     */
    public void setGoodsClickListener(OnItemClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    class GoodsListHolder implements View.OnClickListener {
        SimpleDraweeView imageView;
        TextView titleView;
        TextView integralView;

        int position = 0;
        View itemView;

        public GoodsListHolder(View itemView) {
            this.itemView = itemView;
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Throws NullPointerException if setGoodsClickListener was never called.
            goodsClickListener.onItemClick(v, position);
        }
    }
}
