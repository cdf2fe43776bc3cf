/*
 * Declares methods that take a LatLng and return a Point or PointF, take a Point and return a
 * LatLng, and return a VisibleRegion.
 */
package com.amap.api.a;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.VisibleRegion;

public interface i {
    Point a(LatLng latLng);

    LatLng a(Point point);

    VisibleRegion a();

    PointF b(LatLng latLng);
}
