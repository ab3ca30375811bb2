/*
 * Uploads queued events in batches. Two triggers lead to startUploadProcess on the background
 * scheduler: queue-size signals from the IntSubject, and a periodic timer that fires first after
 * ten seconds and then at the upload interval. An upload starts only when no request is in flight,
 * the queue is non-empty and the tracker state is STARTED. The response handler removes the
 * uploaded count on success, marks the interactor ready again, and starts another upload at once
 * if a queue signal arrived meanwhile. The flags are plain fields written by these callbacks.
 */
package seldelix.event;

import app.api.contracts.BatchUploader;
import app.api.contracts.SettingsStore;
import app.model.detail.NetworkResponse;
import app.rx.analytics.SessionState;
import io.reactivex.subjects.PublishSubject;
import growth.state.IntSubject;
import growth.state.TrackerStateSubject;
import com.seldelix.logging.GrxLogger;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import app.rx.observer.StubSubscriber;

public final class NetworkInteractor {
  private final Scheduler scheduler;
  private final BatchUploader networkGateway;
  private final EventInQueueInteractor eventInQueueInteractor;
  private final IntSubject eventNetworkCommunicator;
  private final TrackerStateSubject configuration;
  /**
   * Raw preference value; reads go through getUploadIntervalMillis, which applies the ten-second
   * floor.
   */
  private final long uploadIntervalMillis;
  /**
   * False from the moment a request starts until its response is processed, so only one upload is
   * in flight.
   */
  private boolean readyForUpload;
  /**
   * Set by queue-size signals and cleared when a request starts, so it records only signals that
   * arrive during a request.
   */
  private boolean uploadRequested;
  /**
   * Relays timer ticks so the upload attempt runs on scheduler through observeOn, like the queue
   * signals.
   */
  private final PublishSubject<Integer> timerSubject;
  private final Observable<Long> timerObservable;
  /**
   * Starts false, so nothing is uploaded until the tracker state subject emits STARTED.
   */
  private boolean trackingStarted;

  public NetworkInteractor(Scheduler backgroundThreadScheduler,
      BatchUploader networkGateway, EventInQueueInteractor eventInQueueInteractor,
      IntSubject eventNetworkCommunicator, TrackerStateSubject configuration,
      SettingsStore preferenceGateway) {
    this.scheduler = backgroundThreadScheduler;
    this.networkGateway = networkGateway;
    this.eventInQueueInteractor = eventInQueueInteractor;
    this.eventNetworkCommunicator = eventNetworkCommunicator;
    this.configuration = configuration;
    // The value from getSyncIntervalMillis is used as the interval in milliseconds. Values below
    // 10000 are raised to 10000.
    this.uploadIntervalMillis = preferenceGateway.getSyncIntervalMillis();
    this.readyForUpload = true;
    this.timerSubject = PublishSubject.create();
    // The first tick comes after 10000 ms, then one per clamped interval; a preference of 60000
    // gives ticks at 10 s, 70 s, 130 s and so on.
    this.timerObservable = Observable.interval(10000L, getUploadIntervalMillis(), TimeUnit.MILLISECONDS);
    // The first tick comes ten seconds later, so the timerSubject subscriber, registered
    // afterwards, is in place before anything is emitted; a PublishSubject does not replay earlier
    // items.
    this.subscribeToTimer();
    this.observeTrackerState();
    this.subscribeToUploadRequests();
    this.subscribeToTimerRequests();
  }

  // The upload interval is never shorter than ten seconds.
  private final long getUploadIntervalMillis() {

    // For example, 3000 becomes 10000, while 30000 is kept as it is.
    return this.uploadIntervalMillis < 10000 ? 10000L : this.uploadIntervalMillis;
  }

  public final void release() {
  }

