/*
 * Queues profile events and sends them as merged batches once no new event has arrived for one
 * second. Each incoming event restarts a one-second interval timer and encodes the profile into
 * the queue store. When the timer fires, it cancels itself. If the queue is non-empty, it drains
 * the queue, has the merger deserialize the entries, removes the drained count and tracks each
 * result as a profile event. A user id published on the shared subject adds an auto-collected
 * profile that takes the same path.
 */
package app.profile.sync

import app.rx.analytics.EventType
import app.events.model.ProjectEvent
import app.events.model.UserProfile
import seldelix.event.EventDetailsBuilder
import seldelix.event.EventInQueueInteractor
import seldelix.event.SeldeLixBaseEventInteractor
import seldelix.event.SettingsValidationInteractor
import growth.state.StringSubject
import app.api.contracts.EventEncoder
import app.api.contracts.EventQueueStore
import com.seldelix.logging.GrxLogger
import app.rx.observer.StubSubscriber
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class ProfileSyncProcessor(
    private val scheduler: Scheduler,
    private val addProfileEventInteractor: ProfileEventSync,
    private val profileInQueueGateway: EventQueueStore,
    private val profileToByteArrayGateway: EventEncoder,
    private val mergeQueuedProfileEventsToSingleEventInteractor: ProfileEventMerger,
    private val userIdCreationCommunicator: StringSubject,
    settingsValidationInteractor: SettingsValidationInteractor,
    eventInQueueInteractor: EventInQueueInteractor,
    eventCommonDataInteractor: EventDetailsBuilder
) : SeldeLixBaseEventInteractor(
    scheduler,
    settingsValidationInteractor, eventInQueueInteractor, eventCommonDataInteractor
) {

  /**
   * Holds the current interval subscription; each re-arm and each tick disposes it before anything
   * else happens.
   */
  private var profileSyncObserver: StubSubscriber<Long>? = null

  /**
   * Arming the timer at construction sends anything already in the queue store about one second
   * after creation.
   */
  init {
    observeProfileSync()
    observeUserIdCreation()
  }

  private fun observeUserIdCreation() {
    GrxLogger.debug("SeldeLixEvent", "observerUserIdCreation")
    val userIdObserver = object : StubSubscriber<String>() {
      override fun onNext(projectCode: String) {
        createProfileAutoEvent(projectCode)
      }
    }
    userIdCreationCommunicator.subject
        .subscribeOn(scheduler)
        .observeOn(scheduler)
        .subscribe(userIdObserver)
  }

  /**
   * The profile has no user fields set, only the auto-collected flag, and is queued like any other
   * profile event.
   */
  private fun createProfileAutoEvent(projectID: String) {
    GrxLogger.debug("SeldeLixEvent", "createProfileAutoEvent")
    val profileBuilder = UserProfile.builder()
    profileBuilder.setAutoCollectedEvent(true)
    val autoProfile = profileBuilder.build()
    val projectEvent = ProjectEvent.create(projectID, autoProfile, EventType.PROFILE)
    handleProjectEvent(projectEvent)
  }

  private fun disposeSyncObserver() {
    // Disposes only when an observer is held and it is not disposed yet.
    if (profileSyncObserver != null && !profileSyncObserver!!.isDisposed) {
      profileSyncObserver!!.dispose()
    }
  }

  private fun observeProfileSync() {
    disposeSyncObserver()
    val profileSyncScheduler = scheduler
    val observer = object : StubSubscriber<Long>() {
      override fun onNext(state: Long) {
        GrxLogger.debug("observeProfileSync", "state: $state")
        // Disposing first makes the interval fire once per arm, so a send happens only when no
        // event re-armed the timer within that second.
        disposeSyncObserver()
        if (profileInQueueGateway.size() > 0) {
          sendQueuedProfiles()
        }
      }
    }
    Observable.interval(1, TimeUnit.SECONDS, profileSyncScheduler)
        .subscribe(observer)
    profileSyncObserver = observer
  }

  /**
   * Reads all queued profile events, merges them, removes the read events from the queue and
   * then tracks each merged event.
   */
  private fun sendQueuedProfiles() {
    GrxLogger.debug(
        "SeldeLixEvent",
        "QueueProfileInteractor: readProfilesFromFileAndMerge ")
    val profiles = profileInQueueGateway.drain()
    val profileEvents = mergeQueuedProfileEventsToSingleEventInteractor.deserializeEvents(profiles)
    // Passes exactly the drained count to remove, and only after deserialization has returned.
    profileInQueueGateway.remove(profiles.size)

    GrxLogger.debug(
        "SeldeLixEvent",
        "QueueProfileInteractor: readProfilesFromFileAndMerge size: " + profileEvents.size)
    for (projectEvent in profileEvents) {
      val projectId = projectEvent.projectId
      val baseEvent = projectEvent.seldeLixBaseEvent
      val type = EventType.PROFILE
      addProfileEventInteractor.trackEvent(projectId, baseEvent, type)
    }
  }

  override fun handleProjectEvent(seldeLixProjectEvent: ProjectEvent) {
    // Re-arming before queueing pushes the send back one second for each new event, so a burst of
    // updates is sent together after the last one.
    observeProfileSync()
    saveProfileToFile(seldeLixProjectEvent)
  }

  private fun saveProfileToFile(
      seldeLixProjectEvent: ProjectEvent) {
    // The base event must be a UserProfile; any other type throws ClassCastException here,
    // before anything is queued.
    GrxLogger.debug(
        "SeldeLixEvent",
        "QueueProfileInteractor: saveProfileToFile " + (seldeLixProjectEvent.seldeLixBaseEvent as
            UserProfile).firstName +
            " projectID: " + seldeLixProjectEvent.projectId)

    val serializedEvent = profileToByteArrayGateway.encodeProfile(
        seldeLixProjectEvent.seldeLixBaseEvent as UserProfile,
        seldeLixProjectEvent.projectId)

    profileInQueueGateway.add(serializedEvent)
  }
}
