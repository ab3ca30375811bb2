/*
 * Immutable holder for the device, app and user properties attached to analytics events,
 * implementing the abstract AnalyticsSystemParams getters together with equality, hashing and a
 * readable string form. Instances come only from the nested Builder: each property is set, then
 * build() checks that every one was supplied and passes them all to the private constructor.
 * toBuilder() copies an existing instance into a new Builder, so a few properties can be changed
 * and a new instance built while the original stays untouched. The builder rejects null, so every
 * string property is non-null, and equals() and hashCode() depend on that.
 */
package com.sybezo.reader.app.common.analytics;

/**
 * Adding or removing a property means updating the field list, constructor, getters, toString,
 * equals, hashCode, both Builder constructors, a setter and the check in build(), keeping the same
 * order throughout.
 */
final class AutoValue_AnalyticsSystemParams extends AnalyticsSystemParams {

  /**
   * One final field per property; only loggedIn is a primitive, and every string field is
   * guaranteed non-null by the Builder checks.
   */
  private final String city;
  private final String userCountryCode;
  private final String primePhoneNumber;
  private final String manufacturerName;
  private final String deviceModelName;
  private final String userCity;
  private final String userState;
  private final String osVersion;
  private final String appVersion;
  private final String appVersionCode;
  private final String platform;
  private final String deviceName;
  private final String deviceId;
  private final String userId;
  private final boolean loggedIn;
  private final String projectCode;
  private final String advertisementId;

  /**
   * Private and called only from Builder.build() once all null checks have passed, so it stores
   * the arguments without validating them again.
   */
  private AutoValue_AnalyticsSystemParams(String city, String userCountryCode, String primePhoneNumber, String manufacturerName, String deviceModelName, String userCity, String userState, String osVersion, String appVersion, String appVersionCode, String platform, String deviceName, String deviceId, String userId, boolean loggedIn, String projectCode, String advertisementId) {
    this.city = city;
    this.userCountryCode = userCountryCode;
    this.primePhoneNumber = primePhoneNumber;
    this.manufacturerName = manufacturerName;
    this.deviceModelName = deviceModelName;
    this.userCity = userCity;
    this.userState = userState;
    this.osVersion = osVersion;
    this.appVersion = appVersion;
    this.appVersionCode = appVersionCode;
    this.platform = platform;
    this.deviceName = deviceName;
    this.deviceId = deviceId;
    this.userId = userId;
    this.loggedIn = loggedIn;
    this.projectCode = projectCode;
    this.advertisementId = advertisementId;
  }

  /**
   * Each getter returns its stored field as is, with no defaulting or conversion.
   */
  @Override
  public String getCity() {
    return city;
  }

  @Override
  public String getUserCountryCode() {
    return userCountryCode;
  }

  @Override
  public String getPrimePhoneNumber() {
    return primePhoneNumber;
  }

  @Override
  public String getManufacturerName() {
    return manufacturerName;
  }

  @Override
  public String getDeviceModelName() {
    return deviceModelName;
  }

  @Override
  public String getUserCity() {
    return userCity;
  }

  @Override
  public String getUserState() {
    return userState;
  }

  @Override
  public String getOsVersion() {
    return osVersion;
  }

  @Override
  public String getAppVersion() {
    return appVersion;
  }

  @Override
  public String getAppVersionCode() {
    return appVersionCode;
  }

  @Override
  public String getPlatform() {
    return platform;
  }

  @Override
  public String getDeviceName() {
    return deviceName;
  }

  @Override
  public String getDeviceId() {
    return deviceId;
  }

  @Override
  public String getUserId() {
    return userId;
  }

  @Override
  public boolean getLoggedIn() {
    return loggedIn;
  }

  @Override
  public String getProjectCode() {
    return projectCode;
  }

  @Override
  public String getAdvertisementId() {
    return advertisementId;
  }

  /**
   * Prints every property as name=value in declaration order inside "AnalyticsSystemParams{...}".
   */
  @Override
  public String toString() {
    return "AnalyticsSystemParams{"
        + "city=" + city
        + ", userCountryCode=" + userCountryCode
        + ", primePhoneNumber=" + primePhoneNumber
        + ", manufacturerName=" + manufacturerName
        + ", deviceModelName=" + deviceModelName
        + ", userCity=" + userCity
        + ", userState=" + userState
        + ", osVersion=" + osVersion
        + ", appVersion=" + appVersion
        + ", appVersionCode=" + appVersionCode
        + ", platform=" + platform
        + ", deviceName=" + deviceName
        + ", deviceId=" + deviceId
        + ", userId=" + userId
        + ", loggedIn=" + loggedIn
        + ", projectCode=" + projectCode
        + ", advertisementId=" + advertisementId
        + "}";
  }

