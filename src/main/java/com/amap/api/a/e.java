/*
 * Declares setters and getters over floats, ints, strings, booleans, a LatLng, an Object and a
 * list of BitmapDescriptors, plus no-argument void calls. It does not extend f, although it has a
 * similar shape.
 */
package com.amap.api.a;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;

public interface e {
    void a(float value);

    void a(float first, float second);

    void a(int first, int second);

    void a(BitmapDescriptor descriptor);

    void a(Object object);

    void a(String value);

    void a(ArrayList<BitmapDescriptor> descriptors);

    void a(boolean value);

    /**
     * The only method whose parameter is this interface's own type; it takes another e and answers
     * a boolean.
     */
    boolean a(e other);

    void b(float value);

    void b(int value);

    void b(LatLng latLng);

    void b(String value);

    void b(boolean value);

    float c();

    void e();

    int f();

    boolean h();

    LatLng i();

    String j();

    String k();

    String l();

    boolean m();

    void n();

    void o();

    boolean p();

    boolean q();

    int r();

    Object s();

    LatLng t();

    int u();

    ArrayList<BitmapDescriptor> v();

    boolean w();
}
