/*
 * Shows picked pictures, given as file paths, as thumbnails followed by one trailing "add" cell.
 * Taps on a thumbnail, on its delete badge or on the add cell go to the OnPictureActionListener
 * installed through setListener. The callbacks receive the adapter position, which equals the
 * index in pictures.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nornelin.R;
import com.nornelin.util.BitmapUtil;
import com.nornelin.util.DensityUtils;

import java.util.List;

/**
 * 上传图片控件adapter
 */
public class UploadPictureAdapter extends BaseAdapter {

    private Context context;
    private List<String> pictures;
    /**
     * Stays null until setListener is called; the click handlers call it without a null check.
     */
    OnPictureActionListener listener;

    public interface OnPictureActionListener {
        void onImageClick(int pos);

        void onAddClick();

        void onDeleteClick(int pos);
    }

    public void setListener(OnPictureActionListener listener) {
        this.listener = listener;
    }

    public UploadPictureAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // One slot beyond the pictures is reserved for the add cell: 3 paths give a count of 4,
        // with position 3 as the add cell. A null list yields just the add cell.
        return pictures == null ? 1 : pictures.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.upload_picture_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The last position, or any position when the list is null, is drawn as the add cell.
        if (pictures == null || position == pictures.size()) {
            // The add_pic resource is decoded afresh each time this cell is bound.
            Bitmap addBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.add_pic);
            holder.imageView.setImageBitmap(addBitmap);
            // Hidden here and made visible again in the other branch, because the same view may be
            // recycled between picture cells and the add cell.
            holder.deleteView.setVisibility(View.GONE);
            // Listeners are replaced on every bind so a recycled view reports its current
            // position. The final parameter lets the anonymous classes capture it.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick();
                }
            });
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            // The file is decoded on each bind, sampled toward 80dp converted to pixels on both
            // sides.
            Bitmap bitmap = BitmapUtil.decodeSampled(pictures.get(position), DensityUtils.dpToPx(context, 80), DensityUtils.dpToPx(context, 80));
            holder.imageView.setImageBitmap(bitmap);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(position);
                }
            });
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(position);
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        //图片
        ImageView imageView;
        //删除
        ImageView deleteView;
    }


}
