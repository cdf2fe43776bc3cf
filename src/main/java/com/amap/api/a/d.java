/*
 * Declares calls that take an Activity, Context, Bundle or AMapOptions, one that builds and
 * returns a View from a LayoutInflater, container and Bundle, and a() returning the a_2 object.
 */
package com.amap.api.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMapOptions;

public interface d {
    View a(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    a_2 a();

    void a(Activity activity, AMapOptions options, Bundle bundle);

    void a(Context context);

    void a(Bundle bundle);

    void a(AMapOptions options);

    void b();

    void b(Bundle bundle);

    void c();

    void d();

    void e();

    void f();
}