  /**
   * Compares through the other object's getters, so any AnalyticsSystemParams with equal values
   * counts as equal; null or other types give false. The field calls on this side need no null
   * guard because build() rejects null properties.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AnalyticsSystemParams) {
      AnalyticsSystemParams that = (AnalyticsSystemParams) o;
      return (this.city.equals(that.getCity()))
           && (this.userCountryCode.equals(that.getUserCountryCode()))
           && (this.primePhoneNumber.equals(that.getPrimePhoneNumber()))
           && (this.manufacturerName.equals(that.getManufacturerName()))
           && (this.deviceModelName.equals(that.getDeviceModelName()))
           && (this.userCity.equals(that.getUserCity()))
           && (this.userState.equals(that.getUserState()))
           && (this.osVersion.equals(that.getOsVersion()))
           && (this.appVersion.equals(that.getAppVersion()))
           && (this.appVersionCode.equals(that.getAppVersionCode()))
           && (this.platform.equals(that.getPlatform()))
           && (this.deviceName.equals(that.getDeviceName()))
           && (this.deviceId.equals(that.getDeviceId()))
           && (this.userId.equals(that.getUserId()))
           && (this.loggedIn == that.getLoggedIn())
           && (this.projectCode.equals(that.getProjectCode()))
           && (this.advertisementId.equals(that.getAdvertisementId()));
    }
    return false;
  }

  /**
   * Folds in each property in declaration order: the running value is multiplied by 1000003, then
   * XORed with the property's hash, with loggedIn mapped to 1231 or 1237 as Boolean.hashCode does.
   * After the first step h is 1000003 ^ city.hashCode(). Int overflow wraps, and because the same
   * properties feed equals, equal objects get equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= city.hashCode();
    h$ *= 1000003;
    h$ ^= userCountryCode.hashCode();
    h$ *= 1000003;
    h$ ^= primePhoneNumber.hashCode();
    h$ *= 1000003;
    h$ ^= manufacturerName.hashCode();
    h$ *= 1000003;
    h$ ^= deviceModelName.hashCode();
    h$ *= 1000003;
    h$ ^= userCity.hashCode();
    h$ *= 1000003;
    h$ ^= userState.hashCode();
    h$ *= 1000003;
    h$ ^= osVersion.hashCode();
    h$ *= 1000003;
    h$ ^= appVersion.hashCode();
    h$ *= 1000003;
    h$ ^= appVersionCode.hashCode();
    h$ *= 1000003;
    h$ ^= platform.hashCode();
    h$ *= 1000003;
    h$ ^= deviceName.hashCode();
    h$ *= 1000003;
    h$ ^= deviceId.hashCode();
    h$ *= 1000003;
    h$ ^= userId.hashCode();
    h$ *= 1000003;
    h$ ^= loggedIn ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= projectCode.hashCode();
    h$ *= 1000003;
    h$ ^= advertisementId.hashCode();
    return h$;
  }

  /**
   * Returns a new Builder prefilled with this instance's values; changes made through it never
   * affect this object.
   */
  @Override
  public AnalyticsSystemParams.Builder toBuilder() {
    return new AutoValue_AnalyticsSystemParams.Builder(this);
  }

