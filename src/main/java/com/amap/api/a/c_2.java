/*
 * Declares methods that take or return a LatLng, LatLngBounds, BitmapDescriptor and floats, and
 * a(float, float) takes two floats together. Unlike b_2, g and h, it does not extend f.
 */
package com.amap.api.a;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public interface c_2 {
    void a(float first, float second);

    void a(BitmapDescriptor descriptor);

    void a(LatLng latLng);

    void a(LatLngBounds bounds);

    void b(float value);

    void c(float value);

    void d(float value);

    LatLng h();

    float i();

    float j();

    LatLngBounds k();

    float l();

    float m();
}
