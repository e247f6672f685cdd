/*
 * Stand-in for the location library's listener (io.nlopez.smartlocation), which no registry
 * reachable here serves.
 */
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
