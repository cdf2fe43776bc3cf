/*
 * Extends f with methods that take or return a LatLng, a double, a float and ints; b(LatLng)
 * returns a boolean for a given point.
 */
package com.amap.api.a;

import com.amap.api.maps2d.model.LatLng;

public interface b_2 extends f {
    void a(double value);

    void a(int value);

    void a(LatLng latLng);

    void b(float value);

    void b(int value);

    boolean b(LatLng latLng);

    LatLng h();

    double i();

    float j();

    int k();

    int l();
}
