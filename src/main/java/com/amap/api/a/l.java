/*
 * Letters a through h each have a void method taking a boolean. Letters a–f also return a boolean
 * with no arguments, g and h return an int, a and b also take an int, and i only returns a
 * boolean.
 */
package com.amap.api.a;

public interface l {
    void a(int value);

    void a(boolean value);

    boolean a();

    void b(int value);

    void b(boolean value);

    boolean b();

    void c(boolean value);

    boolean c();

    void d(boolean value);

    boolean d();

    void e(boolean value);

    boolean e();

    void f(boolean value);

    boolean f();

    int g();

    void g(boolean value);

    int h();

    void h(boolean value);

    boolean i();
}
