package com.mivovo.automate_retail.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.mivovo.automate_retail.R;

/**
 * Requests one location fix from GPS and network together and reports it through ILocation.
 */
public class LocationHelper {

    private LocationManager mLocationManager;
    private int eventId;
    private Context mContext;
    private ILocation iLocation;

    public LocationHelper(Context context, LocationManager locationManager, ILocation iLocation) {
        this.mContext = context;
        this.mLocationManager = locationManager;
        this.iLocation = iLocation;
    }

    /**
     * This is a listener which forwards location changes to updateWithNewLocation
     */
    private final LocationListener ll = new LocationListener() {

        /**
         * Called when the provider status changes. This method is called when a provider is unable
         * to fetch a location or if the provider has recently become available after a period of
         * unavailability.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        /**
         * Called when the provider is enabled by the user.
         *
         * @param provider the name of the location provider associated with this
         *                 update.
         */
        @Override
        public void onProviderEnabled(String provider) {

        }

        /**
         * Called when the provider is disabled by the user.
         *
         * @param provider the name of the location provider associated with this
         *                 update.
         */
        @Override
        public void onProviderDisabled(String provider) {
            // A null location is ignored downstream, so a disabled provider neither stops updates
            // nor reports anything.
            updateWithNewLocation(null);
        }

        /**
         * Called when the location has changed.
         *
         * @param location The new location, as a Location object.
         */
        @Override
        public void onLocationChanged(Location location) {
            updateWithNewLocation(location);
        }
    };

    /**
     * This method requests location updates from GPS and network if GPS is enabled and Developer Options are not enabled.
     *
     * @param eventId int
     */
    public void getLocation(int eventId) {
        // The GPS check runs first and also clears earlier requests. The developer-options check
        // runs only when GPS is on. If either check fails, nothing is requested and gotLocation is
        // never called.
        if (isGPSenabled() && !isDeveloperOptionsEnabled()) {
            // Stored before requesting so the callback reports it. A second call before a fix
            // arrives replaces it.
            this.eventId = eventId;
            UserInterfaceUtils.getInstance().showProgress(mContext, R.string.msg_location);
            // Updates come at most every 2000 ms and after 5 metres of movement. Both providers
            // share ll, so whichever delivers first wins.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 5, ll);
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 5, ll);

        }
    }

    /**
     * When a location is available, ll is removed from updates, the location box is closed and
     * iLocation.gotLocation(latitude, longitude, eventId) is called.
     *
     * @param location Location
     */
    private void updateWithNewLocation(Location location) {
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            // Removing ll stops both providers at once, so each request yields a single reported
            // fix.
            mLocationManager.removeUpdates(ll);
            UserInterfaceUtils.getInstance().dismissProgress();
            iLocation.gotLocation(lat,lng, eventId);
        }
    }

    /**
     * Redirects user to enable GPS location service
     */
    private void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        // The dialog has no negative button and cannot be cancelled, so Settings is the only way
        // to dismiss it.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Please turn on GPS. Enable it in settings.");

        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * This method checks if GPS provider is enabled returns it. Then updates are removed by using ll as argument.
     *
     * @return boolean true if GPS is enabled
     */
    public boolean isGPSenabled() {
        boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Drops requests still pending from an earlier getLocation call, so each call starts
        // fresh.
        mLocationManager.removeUpdates(ll);
        if (!isGPSEnabled) {
            showSettingsAlert();
        }
        return isGPSEnabled;
    }

    /**
     * Checks whether developer options are enabled; if so, warns the user and opens the developer settings
     */
    private boolean isDeveloperOptionsEnabled(){
        boolean enabled = false;

        // Defaults to 0 when the setting is absent. Only the exact value 1 counts as enabled.
        int adb = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 0);

        if(adb == 1){
            enabled = true;
            UserInterfaceUtils.showToast(mContext, mContext.getString(R.string.dev_options_enabled));
            mContext.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        }
        return enabled;
    }
}
