// Stand-in for the Google Maps LatLng (Google Play services, which draws real maps, is not on these
// machines): a point in degrees. Only the members this app and the other map stand-ins use.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
