// Stand-in for the Google Maps CameraUpdateFactory (Google Play services, which draws real maps, is
// not on these machines): makes CameraUpdates. Only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
