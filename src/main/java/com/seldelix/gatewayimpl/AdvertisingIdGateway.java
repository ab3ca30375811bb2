/*
 * Wraps one blocking Google Play services lookup as an Observable that emits a single
 * ResponseModel and then completes. Success carries the id; failure carries null data and an
 * Exception.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import app.api.contracts.AdvertisementIdProvider;
import app.model.detail.ResponseModel;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import io.reactivex.Observable;
import java.util.concurrent.Callable;

/**
 * Reads the device's advertising id from Google Play services each time it is subscribed to. The
 * lookup blocks, so subscribers run it on a background scheduler; a failure, or a user who limited
 * ad tracking, comes back as an unsuccessful response rather than an error.
 */
public final class AdvertisingIdGateway implements AdvertisementIdProvider {
    private final Context context;

    public AdvertisingIdGateway(Context context) {
        this.context = context;
    }

    @Override
    public Observable<ResponseModel<String>> getAdvertisementId() {
        // fromCallable defers the lookup until subscription, so building the Observable does no
        // work.
        return Observable.fromCallable(new Callable<ResponseModel<String>>() {
            @Override
            public ResponseModel<String> call() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (info == null || info.isLimitAdTrackingEnabled()) {
                        // Limited ad tracking gives a failure even though Play services answered.
                        return ResponseModel.create(false, null, new Exception("Advertising id not available"));
                    }
                    return ResponseModel.create(true, info.getId(), null);
                } catch (Exception e) {
                    // Every Exception is folded into the response, so subscribers never receive
                    // onError from the lookup itself.
                    return ResponseModel.create(false, null, e);
                }
            }
        });
    }
}
