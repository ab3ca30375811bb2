/*
 * Immutable carrier for PlainAnalyticsData's four properties. The nested Builder collects them
 * through chained setters, and build copies the current values into a new instance that exposes
 * them only through getters.
 */
package com.sybezo.reader.app.common.analytics;

/** Written in the form of AutoValue's generated code (no annotation processor runs in this build). */
final class AutoValue_PlainAnalyticsData extends PlainAnalyticsData {

  private final String eventType;
  private final String eventName;
  /**
   * Boxed, so it is null when the builder never set it.
   */
  private final Boolean isNonInteraction;
  private final String seldeLixEventName;

  /**
   * Private, so instances come only from Builder.build, and the argument order must match that
   * call.
   */
  private AutoValue_PlainAnalyticsData(String eventType, String eventName, Boolean isNonInteraction, String seldeLixEventName) {
    this.eventType = eventType;
    this.eventName = eventName;
    this.isNonInteraction = isNonInteraction;
    this.seldeLixEventName = seldeLixEventName;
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

  /**
   * A builder can be reused: each build takes a snapshot, and later setter calls change only the
   * objects built after them.
   */
  static final class Builder extends PlainAnalyticsData.Builder {
    private String eventType;
    private String eventName;
    private Boolean isNonInteraction;
    private String seldeLixEventName;

    Builder() {
    }

    @Override
    public PlainAnalyticsData.Builder setEventType(String eventType) {
      this.eventType = eventType;
      return this;
    }

    @Override
    public PlainAnalyticsData.Builder setEventName(String eventName) {
      this.eventName = eventName;
      return this;
    }

    @Override
    public PlainAnalyticsData.Builder setIsNonInteraction(Boolean isNonInteraction) {
      this.isNonInteraction = isNonInteraction;
      return this;
    }

    @Override
    public PlainAnalyticsData.Builder setSeldeLixEventName(String seldeLixEventName) {
      this.seldeLixEventName = seldeLixEventName;
      return this;
    }

    @Override
    public PlainAnalyticsData build() {
      return new AutoValue_PlainAnalyticsData(this.eventType, this.eventName, this.isNonInteraction, this.seldeLixEventName);
    }
  }
}
