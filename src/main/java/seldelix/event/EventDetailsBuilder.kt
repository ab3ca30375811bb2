/*
 * Turns a ProjectEvent into an EventDetailModel. Both public build methods start a fresh builder,
 * set the session id and the shared fields (platform, SDK build and version, project, user ids,
 * name, type, timestamp, insert id), then attach a property map and build. Dedupe events carry
 * only the FCM id as properties; general events carry a copy of the common data map merged with
 * the event's own properties. Background and profile events get an empty session id, and profile
 * events also lose the timezone and network properties.
 */
package seldelix.event

import app.rx.analytics.DeviceAttribute
import app.rx.analytics.EventType
import app.rx.analytics.ProfileKey
import app.events.model.BaseEvent
import app.events.model.Event
import app.events.model.EventDetailModel
import app.events.model.FirstAppOpenEvent
import app.events.model.ProjectEvent
import app.api.contracts.ProfileSource
import app.api.contracts.TimedIdentifier

class EventDetailsBuilder(
  private val seldeLixUserIdInteractor: UserIdInteractor,
  private val sessionIdInteractor: SessionManager,
  private val platformInformationGateway: ProfileSource,
  private val randomUniqueIDGateway: TimedIdentifier,
  private val eventCommonPropertiesInteractor: CommonDataCollector
) {

  /**
   * Platform information is queried once per field when the builder is constructed, so these three
   * values stay fixed for the builder's lifetime.
   */
  private val platformName = platformInformationGateway.getPlatformInformation().sdkDetail.platform
  private val sdkVersionCode = platformInformationGateway.getPlatformInformation().sdkDetail.sdkBuild
  private val sdkVersion = platformInformationGateway.getPlatformInformation().sdkDetail.sdkVersion

  private fun addCommonData(
    seldeLixEventDetailModel: EventDetailModel.EventDetailModelBuilder,
    seldeLixProjectEvent: ProjectEvent, seldeLixBaseEvent: BaseEvent
  )
          : EventDetailModel.EventDetailModelBuilder {

    with(seldeLixEventDetailModel) {
      setPlatform(platformName)
      setSdkBuild(sdkVersionCode)
      setSdkVersion(sdkVersion)
      setProjectId(seldeLixProjectEvent.projectId)
      // The user UUID is looked up for the event's project, while setUserId below copies whatever
      // user id the base event carries.
      setUserUuid(seldeLixUserIdInteractor.getUserId(seldeLixProjectEvent.projectId))
      setName(seldeLixBaseEvent.eventName)
      setEventType(seldeLixProjectEvent.eventType.key)
      setBackgroundEvent(seldeLixBaseEvent.isBackgroundEvent)
      setUserId(seldeLixBaseEvent.userId)
      // Timestamp and insert id are read from the identifier gateway each time this method runs.
      setCreatedAt(randomUniqueIDGateway.timestamp)
      setInsertId(randomUniqueIDGateway.id)

    }
    return seldeLixEventDetailModel
  }

  private fun addSessionId(
    seldeLixProjectEvent: ProjectEvent,
    seldeLixEventDetailModel: EventDetailModel.EventDetailModelBuilder
  ) {
    // A background event or a profile event gets an empty session id; every other event asks the
    // session manager for the project's current one.
    if (seldeLixProjectEvent.seldeLixBaseEvent.isBackgroundEvent || seldeLixProjectEvent.eventType == EventType.PROFILE) {
      seldeLixEventDetailModel.setSessionId("")
    } else {
      seldeLixEventDetailModel.setSessionId(sessionIdInteractor.getSessionId(seldeLixProjectEvent.projectId))
    }
  }

  fun buildDedupeEvent(seldeLixProjectEvent: ProjectEvent): EventDetailModel {
    val seldeLixEventDetailModel = EventDetailModel.builder()
    val seldeLixBaseEvent = seldeLixProjectEvent.seldeLixBaseEvent

    addSessionId(seldeLixProjectEvent, seldeLixEventDetailModel)
    addCommonData(seldeLixEventDetailModel, seldeLixProjectEvent, seldeLixBaseEvent)

    val fcmProperties =
      createFcmProperties(seldeLixBaseEvent as FirstAppOpenEvent)
    seldeLixEventDetailModel.setProperties(fcmProperties)
    return seldeLixEventDetailModel.build()
  }

  /**
   * Builds a single-entry map keyed by the FCM_ID profile key.
   */
  private fun createFcmProperties(seldeLixDedupe: FirstAppOpenEvent): MutableMap<String, Any> {
    val fcmIdHashMap: MutableMap<String, Any> = HashMap()
    fcmIdHashMap[ProfileKey.FCM_ID.key] = seldeLixDedupe.fcmId
    return fcmIdHashMap
  }

  fun buildGeneralEvent(seldeLixProjectEvent: ProjectEvent): EventDetailModel {
    val seldeLixEventDetailModel = EventDetailModel.builder()
    val seldeLixBaseEvent = seldeLixProjectEvent.seldeLixBaseEvent

    addSessionId(seldeLixProjectEvent, seldeLixEventDetailModel)
    addCommonData(seldeLixEventDetailModel, seldeLixProjectEvent, seldeLixBaseEvent)

    seldeLixEventDetailModel.setProperties(
      buildEventProperties(
        seldeLixBaseEvent,
        seldeLixProjectEvent.eventType
      )
    )
    return seldeLixEventDetailModel.build()
  }

  private fun buildEventProperties(
    seldeLixBaseEvent: BaseEvent,
    eventType: EventType
  ): HashMap<String, Any> {
    // Works on a copy so the putAll and remove calls below leave the collector's own map
    // unchanged.
    val eventProperties = eventCommonPropertiesInteractor.getDataMap().clone() as HashMap<String, Any>
    if (seldeLixBaseEvent is Event) {
      // Only Event instances add properties; because they are added after the common data, a
      // shared key takes the event's value, e.g. common A and event B for one key gives B.
      if (seldeLixBaseEvent.properties != null) eventProperties.putAll(seldeLixBaseEvent.properties!!)
    }

    // Profile events are sent without the device timezone and network properties
    if (eventType == EventType.PROFILE) {
      eventProperties.remove(DeviceAttribute.DEVICE_TIMEZONE.key)
      eventProperties.remove(DeviceAttribute.NETWORK.key)
    }
    return eventProperties
  }

}
