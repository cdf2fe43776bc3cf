/*
 * Shows a small centred dialog offering WeChat chat or WeChat Moments, then shares either a bitmap
 * or a web link through Umeng's ShareAction. Each dialog builder inflates the same layout, binds
 * each option to its share helper followed by dismiss, then shows and sizes the window. Each
 * helper checks that WeChat is installed, builds the media and fires the share. Only the error and
 * cancel callbacks react, with a short toast, while a missing app gives a long one.
 */
package com.nornelin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nornelin.R;
import com.nornelin.config.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialogUtils {

    /**
     * 微信图片分享
     *
     * @param activity
     * @param imageBitmap
     */
    public static void showWeixinImageShareDialog(final Activity activity, final Bitmap imageBitmap, final Bitmap thumb) {
        // Declared final so the click listeners can dismiss it after starting the share.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_share_layout, null);
        LinearLayout llShraeWeixin = (LinearLayout) view.findViewById(R.id.share_ll_shrae_weixin);
        LinearLayout llShareWeixinCircle = (LinearLayout) view.findViewById(R.id.share_ll_shrae_weixin_circle);

        llShraeWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(activity, imageBitmap, thumb, SHARE_MEDIA.WEIXIN);
                dialog.dismiss();
            }
        });

        llShareWeixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(activity, imageBitmap, thumb, SHARE_MEDIA.WEIXIN_CIRCLE);
                dialog.dismiss();
            }
        });

        // The window changes follow show(): AlertDialog installs its own content on first show, so
        // a view set earlier would be replaced. The width is 267 dp converted to pixels, and the
        // height wraps the view.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(activity, 267f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
    }

    /**
     * 分享
     *
     * @param activity
     * @param imageBitmap
     * @param platform
     */
    private static void shareImage(final Activity activity, Bitmap imageBitmap, Bitmap thumb, SHARE_MEDIA platform) {
        // Checks WEIXIN even for WEIXIN_CIRCLE, since both targets go through the same app.
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            // The full image and its thumbnail are separate UMImage objects built from the two
            // bitmaps. The thumbnail is attached to the image, not to the ShareAction.
            UMImage image = new UMImage(activity, imageBitmap);

            UMImage thumbImage = new UMImage(activity, thumb);

            image.setThumb(thumbImage);

            new ShareAction(activity).setPlatform(platform)
                    .withMedia(image).setCallback(new UMShareListener() {
                // onStart and onResult are empty, so a successful share shows nothing.
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {

                    // ToastUtils posts the toast through runOnUiThread, so this works from
                    // whichever thread the callback runs on.
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.share_fail));

                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.share_cancel));
                }
            }).share();

        } else {
            ToastUtils.showLongToast(activity, activity.getResources().getString(R.string.no_application_installed));
        }
    }

    /**
     * Builds the same dialog as showWeixinImageShareDialog, but each option shares a link with a
     * title, a description and a thumbnail taken from imageUrl.
     */
    public static void showWebShareDialog(final Activity activity,
                                          final String url, final String
                                                  imageUrl, final String title, final String descr) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_share_layout, null);
        LinearLayout llShraeWeixin = (LinearLayout) view.findViewById(R.id.share_ll_shrae_weixin);
        LinearLayout llShareWeixinCircle = (LinearLayout) view.findViewById(R.id.share_ll_shrae_weixin_circle);

        llShraeWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeb(activity, url, imageUrl, title, descr, SHARE_MEDIA.WEIXIN);
                dialog.dismiss();
            }
        });

        llShareWeixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeb(activity, url, imageUrl, title, descr, SHARE_MEDIA.WEIXIN_CIRCLE);
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(activity, 267f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);

    }

    private static void shareWeb(final Activity activity,
                                 String url, String imageUrl, String title, String descr, SHARE_MEDIA platform) {
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {

            // imageUrl must be a path under AppConfig.imageBaseUrl. Unlike ImageUtils.loadImage
            // there is no http check, so the prefix is always added.
            UMImage image = new UMImage(activity, AppConfig.imageBaseUrl + "/" + imageUrl);
            //标题
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(image);  //缩略图
            web.setDescription(descr);//描述

            // The link is the shared media; the thumbnail image is only attached to it through
            // setThumb.
            new ShareAction(activity).withMedia(web)
                    .setPlatform(platform).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    // Errors and cancels toast the same string resources as the image share.
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.share_fail));

                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.share_cancel));
                }
            }).share();


        } else {
            ToastUtils.showLongToast(activity, activity.getResources().getString(R.string.no_application_installed));
        }
    }

}
