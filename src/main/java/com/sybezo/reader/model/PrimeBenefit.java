/*
 * Describes one benefit by an image id from "imageid" and a title from "title". Both are read-only
 * once parsed, as there are no setters.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class PrimeBenefit extends BusinessObject {

    @SerializedName("imageid")
    @Expose
    private String benefitImageId;
    @SerializedName("title")
    @Expose
    private String benefitTitle;

    public String getBenefitImageId() {
        return benefitImageId;
    }

    public String getBenefitTitle() {
        return benefitTitle;
    }
}
