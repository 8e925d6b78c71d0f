// Stand-in for the Google Maps Marker (Google Play services, which draws real maps, is not on these
// machines): a marker that GoogleMap.addMarker made, with its position, title and whether its info
// window is open. Only the members this app calls, and what the map stand-in needs.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
