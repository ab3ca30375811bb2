/*
 * Carries an offers listing for display: headline texts, savings figures, counts and two lists of
 * TILOffers entries, along with the success flag, response code and message. It implements
 * Serializable with a fixed serialVersionUID. Its lists are ArrayLists of TILOffers, which is
 * itself Serializable, so the whole object can go through Java serialization. Apart from
 * setSuccess, it offers only getters.
 */
package com.bralatro.android.timesprimesdk.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriptionOffersResponse implements Serializable{

    /**
     * Kept fixed so a serialized instance still reads back after compatible field changes;
     * changing it makes older serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A String, while averageUserSavings is an int, so the two savings figures cannot be compared
     * without parsing.
     */
    private String annualUserSavings;
    private int averageUserSavings;
    private String responseCode;
    private String responseMessage;
    private boolean success;
    private String header;
    private String subHeader;
    private String mainHeader;
    private String mainSubHeader;
    private int brandsCount;
    private int offeringFirstCount;
    private int offeringLaterCount;
    private String successText;
    private ArrayList<TILOffers> tpMinOfferings;
    private ArrayList<TILOffers> experiences;
    private String promotionalLogoUrl;

    public String getAnnualUserSavings() {
        return annualUserSavings;
    }

    public int getAverageUserSavings() {
        return averageUserSavings;
    }

    public ArrayList<TILOffers> getExperiences() {
        return experiences;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getHeader() {
        return header;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public int getBrandsCount() {
        return brandsCount;
    }

    public int getOfferingFirstCount() {
        return offeringFirstCount;
    }

    public int getOfferingLaterCount() {
        return offeringLaterCount;
    }

    public ArrayList<TILOffers> getTpMinOfferings() {
        return tpMinOfferings;
    }

    public String getMainHeader() {
        return mainHeader;
    }

    public String getMainSubHeader() {
        return mainSubHeader;
    }

    public String getSuccessText() {
        return successText;
    }

    public String getPromotionalLogoUrl() {
        return promotionalLogoUrl;
    }

    /**
     * The only mutator, so success is the one field a caller can change after the object is built.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
