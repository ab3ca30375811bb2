/*
 * Receives the SMS Retriever broadcast from Google Play services, takes the first standalone run
 * of 4 to 6 digits from a successfully retrieved message and hands it to the Listener given at
 * construction. The caller registers the instance with register(), which requires senders to hold
 * the Play services send permission. onReceive then checks the action and the status before
 * parsing, and any failure while reading the extras is only logged.
 */
package com.sybezo.reader.app.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receiver for OTP SMS
 */
public class OTPReceiver extends BroadcastReceiver {
    /**
     * Null when built with the no-argument constructor; onReceive then still parses the message
     * but delivers the code to no one.
     */
    private Listener mListener;

    public interface Listener {
        void onOTPReceived(String otp);
    }

    public OTPReceiver() {
    }

    public OTPReceiver(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Listens for the SMS that Play services (another app) hands on: from Android 13 such a
     * receiver is registered as exported.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        String action = intent.getAction();
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {
            try {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Only SUCCESS and TIMEOUT are handled; any other status code falls through the
                // switch and does nothing.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Log.v("OTPReceiver", "onReceive success");
                        // Get SMS message contents
                        String smsMessage = ((String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE)).toLowerCase().trim();

                        //extract 4 to 6 digit otp
                        String pattern = "\\b\\d{4,6}\\b";
                        // The word boundaries reject digits inside longer runs or glued to
                        // letters: in "code 482913 expires" the match is 482913, while "1234567"
                        // and "ab1234" yield nothing. Only the first match is used.
                        Pattern r = Pattern.compile(pattern);
                        Matcher m = r.matcher(smsMessage);
                        if (m.find()) {
                            String otp = m.group(0);
                            if (mListener != null) {
                                mListener.onOTPReceived(otp);
                            }
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        Log.v("OTPReceiver", "onReceive TIMEOUT");
                        // Waiting for SMS timed out
                        break;
                }
            } catch (Exception e) {
                // A missing extras bundle or status, or a non-String message, ends up here and is
                // only logged.
                Log.e("OTPReceiver", "Exception smsReceiver" + e);
            }
        }
    }
}
