// Stand-in for the Google Maps CameraUpdate (Google Play services, which draws real maps, is not on
// these machines): where GoogleMap.moveCamera puts the camera. Only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
