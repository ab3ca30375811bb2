/*
 * Wraps a response carrying a list of PrimeBenefit under "prime_benefits", plus a response code
 * and a success flag. getPrimeBenefitList returns the parsed list, or null when the key is absent.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.List;

public class PrimeBenefitsResponse extends BusinessObject {

    @SerializedName("prime_benefits")
    @Expose
    private List<PrimeBenefit> primeBenefitList;

    @SerializedName("responseCode")
    @Expose
    private String responseCode;

    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<PrimeBenefit> getPrimeBenefitList() {
        return primeBenefitList;
    }
}
