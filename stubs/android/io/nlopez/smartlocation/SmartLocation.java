/*
 * Stand-in for the location library (io.nlopez.smartlocation), which no registry reachable here
 * serves. Only the calls the app makes, handed on to Android's LocationManager:
 * with(context).location().state().locationServicesEnabled() and
 * with(context).location().continuous().start(listener).
 */
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class SmartLocation {
    private final LocationManager locationManager;

    private SmartLocation(Context context) {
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
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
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
