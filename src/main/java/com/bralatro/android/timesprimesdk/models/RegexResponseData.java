/*
 * Holds the payload of RegexResponse: one boolean flag and six string-keyed maps. The two UPI app
 * maps and the payment options map hold integer values, the card regex map holds lists of strings,
 * and the text properties and slot data maps hold strings.
 */
package com.bralatro.android.timesprimesdk.models;

import java.util.ArrayList;
import java.util.HashMap;

public class RegexResponseData {

    /**
     * A primitive boolean, so it reads false when it is never set.
     */
    private boolean showWhiteListedAppsUpi;
    private HashMap<String, Integer> blackListedUpiApps;
    private HashMap<String, ArrayList<String>> cardRegexMap;
    private HashMap<String, Integer> whiteListedUpiApps;
    private HashMap<String, Integer> paymentOptions;
    private HashMap<String, String> textProperties;
    private HashMap<String, String> slotData;

    /**
     * The getters return the stored map itself, not a copy, so a caller's edits change this
     * object's state; each map is null until it is set.
     */
    public HashMap<String, Integer> getBlackListedUpiApps() {
        return blackListedUpiApps;
    }

    public HashMap<String, ArrayList<String>> getCardRegexMap() {
        return cardRegexMap;
    }

    public HashMap<String, Integer> getPaymentOptions() {
        return paymentOptions;
    }

    public HashMap<String, String> getSlotData() {
        return slotData;
    }

    public HashMap<String, String> getTextProperties() {
        return textProperties;
    }

    public HashMap<String, Integer> getWhiteListedUpiApps() {
        return whiteListedUpiApps;
    }

    public boolean isShowWhiteListedAppsUpi() {
        return showWhiteListedAppsUpi;
    }

    /**
     * The setters keep the caller's map reference, so any later change the caller makes to that
     * map shows through this object.
     */
    public void setBlackListedUpiApps(HashMap<String, Integer> blackListedUpiApps) {
        this.blackListedUpiApps = blackListedUpiApps;
    }

    public void setCardRegexMap(HashMap<String, ArrayList<String>> cardRegexMap) {
        this.cardRegexMap = cardRegexMap;
    }

    public void setPaymentOptions(HashMap<String, Integer> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public void setShowWhiteListedAppsUpi(boolean showWhiteListedAppsUpi) {
        this.showWhiteListedAppsUpi = showWhiteListedAppsUpi;
    }

    public void setSlotData(HashMap<String, String> slotData) {
        this.slotData = slotData;
    }

    public void setTextProperties(HashMap<String, String> textProperties) {
        this.textProperties = textProperties;
    }

    public void setWhiteListedUpiApps(HashMap<String, Integer> whiteListedUpiApps) {
        this.whiteListedUpiApps = whiteListedUpiApps;
    }
}
