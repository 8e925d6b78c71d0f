// Stand-in for the Google Maps CameraPosition (Google Play services, which draws real maps, is not
// on these machines): where the camera of a GoogleMap points, and its zoom. Only the members the
// map stand-ins use.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
