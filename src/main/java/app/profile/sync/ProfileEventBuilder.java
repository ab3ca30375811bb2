/*
 * Turns a project event and a map of profile properties into a response that wraps a new event
 * named "Profile". createProfileEvent first rejects an empty map unless the base event is
 * auto-collected. createEventBuilder then copies the auto-collected flag, the background flag and
 * the user id from the base event. putAllProperties adds each map entry according to its runtime
 * type, and buildResponse wraps the built event with the incoming project id and
 * EventType.PROFILE. The class keeps no state, so one instance can serve any number of calls.
 */
package app.profile.sync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import app.rx.analytics.EventType;
import app.model.detail.ResponseModel;
import app.events.model.BaseEvent;
import app.events.model.Event;
import app.events.model.ProjectEvent;

public final class ProfileEventBuilder {
  // Stores the list only when every element is a String, otherwise stores null.
  private final void putListProperty(String key, Event.EventBuilder builder, List<?> list) {
    ArrayList stringList = new ArrayList();
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      Object e = iterator.next();
      if (e instanceof String) {
        stringList.add(e);
      }
    }
    // Example: for ["a", 1] only "a" is kept, so the sizes 1 and 2 differ and the key gets a null
    // String; a null element also fails instanceof and has the same effect. An empty list has size
    // 0 on both sides and is stored as an empty list.
    if (!(stringList.size() == list.size())) {
      stringList = null;
    }
    if (stringList != null) {
      builder.putProperty(key, (List<String>) stringList);
    } else {
      builder.putProperty(key, (String) null);
    }
  }

  private final void putAllProperties(Event.EventBuilder builder, HashMap<String, Object> properties) {
    Iterator iterator = properties.entrySet().iterator();
    while (iterator.hasNext()) {
      Object entry = iterator.next();
      String key = (String) ((Map.Entry) entry).getKey();
      Object value = ((Map.Entry) entry).getValue();
      // Types are tested in this order, and only Integer counts as a number, so a Long, a Double
      // or a null value reaches the last branch and the key is stored as a null String.
      if (value instanceof Boolean) {
        builder.putProperty(key, (Boolean) value);
      } else if (value instanceof Integer) {
        builder.putProperty(key, ((Number) value).intValue());
      } else if (value instanceof String) {
        builder.putProperty(key, (String) value);
      } else if (value instanceof List) {
        putListProperty(key, builder, (List) value);
      } else {
        builder.putProperty(key, (String) null);
      }
    }
  }

  /**
   * Builds a success response with no error; the new ProjectEvent keeps the incoming project id
   * but always carries EventType.PROFILE, regardless of the incoming event's own type.
   */
  private final ResponseModel<ProjectEvent> buildResponse(ProjectEvent seldeLixProjectEvent, Event seldeLixEvent) {
    ResponseModel<ProjectEvent> profileEventResponse = ResponseModel.create(true, ProjectEvent.create(seldeLixProjectEvent.getProjectId(), seldeLixEvent, EventType.PROFILE),
        null);
    Intrinsics.checkExpressionValueIsNotNull(profileEventResponse, "ResponseModel.createResp\u2026           null\n        )");
    return profileEventResponse;
  }

  /**
   * Each getSeldeLixBaseEvent() result is null-checked before use, so a project event without a
   * base event throws here before any builder is returned.
   */
  private final Event.EventBuilder createEventBuilder(ProjectEvent seldeLixProjectEvent) {
    Event.EventBuilder builder = Event.builder();
    builder.setEventName("Profile");
    BaseEvent seldeLixBaseEvent = seldeLixProjectEvent.getSeldeLixBaseEvent();
    Intrinsics.checkExpressionValueIsNotNull(seldeLixBaseEvent, "seldeLixProjectEvent.seldeLixBaseEvent");
    builder.setAutoCollectedEvent(seldeLixBaseEvent.isAutoCollectedEvent());
    BaseEvent seldeLixBaseEvent2 = seldeLixProjectEvent.getSeldeLixBaseEvent();
    Intrinsics.checkExpressionValueIsNotNull(seldeLixBaseEvent2, "seldeLixProjectEvent.seldeLixBaseEvent");
    builder.setBackgroundEvent(seldeLixBaseEvent2.isBackgroundEvent());
    BaseEvent seldeLixBaseEvent3 = seldeLixProjectEvent.getSeldeLixBaseEvent();
    Intrinsics.checkExpressionValueIsNotNull(seldeLixBaseEvent3, "seldeLixProjectEvent.seldeLixBaseEvent");
    builder.setUserId(seldeLixBaseEvent3.getUserId());
    Intrinsics.checkExpressionValueIsNotNull(builder, "Event.builder().\u2026growthRxBaseEvent.userId)");
    return builder;
  }

  public final ResponseModel<ProjectEvent> createProfileEvent(ProjectEvent seldeLixProjectEvent, HashMap<String, Object> properties) {
    Intrinsics.checkParameterIsNotNull(seldeLixProjectEvent, "seldeLixProjectEvent");
    Intrinsics.checkParameterIsNotNull(properties, "properties");
    // Example: an empty map with a user-initiated base event returns a failure that carries "No
    // change in profile" and no data; the same empty map on an auto-collected event still builds a
    // Profile event with no properties.
    if ((properties.size() <= 0) && !seldeLixProjectEvent.getSeldeLixBaseEvent().isAutoCollectedEvent()) {
      ResponseModel<ProjectEvent> profileEventResponse = ResponseModel.create(false,
          null, new Exception("No change in profile"));
      Intrinsics.checkExpressionValueIsNotNull(profileEventResponse, "ResponseModel.createResp\u2026(\"No change in profile\"))");
      return profileEventResponse;
    } else {
      Event.EventBuilder builder = createEventBuilder(seldeLixProjectEvent);
      putAllProperties(builder, properties);
      // The builder is local to this call, so build() runs once after every property has been
      // added, and the builder is then discarded.
      Event seldeLixEvent = builder.build();
      Intrinsics.checkExpressionValueIsNotNull(seldeLixEvent, "seldeLixEvent");
      return buildResponse(seldeLixProjectEvent, seldeLixEvent);
    }
  }
}
