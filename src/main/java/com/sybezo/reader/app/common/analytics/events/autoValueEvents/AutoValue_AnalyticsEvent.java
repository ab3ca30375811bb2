/*
 * Immutable implementation of AnalyticsEvent. It holds the base event fields plus story, screen,
 * publication and category/action/label values, all nullable Strings except the Boolean
 * non-interaction flag. The nested Builder stores each value as it is set, and build passes all
 * twenty-five in one positional call to the private constructor, which copies them into final
 * fields that the getters read back. Nothing is validated or defaulted here: whatever the builder
 * held at build time is what every getter returns.
 */
package com.sybezo.reader.app.common.analytics.events.autoValueEvents;

/** Written in the form of AutoValue's generated code (no annotation processor runs in this build). */
final class AutoValue_AnalyticsEvent extends AnalyticsEvent {

  /**
   * The first four fields carry the AnalyticsData base properties that every event has; the rest
   * belong to AnalyticsEvent.
   */
  private final String eventType;
  private final String eventName;
  /**
   * A Boolean object, not a primitive, so an event built without setIsNonInteraction reports null
   * rather than false.
   */
  private final Boolean isNonInteraction;
  private final String seldeLixEventName;
  private final String msid;
  private final String agency;
  private final String storyTitle;
  private final String screenName;
  private final String feedUrl;
  /**
   * The story position and the prime flag are kept as Strings exactly as the caller formatted
   * them; nothing here parses them.
   */
  private final String storyPos;
  private final String webUrl;
  private final String screenSource;
  private final String isPrimeStory;
  private final String publicationName;
  private final String storyUrl;
  private final String screenType;
  private final String template;
  private final String section;
  private final String subSection;
  private final String publicationLang;
  private final String csValue;
  private final String sourceWidget;
  /**
   * Category, action and label stay together as the last three values, both in the constructor and
   * in the build call.
   */
  private final String eventCategory;
  private final String eventAction;
  private final String eventLabel;

  /**
   * Every parameter but one is a String, so the compiler cannot catch two swapped arguments. The
   * order here must stay identical to the field list and to the call in Builder.build.
   */
  private AutoValue_AnalyticsEvent(String eventType, String eventName, Boolean isNonInteraction, String seldeLixEventName, String msid, String agency, String storyTitle, String screenName, String feedUrl, String storyPos, String webUrl, String screenSource, String isPrimeStory, String publicationName, String storyUrl, String screenType, String template, String section, String subSection, String publicationLang, String csValue, String sourceWidget, String eventCategory, String eventAction, String eventLabel) {
    this.eventType = eventType;
    this.eventName = eventName;
    this.isNonInteraction = isNonInteraction;
    this.seldeLixEventName = seldeLixEventName;
    this.msid = msid;
    this.agency = agency;
    this.storyTitle = storyTitle;
    this.screenName = screenName;
    this.feedUrl = feedUrl;
    this.storyPos = storyPos;
    this.webUrl = webUrl;
    this.screenSource = screenSource;
    this.isPrimeStory = isPrimeStory;
    this.publicationName = publicationName;
    this.storyUrl = storyUrl;
    this.screenType = screenType;
    this.template = template;
    this.section = section;
    this.subSection = subSection;
    this.publicationLang = publicationLang;
    this.csValue = csValue;
    this.sourceWidget = sourceWidget;
    this.eventCategory = eventCategory;
    this.eventAction = eventAction;
    this.eventLabel = eventLabel;
  }

  /**
   * The getters only return the stored references, so a value that was never set comes back as
   * null.
   */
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
  public String getMsid() {
    return msid;
  }

  @Override
  public String getAgency() {
    return agency;
  }

  @Override
  public String getStoryTitle() {
    return storyTitle;
  }

  @Override
  public String getScreenName() {
    return screenName;
  }

  @Override
  public String getFeedUrl() {
    return feedUrl;
  }

