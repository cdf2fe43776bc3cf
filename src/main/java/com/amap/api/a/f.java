/*
 * Base interface that b_2, g and h extend; a(f) takes another f and returns a boolean.
 */
package com.amap.api.a;

public interface f {
    void a();

    void a(float value);

    void a(boolean value);

    boolean a(f other);

    String b();

    float c();

    boolean d();

    int e();

    void f();
}