  /**
   * Mutable collector that is not synchronized; its fields start out null, which lets build() tell
   * which properties were never set.
   */
  static final class Builder extends AnalyticsSystemParams.Builder {
    private String city;
    private String userCountryCode;
    private String primePhoneNumber;
    private String manufacturerName;
    private String deviceModelName;
    private String userCity;
    private String userState;
    private String osVersion;
    private String appVersion;
    private String appVersionCode;
    private String platform;
    private String deviceName;
    private String deviceId;
    private String userId;
    /**
     * Boxed Boolean, unlike the primitive in the value class, so that null can mean "not yet set"
     * and be reported by build().
     */
    private Boolean loggedIn;
    private String projectCode;
    private String advertisementId;
    /**
     * Starts with every property unset, so each one must be supplied before build() succeeds.
     */
    Builder() {
    }
    /**
     * Copies every property from an existing instance, so build() succeeds without further
     * setters; loggedIn is autoboxed on assignment.
     */
    private Builder(AnalyticsSystemParams source) {
      this.city = source.getCity();
      this.userCountryCode = source.getUserCountryCode();
      this.primePhoneNumber = source.getPrimePhoneNumber();
      this.manufacturerName = source.getManufacturerName();
      this.deviceModelName = source.getDeviceModelName();
      this.userCity = source.getUserCity();
      this.userState = source.getUserState();
      this.osVersion = source.getOsVersion();
      this.appVersion = source.getAppVersion();
      this.appVersionCode = source.getAppVersionCode();
      this.platform = source.getPlatform();
      this.deviceName = source.getDeviceName();
      this.deviceId = source.getDeviceId();
      this.userId = source.getUserId();
      this.loggedIn = source.getLoggedIn();
      this.projectCode = source.getProjectCode();
      this.advertisementId = source.getAdvertisementId();
    }
    /**
     * Each String setter throws NullPointerException naming the property as soon as it gets null,
     * and returns this for chaining; calling a setter twice keeps the last value.
     */
    @Override
    public AnalyticsSystemParams.Builder setCity(String city) {
      if (city == null) {
        throw new NullPointerException("Null city");
      }
      this.city = city;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setUserCountryCode(String userCountryCode) {
      if (userCountryCode == null) {
        throw new NullPointerException("Null userCountryCode");
      }
      this.userCountryCode = userCountryCode;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setPrimePhoneNumber(String primePhoneNumber) {
      if (primePhoneNumber == null) {
        throw new NullPointerException("Null primePhoneNumber");
      }
      this.primePhoneNumber = primePhoneNumber;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setManufacturerName(String manufacturerName) {
      if (manufacturerName == null) {
        throw new NullPointerException("Null manufacturerName");
      }
      this.manufacturerName = manufacturerName;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setDeviceModelName(String deviceModelName) {
      if (deviceModelName == null) {
        throw new NullPointerException("Null deviceModelName");
      }
      this.deviceModelName = deviceModelName;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setUserCity(String userCity) {
      if (userCity == null) {
        throw new NullPointerException("Null userCity");
      }
      this.userCity = userCity;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setUserState(String userState) {
      if (userState == null) {
        throw new NullPointerException("Null userState");
      }
      this.userState = userState;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setOsVersion(String osVersion) {
      if (osVersion == null) {
        throw new NullPointerException("Null osVersion");
      }
      this.osVersion = osVersion;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setAppVersion(String appVersion) {
      if (appVersion == null) {
        throw new NullPointerException("Null appVersion");
      }
      this.appVersion = appVersion;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setAppVersionCode(String appVersionCode) {
      if (appVersionCode == null) {
        throw new NullPointerException("Null appVersionCode");
      }
      this.appVersionCode = appVersionCode;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setPlatform(String platform) {
      if (platform == null) {
        throw new NullPointerException("Null platform");
      }
      this.platform = platform;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setDeviceName(String deviceName) {
      if (deviceName == null) {
        throw new NullPointerException("Null deviceName");
      }
      this.deviceName = deviceName;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new NullPointerException("Null deviceId");
      }
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setUserId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }
    /**
     * Takes a primitive, so no null check is needed, and assigning it autoboxes, which marks
     * loggedIn as set.
     */
    @Override
    public AnalyticsSystemParams.Builder setLoggedIn(boolean loggedIn) {
      this.loggedIn = loggedIn;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setProjectCode(String projectCode) {
      if (projectCode == null) {
        throw new NullPointerException("Null projectCode");
      }
      this.projectCode = projectCode;
      return this;
    }
    @Override
    public AnalyticsSystemParams.Builder setAdvertisementId(String advertisementId) {
      if (advertisementId == null) {
        throw new NullPointerException("Null advertisementId");
      }
      this.advertisementId = advertisementId;
      return this;
    }
    @Override
    public AnalyticsSystemParams build() {
      // Collects the name of every unset property instead of stopping at the first one; e.g. if
      // only city and userId were never set, the message becomes "Missing required properties:
      // city userId", since each name carries a leading space.
      String missing = "";
      if (this.city == null) {
        missing += " city";
      }
      if (this.userCountryCode == null) {
        missing += " userCountryCode";
      }
      if (this.primePhoneNumber == null) {
        missing += " primePhoneNumber";
      }
      if (this.manufacturerName == null) {
        missing += " manufacturerName";
      }
      if (this.deviceModelName == null) {
        missing += " deviceModelName";
      }
      if (this.userCity == null) {
        missing += " userCity";
      }
      if (this.userState == null) {
        missing += " userState";
      }
      if (this.osVersion == null) {
        missing += " osVersion";
      }
      if (this.appVersion == null) {
        missing += " appVersion";
      }
      if (this.appVersionCode == null) {
        missing += " appVersionCode";
      }
      if (this.platform == null) {
        missing += " platform";
      }
      if (this.deviceName == null) {
        missing += " deviceName";
      }
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.userId == null) {
        missing += " userId";
      }
      if (this.loggedIn == null) {
        missing += " loggedIn";
      }
      if (this.projectCode == null) {
        missing += " projectCode";
      }
      if (this.advertisementId == null) {
        missing += " advertisementId";
      }
      // The builder's state is not cleared by the exception, so the caller can set the remaining
      // properties and call build() again.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // loggedIn is unboxed here and is known to be non-null from the check above; later setter
      // calls on this builder do not change the returned instance.
      return new AutoValue_AnalyticsSystemParams(
          this.city,
          this.userCountryCode,
          this.primePhoneNumber,
          this.manufacturerName,
          this.deviceModelName,
          this.userCity,
          this.userState,
          this.osVersion,
          this.appVersion,
          this.appVersionCode,
          this.platform,
          this.deviceName,
          this.deviceId,
          this.userId,
          this.loggedIn,
          this.projectCode,
          this.advertisementId);
    }
  }

}
