/*
 * Loads a Fresco SimpleDraweeView from either a stored path or a full URL, prefixing relative
 * paths with AppConfig.imageBaseUrl and a slash.
 */
package com.nornelin.util;

import android.net.Uri;
import android.text.TextUtils;

import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageUtils {

    public static void loadImage(SimpleDraweeView sdv,String url) {
        if(TextUtils.isEmpty(url)){
            sdv.setImageURI(Uri.parse(""));
        }else if(url.startsWith("http")){
            sdv.setImageURI(Uri.parse(url));
        }else {
            sdv.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + url));
        }
    }
}
