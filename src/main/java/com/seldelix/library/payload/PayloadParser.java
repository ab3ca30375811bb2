/*
 * Turns a GrxPayLoadResponse, plus icon ids from PushConfigOptions2, into a GrxPushMessage. parse
 * delegates to buildMessage, which copies response fields, defaults a missing channel id and
 * sticky flag, maps actions and style into push types, and parses custom params through
 * JsonParser. parse always returns Result.Success; problems in optional parts become empty or null
 * fields rather than a failure.
 */
package com.seldelix.library.payload;

import com.seldelix.entity.notifications.response.Action;
import com.seldelix.entity.notifications.response.GrxPayLoadResponse;
import com.seldelix.entity.notifications.response.Style;
import com.seldelix.gatewayimpl.network.JsonParser;
import com.seldelix.library.notifications.entities.PushConfigOptions2;

import com.seldelix.logging.GrxLogger;
import app.rx.util.Result;
import app.rx.push.ActionType;
import app.rx.push.PushAction;
import com.seldelix.entity.notifications.GrxPushMessage;
import app.rx.push.PushStyle;
import app.rx.push.StyleType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PayloadParser {

  private final JsonParser parsingProcessor;

  public PayloadParser(JsonParser parsingProcessor) {
    this.parsingProcessor = parsingProcessor;
  }

  /**
   * Argument order into PushStyle is the picture URL, then the summary text.
   */
  private final PushStyle buildBigPictureStyle(Style style) {
    return new PushStyle(StyleType.BIG_PICTURE, style.getBigPictureUrl(), style.getSummaryText());
  }

  /**
   * PushAction takes the share URL before the share message. Keep this order if either accessor changes.
   */
  private final PushAction buildShareAction(Action action) {
    return new PushAction(ActionType.SHARE, action.getShareUrl(), action.getShareMessage());
  }

  private final String orDefaultPackage(String packageName) {
    // A null or blank value, for example "" or "   ", falls back to this fixed channel id; any
    // other value is kept as is.
    return (packageName == null || StringsKt.isBlank(packageName)) ? "com.seldelix.library.notifications" : packageName;
  }

  private final Map<String, Object> parseCustomParams(String customParams) {
    if (customParams != null) {
      return parseCustomParamsMap(customParams);
    }
    // Absent params yield null rather than an empty map.
    GrxLogger.d("AcmePush", "CustomParamsMap empty");
    return null;
  }


  private final Map<String, Object> parseCustomParamsMap(String url) {
    Result<Map<String, Object>> parsedResult = parsingProcessor.parseMap(url);
    Map<String, Object> customParamMap = null;
    // On a failed parse the map stays null and nothing is logged, so callers can't tell bad JSON
    // from missing params.
    if (parsedResult.getSuccess()) {
      GrxLogger.d("AcmePush", "CustomParamsMap: " + parsedResult.getValue());
      customParamMap = parsedResult.getValue();
    }
    return customParamMap;
  }


  private final PushStyle mapBigPictureStyle(Style style) {
    // areEqual is null-safe: a style with a null or other type yields no style, the same as a
    // missing one.
    return Intrinsics.areEqual(style.getType(), StyleType.BIG_PICTURE.getKey())
        ? buildBigPictureStyle(style)
        : null;
  }

  private final PushAction mapAction(Action action) {
    // Unknown or null types map to a NONE action with empty strings instead of being dropped, so
    // the output has one entry per input action.
    return Intrinsics.areEqual(action.getType(), ActionType.SHARE.getKey())
        ? buildShareAction(action)
        : new PushAction(ActionType.NONE, "", "");
  }

  private final List<PushAction> mapActions(List<Action> actions) {
    if(actions.isEmpty()) {
      return CollectionsKt.emptyList();
    }
    // Presizes the list to the input's size; 10 is only the fallback for iterables that are not
    // collections.
    List<PushAction> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actions, 10));
    Iterator<Action> iterator = actions.iterator();

    while(iterator.hasNext()) {
      Action item = iterator.next();
      destination.add(this.mapAction(item));
    }

    return destination;
  }

  private final GrxPushMessage buildMessage(GrxPayLoadResponse response,
      PushConfigOptions2 pushConfigOptions) {
    String title = response.getContentTitle();
    String body = response.getContentText();
    String link = response.getGrxNotificationId();
    int notificationId = response.getNotificationId();
    String channelId = orDefaultPackage(response.getChannelId());
    String channelName = response.getChannelName();
    int smallIconId = pushConfigOptions.getSmallIconIdRes();
    Integer largeIconId = pushConfigOptions.getLargeIconIdRes();
    String summary = response.getDeepLink();
    String tag = response.getProjectId();
    List<Action> actionList = response.getActions();
    // Null actions become an empty list, so GrxPushMessage always gets a non-null list.
    List<PushAction> pushActions = (actionList != null) ? (List<PushAction>) mapActions(actionList)
        : CollectionsKt.emptyList();
    PushStyle pushStyle = mapStyle(response.getStyle());
    Boolean stickyValue = response.isSticky();
    // A missing sticky flag means not sticky.
    boolean sticky = stickyValue != null ? stickyValue : false;
    Map<String, Object> customParams = parseCustomParams(response.getCustomParams());
    // Arguments are positional: their order must match the GrxPushMessage constructor, and the
    // local names follow the response getters used above.
    return new GrxPushMessage(title, body, link, notificationId, channelId, channelName, smallIconId, largeIconId, summary, tag, pushActions, pushStyle, sticky, customParams);
  }

  private final PushStyle mapStyle(Style style) {
    return style == null ? null : mapBigPictureStyle(style);
  }

  public final Result<GrxPushMessage> parse(GrxPayLoadResponse response,
      PushConfigOptions2 pushConfigOptions) {
    GrxPushMessage pushMessage = buildMessage(response, pushConfigOptions);
    // There is no failure path here; exceptions thrown while building propagate to the caller
    // rather than becoming a failed Result.
    return new Result.Success<>(pushMessage);
  }
}
