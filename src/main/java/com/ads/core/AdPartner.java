/*
 * Plain holder for an ad network type and its ad code; the type is fixed at construction, the code
 * set later.
 */
package com.ads.core;

public class AdPartner {

  private String adType;
  private String adCode;

  public AdPartner(String adType) {
    this.adType = adType;
  }

  public String getAdCode() {
    return adCode;
  }

  public String getAdType() {
    return adType;
  }

  /**
   * Returns the ad type, the same value as getAdType.
   */
  public String getName() {
    return adType;
  }

  public void setAdCode(String adCode) {
    this.adCode = adCode;
  }

  @Override
  public String toString() {
    return "AdInfo{" + "adType='" + adType + '\'' + ", adCode='" + adCode + '\'' + '}';
  }
}
