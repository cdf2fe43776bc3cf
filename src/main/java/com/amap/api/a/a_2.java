/*
 * Declares map operations as single-letter methods grouped by parameter and return type, with no
 * behavior of its own. Overloads of a(...) take a maps2d options object and return the model of
 * the same kind, take an AMap listener or adapter, take a CameraUpdate, or take a LocationSource
 * or MyLocationStyle. Other methods return a UiSettings, Projection, CameraPosition, Handler,
 * View, Location, LatLngBounds or a List of Markers. d.a() returns an object of this type.
 */
package com.amap.api.a;

import android.location.Location;
import android.os.Handler;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.model.Text;
import com.amap.api.maps2d.model.TextOptions;
import com.amap.api.maps2d.model.TileOverlay;
import com.amap.api.maps2d.model.TileOverlayOptions;

import java.util.List;

public interface a_2 {
    void K();

    List<Marker> L();

    void M();

    UiSettings N();

    Projection O();

    /**
     * The seven options-to-model overloads from here are chosen by the options type at compile
     * time, so a call passing a bare null literal is ambiguous unless it is cast.
     */
    Circle a(CircleOptions options);

    GroundOverlay a(GroundOverlayOptions options);

    Marker a(MarkerOptions options);

    Polygon a(PolygonOptions options);

    Polyline a(PolylineOptions options);

    Text a(TextOptions options);

    TileOverlay a(TileOverlayOptions options);

    void a(int value);

    void a(Location location);

    /**
     * From here through OnMyLocationChangeListener, each a(...) overload takes one AMap callback
     * or adapter type, twelve kinds in all.
     */
    void a(AMap.InfoWindowAdapter adapter);

    void a(AMap.OnCacheRemoveListener listener);

    void a(AMap.OnCameraChangeListener listener);

    void a(AMap.OnInfoWindowClickListener listener);

    void a(AMap.OnMapClickListener listener);

    void a(AMap.OnMapLoadedListener listener);

    void a(AMap.OnMapLongClickListener listener);

    void a(AMap.OnMapScreenShotListener listener);

    void a(AMap.OnMapTouchListener listener);

    void a(AMap.OnMarkerClickListener listener);

    void a(AMap.OnMarkerDragListener listener);

    void a(AMap.OnMyLocationChangeListener listener);

    /**
     * Three a(...) overloads take a CameraUpdate: alone, with a callback, or with a long and a
     * callback. b(CameraUpdate) is a separate method taking the same type.
     */
    void a(CameraUpdate update);

    void a(CameraUpdate update, long value, AMap.CancelableCallback callback);

    void a(CameraUpdate update, AMap.CancelableCallback callback);

    void a(LocationSource source);

    void a(MyLocationStyle style);

    void a(boolean value);

    boolean a(String value);

    void b(int value);

    void b(CameraUpdate update);

    void b(String value);

    void b(boolean value);

    void c(float value);

    void c(int value);

    void c(boolean value);

    void d(int value);

    void d(boolean value);

    Handler e();

    void e(boolean value);

    int f();

    void f(boolean value);

    int g();

    void g(boolean value);

    View h();

    float i();

    CameraPosition j();

    float k();

    float l();

    void m();

    void n();

    int o();

    boolean p();

    boolean q();

    Location r();

    void v();

    float w();

    LatLngBounds x();

    void y();

    void z();
}
