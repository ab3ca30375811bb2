package com.seldelix.gatewayimpl;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.seldelix.gatewayimpl.http.HttpPoster;
import com.seldelix.gatewayimpl.http.OkHttpSender;
import com.seldelix.gatewayimpl.http.HttpSender;

import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import app.model.detail.NetworkResponse;
import app.api.contracts.BatchUploader;
import app.api.contracts.Credentials;
import com.seldelix.logging.GrxLogger;
import app.rx.observer.StubSubscriber;
import com.seldelix.gatewayimpl.json.EventBatch;

import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Sends batches of serialized events to the upload URL and reports each batch outcome with its
 * event count, so callers know how many entries it covered.
 */
public final class NetworkGateway implements BatchUploader {

    private final Credentials resourceGateway;
    private final Scheduler networkScheduler;
    private final PublishSubject<NetworkResponse> responseSubject;
    private final PublishSubject<ArrayList<byte[]>> dataSubject;
    private final HttpSender requestSender;

    public NetworkGateway(Credentials resourceGateway, Scheduler networkScheduler) {
        Intrinsics.checkParameterIsNotNull(resourceGateway, "resourceGateway");
        Intrinsics.checkParameterIsNotNull(networkScheduler, "networkScheduler");

        this.networkScheduler = networkScheduler;

        PublishSubject<NetworkResponse> responseSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(responseSubject, "PublishSubject.create<NetworkResponse>()");
        this.responseSubject = responseSubject;

        PublishSubject<ArrayList<byte[]>> dataSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(dataSubject, "PublishSubject.create<ArrayList<ByteArray>>()");
        this.dataSubject = dataSubject;

        this.resourceGateway = resourceGateway;
        // Picks the request sender once from the device API level: Lollipop and later use
        // ModernRequestSender.
        requestSender = Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP?
                new OkHttpSender() : new HttpPoster();

        // Subscribes in the constructor so submitEvents can push batches right away.
        subscribeToDataSubject();
    }

    private void publishResponse(boolean apiResponseSuccess, int eventCounts) {
        GrxLogger.debug("SeldeLixEvent", "networkLayer: response success:"+ apiResponseSuccess + " size: "+ eventCounts);
        PublishSubject<NetworkResponse> subject =responseSubject;
        NetworkResponse response = NetworkResponse.create(apiResponseSuccess, eventCounts);
        subject.onNext(response);
    }

	/**
	 * Any exception, including an unknown host, becomes a failure response carrying the batch
	 * size; no exception reaches the subject, so later batches still get processed.
	 */
	private void submitRequest(ArrayList<byte[]> dataList, String eventsJSONStr){
		GrxLogger.debug("SeldeLixEvent", "networkLayer: submitted Request: " + eventsJSONStr + " and Size: " + dataList.size());
		try {
			boolean response = requestSender.send(resourceGateway.getUploadUrl(), eventsJSONStr);
			publishResponse(response, dataList.size());
		} catch (UnknownHostException e) {
			e.printStackTrace();
			responseSubject.onNext(NetworkResponse.create(false, dataList.size()));
		} catch (Exception e) {
			e.printStackTrace();
			GrxLogger.debug("SeldeLixEvent", "networkLayer: response failure:"+ dataList.size());
			responseSubject.onNext(NetworkResponse.create(false, dataList.size()));
		}
	}

    private void subscribeToDataSubject() {
		StubSubscriber<ArrayList<byte[]>> dataObserver = new StubSubscriber<ArrayList<byte[]>>() {
			@Override
			public void onNext(ArrayList<byte[]> dataList) {
				Intrinsics.checkParameterIsNotNull(dataList, "dataList");
				String eventsJSONStr = toEventJson(dataList);
				// An empty JSON string means the batch could not be converted; it is reported as
				// failed without any network call.
				if (!TextUtils.isEmpty(eventsJSONStr)) {
					submitRequest(dataList, eventsJSONStr);
				}else {
					responseSubject.onNext(NetworkResponse.create(false, dataList.size()));
				}
			}
		};
		// Sending runs on networkScheduler, so submitEvents returns before the request completes.
		dataSubject.observeOn(networkScheduler).subscribe(dataObserver);
    }

    private String toEventJson(ArrayList<byte[]> dataList) {
		EventBatch transformByteArrayToEventModel = EventBatch.Companion.transformByteArrayToEventModel(dataList);
        if (transformByteArrayToEventModel != null) {

            String eventModelJson = new Gson().toJson(transformByteArrayToEventModel.getDataList());
            if (!TextUtils.isEmpty(eventModelJson)) {
                Intrinsics.checkExpressionValueIsNotNull(eventModelJson, "eventModelJson");
                return eventModelJson;
            }
        }

        // Returns "" when conversion yields null or empty JSON; the caller treats "" as failure.
        return "";
    }

    /**
     * Returns the shared response subject, which carries results of all batches; since it is a
     * PublishSubject, subscribe before the result arrives or it is missed.
     */
    @Override
    public PublishSubject<NetworkResponse> upload(ArrayList<byte[]> dataList) {
        Intrinsics.checkParameterIsNotNull(dataList, "dataList");
        dataSubject.onNext(dataList);
        return responseSubject;
    }
}
