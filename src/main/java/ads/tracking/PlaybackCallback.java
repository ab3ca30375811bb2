/*
 * Lets a subclass react to phone calls. startListening registers phoneListener for call-state
 * changes with TelephonyManager, and stopListening unregisters that same listener. The ringing and
 * off-hook states both call onCallStarted and the idle state calls onCallEnded, so an answered
 * incoming call triggers onCallStarted twice.
 */
package ads.tracking;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixvevel.colombia.android.internal.Log;

public abstract class PlaybackCallback {
    public PhoneStateListener phoneListener =
        new PhoneStateListener() {
          @Override public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
              onCallStarted();
            } else if(state == TelephonyManager.CALL_STATE_IDLE) {
              onCallEnded();
            } else if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
              onCallStarted();
            }
            super.onCallStateChanged(state, incomingNumber);
          }
        };

    public void startListening(Context context){
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // A missing telephony service is skipped and exceptions are only logged, so the
                // caller gets no signal that listening did not start.
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            Log.b("Col:aos:5.2.2", "", e);
        }
    }

    public void stopListening(Context context){
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Passing the same listener object with LISTEN_NONE removes the registration made
                // in startListening.
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            Log.b("Col:aos:5.2.2", "", e);
        }
    }

    public abstract void onCallStarted();
    public abstract void onCallEnded();

}
