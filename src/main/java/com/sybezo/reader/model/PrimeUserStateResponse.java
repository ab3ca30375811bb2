/*
 * Models a user state response: a response code and message, a success flag, the bralaTroUser
 * flag, validation error data and a nested SubscriptionStatusDTO describing the user's plan. Every
 * field, outer and nested, has a getter and a setter, so the object can be parsed or built by
 * hand. Flags and numbers use wrapper types, so any value missing from the JSON reads back as null
 * rather than false or zero.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.List;

public class PrimeUserStateResponse extends BusinessObject {

    /**
     * The annotation fixes the JSON key, so a field can be renamed without changing what is parsed
     * as long as the annotation string stays the same.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    @SerializedName("subscriptionStatusDTO")
    @Expose
    private SubscriptionStatusDTO subscriptionStatusDTO;

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("bralaTroUser")
    @Expose
    private Boolean bralaTroUser;

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
     * any number, a Boolean, or Gson's own map and list types for objects and arrays. Callers must
     * check the type before casting.
     */
    @SerializedName("validationErrorCategory")
    @Expose
    private Object validationErrorCategory;

    /**
     * Starts as null and stays null if the JSON omits the key, while an empty JSON array gives an
     * empty list, so callers must handle both cases.
     */
    @SerializedName("validationErrors")
    @Expose
    private List<Object> validationErrors = null;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public SubscriptionStatusDTO getSubscriptionStatusDTO() {
        return subscriptionStatusDTO;
    }

    /**
     * Returns a Boolean that may be null. A plain if (getSuccess()) unboxes it and throws
     * NullPointerException when the key was absent, whereas Boolean.TRUE.equals(getSuccess()) does
     * not.
     */
    public Boolean getSuccess() {
        return success;
    }

    public Boolean getBralaTroUser() {
        return bralaTroUser;
    }

    public Object getValidationErrorCategory() {
        return validationErrorCategory;
    }

    public List<Object> getValidationErrors() {
        return validationErrors;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setSubscriptionStatusDTO(SubscriptionStatusDTO subscriptionStatusDTO) {
        this.subscriptionStatusDTO = subscriptionStatusDTO;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setBralaTroUser(Boolean bralaTroUser) {
        this.bralaTroUser = bralaTroUser;
    }

    public void setValidationErrorCategory(Object validationErrorCategory) {
        this.validationErrorCategory = validationErrorCategory;
    }

    public void setValidationErrors(List<Object> validationErrors) {
        this.validationErrors = validationErrors;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing PrimeUserStateResponse,
     * and unlike the outer class it does not extend BusinessObject. It is reached through
     * getSubscriptionStatusDTO, which returns null when the response has no subscriptionStatusDTO
     * object.
     */
    public class SubscriptionStatusDTO {

            @SerializedName("autoRenewal")
            @Expose
            private Boolean autoRenewal;
            @SerializedName("blocked")
            @Expose
            private Boolean blocked;
            @SerializedName("email")
            @Expose
            private String email;
            /**
             * The dates are held as Long exactly as sent. No conversion or time zone handling is
             * done here, and each may be null.
             */
            @SerializedName("endDate")
            @Expose
            private Long endDate;
            @SerializedName("firstName")
            @Expose
            private String firstName;
            @SerializedName("lastEndDate")
            @Expose
            private Long lastEndDate;
            @SerializedName("lastName")
            @Expose
            private String lastName;
            @SerializedName("planId")
            @Expose
            private Long planId;
            /**
             * An Integer with no mapping to named states in this class, so callers compare the raw
             * number and must allow for null.
             */
            @SerializedName("planStatus")
            @Expose
            private Integer planStatus;
            @SerializedName("primeId")
            @Expose
            private String primeId;
            @SerializedName("ssoId")
            @Expose
            private String ssoId;
            @SerializedName("startDate")
            @Expose
            private Long startDate;
            @SerializedName("variantId")
            @Expose
            private Long variantId;
            @SerializedName("variantName")
            @Expose
            private String variantName;

            public Boolean getAutoRenewal() {
                return autoRenewal;
            }

            public Boolean getBlocked() {
                return blocked;
            }

            public String getEmail() {
                return email;
            }

            public Long getEndDate() {
                return endDate;
            }

            public String getFirstName() {
                return firstName;
            }

            public Long getLastEndDate() {
                return lastEndDate;
            }

            public String getLastName() {
                return lastName;
            }

            public Long getPlanId() {
                return planId;
            }

            public Integer getPlanStatus() {
                return planStatus;
            }

            public String getPrimeId() {
                return primeId;
            }

            public String getSsoId() {
                return ssoId;
            }

            public Long getStartDate() {
                return startDate;
            }

            public Long getVariantId() {
                return variantId;
            }

            public String getVariantName() {
                return variantName;
            }

            /**
             * The setters assign values as given with no checks, so an instance can be built field
             * by field.
             */
            public void setAutoRenewal(Boolean autoRenewal) {
                this.autoRenewal = autoRenewal;
            }

            public void setBlocked(Boolean blocked) {
                this.blocked = blocked;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setEndDate(Long endDate) {
                this.endDate = endDate;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public void setLastEndDate(Long lastEndDate) {
                this.lastEndDate = lastEndDate;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public void setPlanId(Long planId) {
                this.planId = planId;
            }

            public void setPlanStatus(Integer planStatus) {
                this.planStatus = planStatus;
            }

            public void setPrimeId(String primeId) {
                this.primeId = primeId;
            }

            public void setSsoId(String ssoId) {
                this.ssoId = ssoId;
            }

            public void setStartDate(Long startDate) {
                this.startDate = startDate;
            }

            public void setVariantId(Long variantId) {
                this.variantId = variantId;
            }

            public void setVariantName(String variantName) {
                this.variantName = variantName;
            }

        }
}
