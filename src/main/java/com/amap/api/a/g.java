/*
 * Extends f with methods over a List of LatLng points, ints and floats; a(LatLng) returns a
 * boolean for one point.
 */
package com.amap.api.a;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

public interface g extends f {
    void a(int value);

    void a(List<LatLng> points);

    boolean a(LatLng latLng);

    void b(float value);

    void b(int value);

    List<LatLng> h();

    float i();

    int j();

    int k();
}
