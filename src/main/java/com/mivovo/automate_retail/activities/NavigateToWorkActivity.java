/*
 * Shows the user's assigned dealer branch on a Google map, with dealer name, address and shift
 * hours, and opens driving directions from the device's current position to that branch. onResume
 * checks network and GPS each time the screen comes forward. Only when both are available does
 * initializer read the role from the stored login, fill the labels and request the map. onMapReady
 * places the branch marker. The navigate button asks LocationHelper for a fix, and gotLocation
 * turns that fix into a Maps directions URL. Without a network, NoConnectionActivity is started
 * instead.
 */
package com.mivovo.automate_retail.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.ILocation;
import com.mivovo.automate_retail.util.LocationHelper;
import com.mivovo.automate_retail.util.NetworkUtil;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Locale;

public class NavigateToWorkActivity extends AppCompatActivity implements OnMapReadyCallback,
        View.OnClickListener, ILocation {

    private GoogleMap mMap;
    private TextView tvDealerNameId, tvDealerAddress, tvShiftTiming, tvMarkerAddress;
    private Button btnReportShiftDetails, btnNavigateWork;
    /**
     * Inflated once in initializer and reused as the info-window content for every marker click.
     */
    private View markerInfoView;
    private View mapView;
    /**
     * Set in initializer from the stored login; onMapReady and gotLocation use it to look up the
     * branch coordinates.
     */
    Integer roleId;
    LocationManager locationManager;
    LocationHelper locationHelper;
    /**
     * Holds the most recently built directions URL.
     */
    private StringBuffer buffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigate_to_work);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // This activity is passed as the ILocation listener, so location fixes come back to
        // gotLocation.
        locationHelper = new LocationHelper(this, locationManager, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the check runs on every resume, returning from NoConnectionActivity runs
        // initializer again, which requests the map and sets the listeners anew.
        if (NetworkUtil.isNetworkAvailable(this)) { // if the network is available
            if (locationHelper.isGPSenabled()) // if the GPS is on
                initializer();
        } else
            startActivity(new Intent(this, NoConnectionActivity.class));
    }

    private void initializer() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        Gson gson = new GsonBuilder().create();
        // The login JSON stored under "LogIn" is parsed to get the user's roles. RoleHelper then
        // supplies the dealer details for the chosen role.
        LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"),
                LogInResponse.class);
        roleId = RoleHelper.getUserRole(logInResponse.getResponse().getData().getUserRoles());

        tvDealerNameId = findViewById(R.id.tvDealerNameId);
        tvDealerAddress = findViewById(R.id.tvDealerAddress);
        tvShiftTiming = findViewById(R.id.tvShiftTiming);
        tvDealerNameId.setText(String.format("%s - %s", RoleHelper.getDealerName(roleId, this), RoleHelper.getDealerId(roleId, this)));
        tvDealerAddress.setText(RoleHelper.getBranchAddress(roleId, this));
        tvShiftTiming.setText(String.format("%s to %s", RoleHelper.getShiftFromTime(roleId, this), RoleHelper.getShiftToTime(roleId, this)));

        // Inflated with no parent because the view is handed to the map's info window rather than
        // attached to this layout.
        markerInfoView = getLayoutInflater().inflate(R.layout.marker_info_window, null);
        tvMarkerAddress = markerInfoView.findViewById(R.id.tvMarkerAddress);

        btnReportShiftDetails = findViewById(R.id.btnReportShiftDetails);
        btnReportShiftDetails.setOnClickListener(this);

        btnNavigateWork = findViewById(R.id.btnNavigateWork);
        btnNavigateWork.setOnClickListener(this);
    }

    /**
     * setMyLocationEnabled needs location permission at runtime, so the my-location layer is
     * turned on only when it has been granted.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Add a marker in Dealer Address and move the camera
        LatLng markerLocation = new LatLng(RoleHelper.getBranchLat(roleId, this), RoleHelper.getBranchLong(roleId, this));
        mMap.addMarker(new MarkerOptions().position(markerLocation).title(RoleHelper.getBranchAddress(roleId, this)));
        // Centres the camera on the branch at zoom level 12.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerLocation, 12f));

        // Either fine or coarse location permission is enough to show the my-location layer.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }

        // Tapping the my-location dot reverse-geocodes the position and shows the address in a
        // dialog. The message is empty when no address is found.
        mMap.setOnMyLocationClickListener(new GoogleMap.OnMyLocationClickListener() {
            @Override
            public void onMyLocationClick(@NonNull Location location) {
                String locationMyAddress = getCompleteAddressString(location.getLatitude(), location.getLongitude());
                currentLocationMSG("My Location!", locationMyAddress);
            }
        });
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // The adapter is installed on marker click. Returning null from getInfoWindow
                // keeps the default frame and fills it with getInfoContents.
                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                    @Override
                    public View getInfoWindow(Marker marker) {
                        return null;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        tvMarkerAddress.setText(marker.getTitle());
                        return markerInfoView;
                    }
                });

                mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        marker.hideInfoWindow();
                    }
                });
                // Returning false lets the map apply its default behaviour, showing the info
                // window and centring on the marker.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNavigateWork:
                // The fix arrives later in gotLocation, which launches navigation.
                locationHelper.getLocation(0);
                break;
            case R.id.btnReportShiftDetails:
                startActivity(new Intent(NavigateToWorkActivity.this, ReportWrongDealerActivity.class));
                break;
        }
    }

    /**
     * Returns "" when the geocoder finds nothing or throws. It returns " " when the address has no
     * lines; otherwise each line is followed by a space.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            // Asks the geocoder for at most one address for the coordinates.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null && addresses.size() > 0) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(" ");
                }
                strAdd = strReturnedAddress.toString();
                if (strAdd == null || strAdd.length() == 0)
                    strAdd = " ";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }

    private void currentLocationMSG(String title, String alertMessege) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(alertMessege);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void gotLocation(double lat, double lng, int eventId) {
        // with source lat/lng navigation
        buffer = new StringBuffer("https://www.google.com/maps/dir/?api=1" + "&origin=" + lat + "," + lng +
                "&destination=" + RoleHelper.getBranchLat(roleId, this) + "," + RoleHelper.getBranchLong(roleId, this) +
                "&travelmode=driving");

        // The URL follows the Maps directions format: origin is the fix, destination is the
        // branch, and travelmode is driving.
        Uri gmmIntentUri = Uri.parse(String.valueOf(buffer));

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // The Google Maps app is tried first. If it is missing, the same URL is retried with no
        // package so any ACTION_VIEW handler can open it; if that also fails, a toast is shown.
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerEx) {
                innerEx.getMessage();
                UserInterfaceUtils.showToast(this, "Please install maps application");
            }
        }
    }
}
