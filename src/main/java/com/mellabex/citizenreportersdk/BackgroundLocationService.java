/*
 * Runs as an Android service that connects a Google Play services client when it is created and
 * asks the fused location provider for high-accuracy updates. Every fix is sent out again as a
 * local broadcast with action "custom-event-name" and double extras "lat" and "lng". onCreate
 * builds the request and starts the connection, onConnected starts updates, and onDestroy removes
 * them and disconnects. The requestingUpdates flag is the shared state that keeps updates from
 * being registered twice. BaseActivity listens for the broadcast and stops this service once an
 * address has been resolved.
 */
package com.mellabex.citizenreportersdk;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class BackgroundLocationService extends Service implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * True only between a successful requestLocationUpdates call and stopLocationUpdates. It stays
     * false when permission is missing, so a later onConnected tries again.
     */
    private boolean requestingUpdates = false;

    private Boolean playServicesAvailable = false;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    private final IBinder binder = new LocalBinder();

    public BackgroundLocationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Skips registration when updates are already active, so a repeated connection does not
        // add this listener a second time.
        if (!requestingUpdates)
            startLocationUpdates();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The request must exist before connect is called, because onConnected passes it to
        // requestLocationUpdates.
        createLocationRequest();
        playServicesAvailable = isPlayServicesAvailable();

        if (googleApiClient == null)
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

        if (!googleApiClient.isConnected() || !googleApiClient.isConnecting())
            googleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        try {
            // Updates are removed and the client is dropped only when Play services were found at
            // creation and the client is still connected. The catch lets super.onDestroy run even
            // if that teardown throws.
            if (playServicesAvailable && googleApiClient.isConnected()) {
                stopLocationUpdates();
                googleApiClient.disconnect();
                googleApiClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        String latlongString = Double.toString(location.getLatitude()) +
                ',' +
                Double.toString(location.getLongitude());

        broadcastLocation(location.getLatitude(), location.getLongitude());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (!playServicesAvailable){

        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and connects again.
        return START_STICKY;
    }

    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 2 * 60 * 1000 = 120000 ms, so a fix is requested about every two minutes, while fixes
        // from other requesters may arrive as often as every 1000 ms.
        locationRequest.setInterval(2 * 60 * 1000);
        locationRequest.setFastestInterval(1000);
    }

    private void broadcastLocation(double latitude, double longitude) {
        Intent intent = new Intent("custom-event-name");
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private boolean isPlayServicesAvailable() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    private void startLocationUpdates() {
        // Returns early only when neither fine nor coarse location is granted; either one is
        // enough to request updates.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        requestingUpdates = true;
    }

    private void stopLocationUpdates(){
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        requestingUpdates = false;
    }

    private class LocalBinder extends Binder{

    }
}
