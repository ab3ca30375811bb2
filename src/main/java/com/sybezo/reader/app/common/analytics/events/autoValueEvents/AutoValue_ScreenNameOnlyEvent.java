/*
 * Immutable implementation of ScreenNameOnlyEvent. It holds the four base AnalyticsData fields
 * plus the screen name, web URL, feed URL and time spent, which BaseScreenViewEvent turns into its
 * Firebase and SeldeLix maps. The Builder collects the values through chained setters, and build
 * copies them into a new instance through the private constructor.
 */
package com.sybezo.reader.app.common.analytics.events.autoValueEvents;

/** Written in the form of AutoValue's generated code (no annotation processor runs in this build). */
final class AutoValue_ScreenNameOnlyEvent extends ScreenNameOnlyEvent {

  private final String eventType;
  private final String eventName;
  /**
   * Boxed, so it stays null if the builder never set it.
   */
  private final Boolean isNonInteraction;
  private final String seldeLixEventName;
  private final String screenName;
  private final String webUrl;
  private final String feedUrl;
  /**
   * Time spent is kept as a String exactly as given; no unit or number format is enforced here.
   */
  private final String timeSpent;

  /**
   * The argument order must match the call in Builder.build. Every parameter but one is a String,
   * so a swap would still compile.
   */
  private AutoValue_ScreenNameOnlyEvent(String eventType, String eventName, Boolean isNonInteraction, String seldeLixEventName, String screenName, String webUrl, String feedUrl, String timeSpent) {
    this.eventType = eventType;
    this.eventName = eventName;
    this.isNonInteraction = isNonInteraction;
    this.seldeLixEventName = seldeLixEventName;
    this.screenName = screenName;
    this.webUrl = webUrl;
    this.feedUrl = feedUrl;
    this.timeSpent = timeSpent;
  }

  @Override
  public String getEventType() {
    return eventType;
  }

  @Override
  public String getEventName() {
    return eventName;
  }

  @Override
  public Boolean getIsNonInteraction() {
    return isNonInteraction;
  }

  @Override
  public String getSeldeLixEventName() {
    return seldeLixEventName;
  }

  @Override
  public String getScreenName() {
    return screenName;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public String getFeedUrl() {
    return feedUrl;
  }

  @Override
  public String getTimeSpent() {
    return timeSpent;
  }

  /**
   * Its setters implement BaseScreenViewEventBuilder's with ScreenNameOnlyEvent.Builder as the
   * return type, so a chain started from seldeLixBuilder keeps this type all the way to build.
   */
  static final class Builder extends ScreenNameOnlyEvent.Builder {
    private String eventType;
    private String eventName;
    private Boolean isNonInteraction;
    private String seldeLixEventName;
    private String screenName;
    private String webUrl;
    private String feedUrl;
    private String timeSpent;

    Builder() {
    }

    @Override
    public ScreenNameOnlyEvent.Builder setEventType(String eventType) {
      this.eventType = eventType;
      return this;
    }

    @Override
    public ScreenNameOnlyEvent.Builder setEventName(String eventName) {
      this.eventName = eventName;
      return this;
    }

    @Override
    public ScreenNameOnlyEvent.Builder setIsNonInteraction(Boolean isNonInteraction) {
      this.isNonInteraction = isNonInteraction;
      return this;
    }

    @Override
    public ScreenNameOnlyEvent.Builder setSeldeLixEventName(String seldeLixEventName) {
      this.seldeLixEventName = seldeLixEventName;
      return this;
    }

    /**
     * Each setter overwrites the earlier value, including any default that seldeLixBuilder put in,
     * and accepts null.
     */
    @Override
    public ScreenNameOnlyEvent.Builder setScreenName(String screenName) {
      this.screenName = screenName;
      return this;
    }

    @Override
    public ScreenNameOnlyEvent.Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }

    @Override
    public ScreenNameOnlyEvent.Builder setFeedUrl(String feedUrl) {
      this.feedUrl = feedUrl;
      return this;
    }

    @Override
    public ScreenNameOnlyEvent.Builder setTimeSpent(String timeSpent) {
      this.timeSpent = timeSpent;
      return this;
    }

    @Override
    public ScreenNameOnlyEvent build() {
      // Every call makes a new, separate event, and the builder keeps its values, so it can build
      // again.
      return new AutoValue_ScreenNameOnlyEvent(this.eventType, this.eventName, this.isNonInteraction, this.seldeLixEventName, this.screenName, this.webUrl, this.feedUrl, this.timeSpent);
    }
  }
}
