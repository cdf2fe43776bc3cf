/*
 * Extends f with methods taking or returning a LatLng list, a float and an int, plus two
 * boolean-taking and two boolean-returning methods.
 */
package com.amap.api.a;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

public interface h extends f {
    void a(int value);

    void a(List<LatLng> points);

    void b(float value);

    void b(boolean value);

    void c(boolean value);

    List<LatLng> h();

    float i();

    boolean j();

    boolean k();

    int l();
}