  @Override
  public String getStoryPos() {
    return storyPos;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public String getScreenSource() {
    return screenSource;
  }

  @Override
  public String getIsPrimeStory() {
    return isPrimeStory;
  }

  @Override
  public String getPublicationName() {
    return publicationName;
  }

  @Override
  public String getStoryUrl() {
    return storyUrl;
  }

  @Override
  public String getScreenType() {
    return screenType;
  }

  @Override
  public String getTemplate() {
    return template;
  }

  @Override
  public String getSection() {
    return section;
  }

  @Override
  public String getSubSection() {
    return subSection;
  }

  @Override
  public String getPublicationLang() {
    return publicationLang;
  }

  @Override
  public String getCsValue() {
    return csValue;
  }

  @Override
  public String getSourceWidget() {
    return sourceWidget;
  }

  @Override
  public String getEventCategory() {
    return eventCategory;
  }

  @Override
  public String getEventAction() {
    return eventAction;
  }

  @Override
  public String getEventLabel() {
    return eventLabel;
  }

  /**
   * Mutable counterpart of the fields above. Every value starts as null, and the class is
   * reachable only within this package because neither it nor its constructor is public.
   */
  static final class Builder extends AnalyticsEvent.Builder {
    /**
     * These fields mirror the event's fields one for one but are not final, so they can be set in
     * any order and any number of times.
     */
    private String eventType;
    private String eventName;
    private Boolean isNonInteraction;
    private String seldeLixEventName;
    private String msid;
    private String agency;
    private String storyTitle;
    private String screenName;
    private String feedUrl;
    private String storyPos;
    private String webUrl;
    private String screenSource;
    private String isPrimeStory;
    private String publicationName;
    private String storyUrl;
    private String screenType;
    private String template;
    private String section;
    private String subSection;
    private String publicationLang;
    private String csValue;
    private String sourceWidget;
    private String eventCategory;
    private String eventAction;
    private String eventLabel;

    /**
     * Package-private, so builders are created only from code in this package.
     */
    Builder() {
    }

    /**
     * Each setter overwrites any earlier value, accepts null and returns this same builder so that
     * calls chain.
     */
    @Override
    public AnalyticsEvent.Builder setEventType(String eventType) {
      this.eventType = eventType;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setEventName(String eventName) {
      this.eventName = eventName;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setIsNonInteraction(Boolean isNonInteraction) {
      this.isNonInteraction = isNonInteraction;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setSeldeLixEventName(String seldeLixEventName) {
      this.seldeLixEventName = seldeLixEventName;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setMsid(String msid) {
      this.msid = msid;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setAgency(String agency) {
      this.agency = agency;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setStoryTitle(String storyTitle) {
      this.storyTitle = storyTitle;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setScreenName(String screenName) {
      this.screenName = screenName;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setFeedUrl(String feedUrl) {
      this.feedUrl = feedUrl;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setStoryPos(String storyPos) {
      this.storyPos = storyPos;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setScreenSource(String screenSource) {
      this.screenSource = screenSource;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setIsPrimeStory(String isPrimeStory) {
      this.isPrimeStory = isPrimeStory;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setPublicationName(String publicationName) {
      this.publicationName = publicationName;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setStoryUrl(String storyUrl) {
      this.storyUrl = storyUrl;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setScreenType(String screenType) {
      this.screenType = screenType;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setTemplate(String template) {
      this.template = template;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setSection(String section) {
      this.section = section;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setSubSection(String subSection) {
      this.subSection = subSection;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setPublicationLang(String publicationLang) {
      this.publicationLang = publicationLang;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setCsValue(String csValue) {
      this.csValue = csValue;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setSourceWidget(String sourceWidget) {
      this.sourceWidget = sourceWidget;
      return this;
    }

    /**
     * Protected rather than public, so only code in this package or in AnalyticsEvent subclasses
     * can set the category directly.
     */
    @Override
    protected AnalyticsEvent.Builder setEventCategory(String eventCategory) {
      this.eventCategory = eventCategory;
      return this;
    }

    /**
     * Action and label, unlike category, can be set by any caller that holds the builder.
     */
    @Override
    public AnalyticsEvent.Builder setEventAction(String eventAction) {
      this.eventAction = eventAction;
      return this;
    }

    @Override
    public AnalyticsEvent.Builder setEventLabel(String eventLabel) {
      this.eventLabel = eventLabel;
      return this;
    }

    /**
     * Each call makes a new, independent event from the builder's current values and leaves the
     * builder unchanged, so calling build again yields an equal but separate event.
     */
    @Override
    public AnalyticsEvent build() {
      // Adding a property means adding it to the field list, the constructor, a getter, a builder
      // field, a setter and this argument list, all at the same position.
      return new AutoValue_AnalyticsEvent(this.eventType, this.eventName, this.isNonInteraction, this.seldeLixEventName, this.msid, this.agency, this.storyTitle, this.screenName, this.feedUrl, this.storyPos, this.webUrl, this.screenSource, this.isPrimeStory, this.publicationName, this.storyUrl, this.screenType, this.template, this.section, this.subSection, this.publicationLang, this.csValue, this.sourceWidget, this.eventCategory, this.eventAction, this.eventLabel);
    }
  }
}
