/*
 * Holds an int placeholder (default 0), a URL (default "") and a ViewWrapper. The View constructor
 * wraps the view at once, which rearranges its parent layout.
 */
package com.nornelin.widget;

import android.view.View;

public class ImageLoader {

    private int placeholder = 0;
    private String url = "";
    private ViewWrapper wrapper;


    public ImageLoader(ViewWrapper wrapper) {
        this.wrapper = wrapper;
    }


    public ImageLoader(View view) {
        this(new ViewWrapper(view));
    }


    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }


    public void setUrl(String url) {
        this.url = url;
    }


}
