// Stand-in for the Google Maps OnMapReadyCallback (Google Play services, which draws real maps, is
// not on these machines): told by SupportMapFragment.getMapAsync that the map is ready. Only the
// members this app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
