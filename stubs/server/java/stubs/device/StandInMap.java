/*
 * Stand-in for the map renderer of Google Play services under Robolectric, the app's host here
 * (registered in src/test/resources/robolectric.properties). The Maps SDK draws in a module of
 * Play services, which the host lacks, so a map fragment never gets its map. Here it does: a
 * GoogleMap on a delegate that draws nothing and keeps only the map's click listener, and a test
 * taps the map with StandInMap.tap(point), which hands that listener the point, as a finger would.
 */
package stubs.device;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class StandInMap {
  private static Object clickListener;

  private StandInMap() {}

  /** Taps the last map that got a click listener at the point. */
  public static void tap(LatLng point) throws Exception {
    for (Method method : clickListener.getClass().getMethods()) {
      if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == LatLng.class) {
        method.setAccessible(true);
        method.invoke(clickListener, point);
        return;
      }
    }
  }

  /** A delegate of the given interface that keeps the map's click listener and draws nothing. */
  private static Object delegate(Class<?> type) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      if (method.getName().equals("setOnMapClickListener")) clickListener = args[0];
      Class<?> result = method.getReturnType();
      if (result == boolean.class) return false;
      if (result == int.class) return 0;
      if (result == float.class) return 0f;
      if (result == long.class) return 0L;
      if (result == double.class) return 0d;
      if (result.isInterface()) return delegate(result);
      return null;
    });
  }

  @Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
  public static class ShadowSupportMapFragment {
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
      // Each call makes a new GoogleMap that draws nothing, while the Maps SDK gives a fragment's
      // callbacks its one map.
      GoogleMap map = new GoogleMap((IGoogleMapDelegate) delegate(IGoogleMapDelegate.class));
      new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
  }

  @Implements(value = CameraUpdateFactory.class, isInAndroidSdk = false)
  public static class ShadowCameraUpdateFactory {
    @Implementation
    protected static CameraUpdate newLatLngZoom(LatLng point, float zoom) {
      // The zoom is ignored here; in the Maps SDK the update moves the camera to the point at that
      // zoom.
      return ReflectionHelpers.callConstructor(CameraUpdate.class,
          ClassParameter.from(com.google.android.gms.dynamic.IObjectWrapper.class, ObjectWrapper.wrap(point)));
    }
  }

  @Implements(value = BitmapDescriptorFactory.class, isInAndroidSdk = false)
  public static class ShadowBitmapDescriptorFactory {
    @Implementation
    protected static BitmapDescriptor fromResource(int resourceId) {
      // This loads nothing and works without initialising the Maps SDK, which otherwise throws.
      return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }
  }
}
