/*
 * Holds the error, errormessage and errortype strings that Gson reads from a JSON response, as a
 * BusinessObject with plain getters and setters.
 */
package com.sybezo.reader.app.features.comment.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class CommentFlagResponse extends BusinessObject{
    /**
     * Gson leaves each of these fields null when its JSON key is missing, so callers must handle
     * null.
     */
    @SerializedName("error")
    private String error;

    @SerializedName("errormessage")
    private String errormessage;

    @SerializedName("errortype")
    private String errortype;


    public String getError() {
        return error;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public String getErrortype() {
        return errortype;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    public void setErrortype(String errortype) {
        this.errortype = errortype;
    }
}