  private final void makeNetworkRequest(ArrayList<byte[]> trackerModelList) {

    GrxLogger.log("SeldeLixEvent", "NetworkInteractor: makeNetworkRequest");
    // Cleared before sending, so only queue signals that arrive during this request lead to a
    // follow-up upload.
    this.uploadRequested = false;
    Observable<NetworkResponse> observable = networkGateway.upload(trackerModelList);
    StubSubscriber<NetworkResponse> disposableObserver = new StubSubscriber<NetworkResponse>() {
      @Override
      public void onNext(NetworkResponse networkResponse) {

        GrxLogger.log("SeldeLixEvent", "NetworkInteractor: makeNetworkRequest response");
        NetworkInteractor.this.processNetworkResponse(networkResponse);
        // Disposes after the first response, so each request is handled once.
        this.dispose();
      }
    };
    // The response is handled on scheduler, the same scheduler as the trigger handlers.
    observable.observeOn(this.scheduler).subscribe(disposableObserver);
  }

  private final StubSubscriber<Long> subscribeToTimer() {

    StubSubscriber disposableObserver = new StubSubscriber() {
      public void onTick(long tick) {

        // The tick count is ignored; the emitted 0 only signals that an attempt is due.
        NetworkInteractor.this.timerSubject.onNext(0);
      }

      @Override
      public void onNext(Object tick) {
        onTick(((Number) tick).longValue());
      }
    };
    timerObservable.subscribe(disposableObserver);
    return disposableObserver;
  }

  private final void subscribeToUploadRequests() {

    StubSubscriber disposableObserver = new StubSubscriber() {
      public void onUploadRequest(int count) {

        GrxLogger.log("SeldeLixEvent", "NetworkInteractor: observeNetworkUploadRequest");
        // Set before the attempt, so if an upload is already in flight the request is kept for
        // processNetworkResponse.
        NetworkInteractor.this.uploadRequested = true;
        NetworkInteractor.this.startUploadProcess();
      }

      @Override
      public void onNext(Object count) {
        onUploadRequest(((Number) count).intValue());
      }
    };
    eventNetworkCommunicator.getSubject().observeOn(this.scheduler).subscribe(disposableObserver);
  }

  private final void subscribeToTimerRequests() {

    StubSubscriber disposableObserver = new StubSubscriber() {
      public void onTimerRequest(int number) {

        GrxLogger.log("SeldeLixEvent", "NetworkInteractor: timerUploadRequest");
        NetworkInteractor.this.startUploadProcess();
      }

      @Override
      public void onNext(Object number) {
        onTimerRequest(((Number) number).intValue());
      }
    };
    this.timerSubject.observeOn(this.scheduler).subscribe(disposableObserver);
  }

  private final void observeTrackerState() {

    StubSubscriber<SessionState> disposableObserver = new StubSubscriber<SessionState>() {
      @Override
      public void onNext(SessionState state) {

        GrxLogger.log("SeldeLixEvent", "NetworkInteractor: trackerState");
        // Any other state leaves the flag unchanged.
        if (state == SessionState.STARTED) {
          NetworkInteractor.this.trackingStarted = true;
        } else if (state == SessionState.STOPPED) {
          NetworkInteractor.this.trackingStarted = false;
        }
      }
    };
    this.configuration.getStateSubject().subscribe(disposableObserver);
  }

  private final void processNetworkResponse(NetworkResponse networkResponse) {

    GrxLogger.log("SeldeLixEvent", "NetworkInteractor: makeNetworkRequest processNetworkResponse: " + networkResponse.isSuccess());
    if (networkResponse.isSuccess()) {
      // On success the first getCount events are removed; on failure the queue is untouched and
      // the events go out on a later attempt.
      eventInQueueInteractor.removeQueuedEvents(networkResponse.getCount());
    }

    // Set whether or not the upload succeeded, so a failure does not block later uploads.
    readyForUpload = true;
    if (uploadRequested) {
      startUploadProcess();
    }
  }

  private final void startUploadProcess() {

    GrxLogger.log("SeldeLixEvent", "NetworkInteractor: startUploadProcess");
    // All three must hold; with an empty queue nothing is sent and readyForUpload stays true.
    if (this.readyForUpload && this.eventInQueueInteractor.getQueueSize() > 0 && this.trackingStarted) {
      GrxLogger.log("SeldeLixEvent", "NetworkInteractor: startUploadProcess started");
      this.readyForUpload = false;
      makeNetworkRequest(this.eventInQueueInteractor.getQueuedEvents());
    }
  }
}
