/*
 * Stand-in for the location library (io.nlopez.smartlocation), which no registry reachable here
 * serves. Only the calls the app makes, handed on to Android's LocationManager:
 * with(context).location().state().locationServicesEnabled(),
 * with(context).location().continuous().start(listener) and with(context).location().stop().
 */
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SmartLocation {
    /** The updates each context started, so that a later with(context) can stop them. */
    private static final Map<Context, LocationListener> STARTED = new HashMap<>();
    private final Context context;
    private final LocationManager locationManager;

    private SmartLocation(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl();
    }

    public class LocationControl {
        public LocationState state() {
            return new LocationState();
        }

        public LocationControl continuous() {
            return this;
        }

        /** Asks every enabled provider for continuous updates and hands each fix to the listener. */
        public void start(final OnLocationUpdatedListener listener) {
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationUpdated(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            STARTED.put(context, locationListener);
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
            }
        }

        /** Ends the updates that start() asked for with the same context. */
        public void stop() {
            LocationListener locationListener = STARTED.remove(context);
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
        }
    }

    public class LocationState {
        public boolean locationServicesEnabled() {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }
}
