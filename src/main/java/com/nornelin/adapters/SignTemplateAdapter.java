/*
 * Renders sign-in reward templates, each cell holding an image and a status label. getSignStatus
 * picks the image field, the label text, the text colour and the background. Statuses 0 and 2 show
 * img_url with the same grey styling. Status 1 shows sign_img_url with its own colour and
 * background. Views are cached in a tag-held ViewHolder.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.bean.SignTemplateInfo;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SignTemplateAdapter extends BaseAdapter {

    private List<SignTemplateInfo> signTemplates;
    private Context context;

    public SignTemplateAdapter(Context context, List<SignTemplateInfo> signTemplates) {
        this.signTemplates = signTemplates;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return signTemplates == null ? 0 : signTemplates.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            // With a null parent, the layout params of the XML root are not applied, and the
            // hosting AdapterView supplies its defaults.
            view = LayoutInflater.from(context).inflate(R.layout.item_sign, null);
            holder = new ViewHolder();
            holder.signImage = (SimpleDraweeView) view.findViewById(R.id.sign_simpledraweeview);
            holder.statusView = (TextView) view.findViewById(R.id.sign_tv_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each case resets all four properties (image, text, colour, background), so nothing from
        // a recycled cell carries over. A status outside 0–2 matches no case and leaves the
        // recycled cell's earlier content as it was.
        switch (signTemplates.get(i).getSignStatus()) {
            case 0://未领取
                // A null or empty path becomes an empty Uri, which clears the image. Otherwise the
                // path is joined to imageBaseUrl with "/", e.g. "a.png" gives imageBaseUrl +
                // "/a.png".
                if (TextUtils.isEmpty(signTemplates.get(i).getImg_url())) {
                    holder.signImage.setImageURI(Uri.parse(""));
                } else {
                    holder.signImage.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + signTemplates.get(i).getImg_url()));
                }
                holder.statusView.setText(context.getResources().getString(R.string.sign_unclaimed));
                // Statuses 0 and 2 share this text colour and background drawable, so only the
                // label string tells them apart.
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_a9a9a9));
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.corner_bottom_2dp_eeeeee_bg));
                break;
            case 1://点击领取
                // The claimable state is the only one that reads sign_img_url instead of img_url.
                if (TextUtils.isEmpty(signTemplates.get(i).getSign_img_url())) {
                    holder.signImage.setImageURI(Uri.parse(""));
                } else {
                    holder.signImage.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + signTemplates.get(i).getSign_img_url()));
                }
                holder.statusView.setText(context.getResources().getString(R.string.sign_click_collect));
                // The darker text colour and the distinct background drawable mark the one status
                // the user can act on.
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_404040));
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.corner_bottom_2dp_ffec00_bg));
                break;
            case 2://已领取
                if (TextUtils.isEmpty(signTemplates.get(i).getImg_url())) {
                    holder.signImage.setImageURI(Uri.parse(""));
                } else {
                    holder.signImage.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + signTemplates.get(i).getImg_url()));
                }
                holder.statusView.setText(context.getResources().getString(R.string.sign_already_received));
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_a9a9a9));
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.corner_bottom_2dp_eeeeee_bg));
                break;
        }

        return view;
    }

    /**
     * Holds the image and label looked up once per inflated cell.
     */
    class ViewHolder {

        SimpleDraweeView signImage;
        TextView statusView;
    }


}
