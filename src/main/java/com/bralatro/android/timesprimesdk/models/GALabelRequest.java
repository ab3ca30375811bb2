/*
 * Mutable request body of eight strings: a device id, campaign id, campaign medium, source and
 * name, a partner name, an SSO id and a value. Each field has a plain getter and setter with no
 * validation, so any field whose setter is never called stays null.
 */
package com.bralatro.android.timesprimesdk.models;

public class GALabelRequest {

    private String deviceId;
    private String gaCampaignId;
    private String gaCampaignMedium;
    private String gaCampaignSource;
    private String gaICampaignName;
    private String partnerName;
    private String ssoId;
    /**
     * Free-form string with no format enforced here; getValue returns whatever the caller set,
     * unchanged.
     */
    private String value;

    public String getDeviceId() {
        return deviceId;
    }

    public String getGaCampaignId() {
        return gaCampaignId;
    }

    public String getGaCampaignMedium() {
        return gaCampaignMedium;
    }

    public String getGaCampaignSource() {
        return gaCampaignSource;
    }

    public String getGaICampaignName() {
        return gaICampaignName;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getSsoId() {
        return ssoId;
    }

    public String getValue() {
        return value;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGaCampaignId(String gaCampaignId) {
        this.gaCampaignId = gaCampaignId;
    }

    public void setGaCampaignMedium(String gaCampaignMedium) {
        this.gaCampaignMedium = gaCampaignMedium;
    }

    public void setGaCampaignSource(String gaCampaignSource) {
        this.gaCampaignSource = gaCampaignSource;
    }

    public void setGaICampaignName(String gaICampaignName) {
        this.gaICampaignName = gaICampaignName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
