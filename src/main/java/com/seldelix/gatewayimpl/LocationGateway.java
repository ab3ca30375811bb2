package com.seldelix.gatewayimpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.seldelix.gatewayimpl.permission.PermissionChecker;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;
import app.model.detail.LocationModel;
import app.model.detail.ResponseModel;
import app.api.contracts.LocationProvider;

/**
 * Publishes location results through one BehaviorSubject, so a late subscriber still receives the
 * most recent result, success or error.
 */
public final class LocationGateway implements LocationProvider {

    private final Context context;
    private final Scheduler backgroundThreadScheduler;
    /**
     * Never completes or errors; failures arrive as onNext with an error ResponseModel, so the
     * stream stays usable for later subscriptions.
     */
    private final BehaviorSubject<ResponseModel<LocationModel>> userLocationSubject;

    public LocationGateway(Context context,
            Scheduler backgroundThreadScheduler) {
        this.context = context;
        this.backgroundThreadScheduler = backgroundThreadScheduler;

        BehaviorSubject<ResponseModel<LocationModel>> userLocationSubject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(userLocationSubject,
                "BehaviorSubject.create<R…seModel<LocationModel>>()");
        this.userLocationSubject = userLocationSubject;
    }

    @Override
    public Observable<ResponseModel<LocationModel>> getLocation() {
        Observable<ResponseModel<LocationModel>> observeOn =
                userLocationSubject.doOnSubscribe((Consumer<? super Disposable>) new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable d) {
                // Either fine or coarse permission is enough; without one, an error response is
                // emitted instead of calling the provider.
                if (!checkLocationPermission(context)) {
                    userLocationSubject.onNext(createErrorResponse(new Exception("Permission not available")));
                } else {
                    fetchLastLocation(context);
                }
            }
        }).subscribeOn(backgroundThreadScheduler);

        Intrinsics.checkExpressionValueIsNotNull(observeOn, "userLocationSubject.doOn…ackgroundThreadScheduler)");
        return observeOn;
    }

    /**
     * The permission lint is suppressed because getLocation checks permission before calling here.
     */
    @SuppressLint({"MissingPermission"})
    private void fetchLastLocation(Context context) {
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // getLastLocation can succeed with a null Location; createLocationResponse turns
                // that into an error response.
                userLocationSubject.onNext(createLocationResponse(location));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                userLocationSubject.onNext(createErrorResponse(e));
            }
        });
    }

    private boolean checkLocationPermission(Context context) {
        return PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Only latitude and longitude are copied; a null location yields the "Location not provided"
     * error response.
     */
    private ResponseModel<LocationModel> createLocationResponse(Location location){
        if(location!=null){
            LocationModel.LocationModelBuilder builder = LocationModel.builder();
            builder.setLatitude(location.getLatitude());
            builder.setLongitude(location.getLongitude());

            LocationModel locationModel = builder.build();
            ResponseModel<LocationModel> locationResponseModel =
                    ResponseModel.create(true, locationModel, null);
            Intrinsics.checkExpressionValueIsNotNull(locationResponseModel, "ResponseModel.createResp…rue, locationModel, null)");
            return locationResponseModel;
        }

        return createErrorResponse(new Exception("Location not provided"));

    }

    private ResponseModel<LocationModel> createErrorResponse(Exception exception) {
        ResponseModel<LocationModel> locationResponseModel = ResponseModel.create(false, null, exception);
        Intrinsics.checkExpressionValueIsNotNull(locationResponseModel, "ResponseModel.createResp…e(false, null, exception)");
        return locationResponseModel;
    }
}
