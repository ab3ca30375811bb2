/*
 * Keeps two lazily created collections of listeners and passes activity results and permission
 * results on to them, so code outside the activity can receive these callbacks by registering.
 * Result listeners are kept in a HashSet: registering the same one twice keeps a single entry, and
 * their call order is not defined. Permission listeners are kept in an ArrayList in registration
 * order, where a duplicate is called once per entry. Null entries are skipped during dispatch, and
 * both dispatches run after the superclass has handled the event.
 */
package com.sybezo.reader.activities;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class CallbackActivity extends AppCompatActivity {
    private ArrayList<ActivityonRequestPermissionsResultCallback> mActivityonRequestPermissionsResultCallbacks;
    private HashSet<ActivityonResultCallback> mActivityonResultCallbacks;

    public interface ActivityonRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface ActivityonResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.mActivityonResultCallbacks != null) {
            Iterator<ActivityonResultCallback> iterator = new ArrayList<>(this.mActivityonResultCallbacks).iterator();
            // A copy is iterated, so registering or unregistering from inside a callback
            // does not alter the collection mid-loop.
            while (iterator.hasNext()) {
                ActivityonResultCallback callback = iterator.next();
                if (callback != null) {
                    callback.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.mActivityonRequestPermissionsResultCallbacks != null) {
            // A copy is iterated here for the same reason as in onActivityResult.
            Iterator<ActivityonRequestPermissionsResultCallback> iterator = new ArrayList<>(this.mActivityonRequestPermissionsResultCallbacks).iterator();
            while (iterator.hasNext()) {
                ActivityonRequestPermissionsResultCallback callback = iterator.next();
                if (callback != null) {
                    callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    public void registerOnActivityResultCallback(ActivityonResultCallback callback) {
        if (this.mActivityonResultCallbacks == null) {
            this.mActivityonResultCallbacks = new HashSet<>();
        }
        this.mActivityonResultCallbacks.add(callback);
    }

    public void registeronRequestPermissionsResultCallback(ActivityonRequestPermissionsResultCallback callback) {
        if (this.mActivityonRequestPermissionsResultCallbacks == null) {
            this.mActivityonRequestPermissionsResultCallbacks = new ArrayList<>();
        }
        this.mActivityonRequestPermissionsResultCallbacks.add(callback);
    }

    public void unRegisterOnActivityResultCallback(ActivityonResultCallback callback) {
        if (this.mActivityonResultCallbacks != null) {
            // Removing a callback that was never registered changes nothing.
            this.mActivityonResultCallbacks.remove(callback);
        }
    }

    public void unRegisteronRequestPermissionsResultCallback(ActivityonRequestPermissionsResultCallback callback) {
        if (this.mActivityonRequestPermissionsResultCallbacks != null) {
            // ArrayList.remove drops only the first matching entry, so a callback added twice must
            // be removed twice before it stops being called.
            this.mActivityonRequestPermissionsResultCallbacks.remove(callback);
        }
    }
}
