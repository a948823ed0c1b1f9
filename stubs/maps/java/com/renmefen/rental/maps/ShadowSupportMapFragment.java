package com.renmefen.rental.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Google Play services map renderer, which this host lacks: a Robolectric shadow of
 * SupportMapFragment whose getMapAsync hands over, on the main looper as on a device, a real GoogleMap over a
 * delegate that draws nothing and keeps what the app gives it (polygons, markers, camera, padding) for tests to read.
 * Registered for every run in robolectric.properties.
 */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    /** What the app handed the map. */
    public static class DrawnMap {
        public final List<PolygonOptions> polygons = new ArrayList<>();
        public final List<MarkerOptions> markers = new ArrayList<>();
        /** The target and zoom of the last camera move. */
        public LatLng cameraTarget;
        public float cameraZoom;
        public int[] padding;
    }

    /** A camera update as the factory delegate makes it. */
    private static class CameraMove {
        final LatLng target;
        final float zoom;

        CameraMove(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    private final DrawnMap map = new DrawnMap();

    public DrawnMap map() {
        return map;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (method, args) ->
                method.getName().equals("newLatLngZoom") ? ObjectWrapper.wrap(new CameraMove((LatLng) args[0], (float) args[1])) : null));
        GoogleMap googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, (method, args) -> {
            switch (method.getName()) {
                case "addPolygon":
                    map.polygons.add((PolygonOptions) args[0]);
                    break;
                case "addMarker":
                    map.markers.add((MarkerOptions) args[0]);
                    break;
                case "moveCamera":
                    CameraMove move = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    map.cameraTarget = move.target;
                    map.cameraZoom = move.zoom;
                    break;
                case "setPadding":
                    map.padding = new int[]{(int) args[0], (int) args[1], (int) args[2], (int) args[3]};
                    break;
                // Any other call is dropped. It draws nothing and answers null, or an inert proxy
                // where the return type is an interface. So getters such as getCameraPosition give
                // null here, unlike on a real map.
                default:
                    break;
            }
            return null;
        }));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }

    private interface Call {
        Object answer(Method method, Object[] args);
    }

    /** A proxy that answers through the given call; what returns an interface gets a proxy of it, so model objects can wrap it. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Call call) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return self == args[0];
                    case "hashCode":
                        return System.identityHashCode(self);
                    default:
                        return type.getSimpleName();
                }
            }
            Object answer = call.answer(method, args);
            Class<?> returns = method.getReturnType();
            if (answer == null && returns.isInterface()) {
                return proxy(returns, (m, a) -> null);
            }
            return answer;
        });
    }
}
