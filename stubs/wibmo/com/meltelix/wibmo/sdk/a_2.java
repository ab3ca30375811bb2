// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): the SDK entry points, under the
// names the app calls: f(context) starts the SDK, k(package) names the wallet app and i(callback) registers the
// merchant's callback (the stand-in keeps neither), l(activity, request) starts a payment and h(data) reads a payment's result.
// There is no wallet here: a payment ends unpaid, with the activity's onActivityResult(24672, RESULT_CANCELED)
// carrying only the merchant's transaction id.
package com.meltelix.wibmo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meltelix.wibmo.sdk.inapp.pojo.WPayInitRequest;
import com.meltelix.wibmo.sdk.inapp.pojo.WPayResponse;

import java.lang.reflect.Method;

public final class a_2 {
    /** The request code the payment result comes back with. */
    public static final int REQUEST_CODE_WPAY = 24672;

    private static final String TAG = "WibmoSdk";

    private a_2() {
    }

    public static void f(Context context) {
        WibmoSdk.setAppContext(context.getApplicationContext());
    }

    public static void k(String walletAppPackage) {
    }

    public static void i(Object callback) {
    }

    public static void l(Activity activity, WPayInitRequest request) {
        final Intent result = new Intent();
        if (request.getTransactionInfo() != null) {
            result.putExtra("MerTxnId", request.getTransactionInfo().getMerTxnId());
        }
        // as the wallet app's screen would: the answer reaches the caller's onActivityResult once the caller's turn ends
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, REQUEST_CODE_WPAY, Activity.RESULT_CANCELED, result);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Could not return the payment result", e);
            }
        });
    }

    /** Reads a payment result from the extras of the result intent. */
    public static WPayResponse h(Intent data) {
        WPayResponse response = new WPayResponse();
        if (data != null) {
            response.setResCode(data.getStringExtra("ResCode"));
            response.setResDesc(data.getStringExtra("ResDesc"));
            response.setWibmoTxnId(data.getStringExtra("WibmoTxnId"));
            response.setMerTxnId(data.getStringExtra("MerTxnId"));
            response.setMerAppData(data.getStringExtra("MerAppData"));
            response.setMsgHash(data.getStringExtra("MsgHash"));
            response.setDataPickUpCode(data.getStringExtra("DataPickUpCode"));
        }
        return response;
    }
}
