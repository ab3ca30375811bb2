/*
 * Gives every SDK screen a shared base that starts BackgroundLocationService, handles the answer
 * to the location permission request and turns received fixes into a stored address. While an
 * activity is resumed, locationReceiver listens for the service's "custom-event-name" broadcast
 * and passes each fix to fetchAddress. fetchAddress asks ApiClient for an address and city, saves
 * them in preferences and stops the service. A grant under request code 10 calls
 * connectLocationClient, which restarts the service if it is already running so that a fresh fix
 * is produced. showMessage is a static snackbar helper for subclasses.
 */
package com.mellabex.citizenreportersdk;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.mellabex.R;
import com.mellabex.request.KeyValuePair;
import com.mellabex.citizenreportersdk.utils.AlertDialogUtils;
import com.mellabex.citizenreportersdk.utils.NavigationState;
import com.mellabex.citizenreportersdk.utils.PreferenceUtils;
import com.mellabex.toicitizensdk.base.ApiClient;
import com.mellabex.toicitizensdk.base.Callback;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {

    public static final ArrayList<String> BASE_IMAGES = new ArrayList<>();

    /**
     * The switch is on the constant LONG, so the LENGTH_LONG branch is the one taken, and the
     * others are reached only if that constant changes.
     */
    protected static void showMessage(View view, final String text) {
        switch (AlertDialogUtils.SnackbarDuration.LONG) {
            case SHORT:
                Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setAction("", null).show();
                break;
            case INDEFINITE:
                Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setAction("", null).show();
                break;
            case LONG:
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).setAction("", null).show();
                break;
            default:
                Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setAction("", null).show();
                break;
        }
    }

    protected void connectLocationClient() {
        // Stopping and then starting a running service makes it go through onDestroy and onCreate
        // again, which reconnects the location client and yields a new fix.
        if (isServiceRunning(BackgroundLocationService.class, this)) {
            stopService(new Intent(BaseActivity.this, BackgroundLocationService.class));
            startService(new Intent(BaseActivity.this, BackgroundLocationService.class));
        } else {
            startService(new Intent(BaseActivity.this, BackgroundLocationService.class));
            PreferenceUtils.putBoolean(BaseActivity.this, "KEY_LOCATION_SERVICE", true);
        }

    }

    protected void requestLocationUpdate(){
        PreferenceUtils.putString(BaseActivity.this, "GPSenable", "true");
    }

    private static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names against every running service the ActivityManager
        // reports; Integer.MAX_VALUE removes any cap on the length of that list.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        String packageName = getApplicationContext().getPackageName();

    }

    @Override
    protected void onPause() {
        // Unregistered here and registered in onResume, so fixes broadcast while the activity is
        // paused are not handled by it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // Only request code 10 is handled here, so the permission request made elsewhere must
            // use the same value for this branch to run; other codes go to the superclass.
            case 10:
                // An empty grantResults array is treated the same as a denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    PreferenceUtils.putBoolean(this, "location_permission", true);
                    connectLocationClient();
                }
                else{
                    PreferenceUtils.putBoolean(BaseActivity.this, "location_permission", false);
                    AlertDialogUtils.showSnackbar(findViewById(android.R.id.content),
                            getString(R.string.error_location_fetch));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void fetchAddress(double lat, double lng) {
        try {
            // Without a connection no request is made and a dialog is shown instead, so the
            // service keeps running.
            if (NavigationState.isConnected(this)){
                ApiClient.getInstance(this).getAddress(new Callback<KeyValuePair>() {
                    @Override
                    public void onSuccess(KeyValuePair result) {
                        String address = result.getFirst();
                        String cityName = result.getSecond();
                        // An empty address leaves both stored values untouched, yet the service is
                        // still stopped below, so one server answer ends the location run either
                        // way.
                        if(!TextUtils.isEmpty(address)) {
                            PreferenceUtils.putString(getApplicationContext(), "Address", address);
                            PreferenceUtils.setString(getApplicationContext(), "CITY", cityName);
                        }

                        getApplicationContext().stopService(new Intent(getApplicationContext(), BackgroundLocationService.class));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        error.printStackTrace();
                    }
                },lat, lng);
            }
            else
                AlertDialogUtils.createAlertDialog(this, getString(R.string.alert_heading), getString(R.string.error_unable_to_get_data_from_server), getString(R.string.ok), null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, null).show();

        } catch (Exception e) {
            // Any exception thrown while starting the request or building the dialog is reported
            // to the user as a server error.
            AlertDialogUtils.showAlert(BaseActivity.this, this.getString(R.string.alert_heading), getString(R.string.error_unable_to_get_data_from_server));
            e.printStackTrace();
        }
    }

    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras default to 0.0, so a broadcast without coordinates is looked up as
            // 0,0.
            double lat = intent.getDoubleExtra("lat", 0d);
            double lng = intent.getDoubleExtra("lng", 0d);

            fetchAddress(lat, lng);
        }
    };

    @Override
    protected void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, new IntentFilter("custom-event-name"));
        super.onResume();
    }
}
