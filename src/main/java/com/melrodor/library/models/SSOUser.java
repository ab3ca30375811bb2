/*
 * Read-only model that Gson fills from a JSON object describing an SSO user. Each field is bound
 * through @SerializedName to the JSON key with the same spelling, and each getter returns that raw
 * string unchanged. There are no setters or conversions, so a key missing from the JSON makes its
 * getter return null, and nothing is parsed into numbers, dates or URLs.
 */
package com.melrodor.library.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

/**
 * This Class is responsible to parse the SSO user data that is passed in json format
 */
public class SSOUser extends BusinessObject {


    private static final long serialVersionUID = 1L;

    @SerializedName("tiny")
    private String tiny;

    @SerializedName("D_N_U")
    private String D_N_U;

    @SerializedName("uid")
    private String uid;

    @SerializedName("FE_C")
    private String FE_C;

    @SerializedName("_id")
    private String _id;

    @SerializedName("SIU")
    private String SIU;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("CITY")
    private String CITY;

    @SerializedName("I_U_A")
    private String I_U_A;

    @SerializedName("B_S_I_U")
    private String B_S_I_U;

    @SerializedName("I_I_L")
    private String I_I_L;

    @SerializedName("sso")
    private String sso;

    @SerializedName("F_N")
    private String F_N;

    @SerializedName("L_N")
    private String L_N;

    @SerializedName("profile")
    private String profile;

    @SerializedName("FL_N")
    private String FL_N;

    @SerializedName("F_C")
    private String F_C;


    /**
     * Getters keep the key spelling, underscores and capitals included, so each maps one-to-one to
     * a key.
     */
    public String getB_S_I_U() {
        return B_S_I_U;
    }

    public String getCITY() {
        return CITY;
    }

    public String getD_N_U() {
        return D_N_U;
    }

    public String getFE_C() {
        return FE_C;
    }

    public String getFL_N() {
        return FL_N;
    }

    public String getF_C() {
        return F_C;
    }

    public String getF_N() {
        return F_N;
    }

    public String getI_I_L() {
        return I_I_L;
    }

    public String getI_U_A() {
        return I_U_A;
    }

    public String getL_N() {
        return L_N;
    }

    public String getProfile() {
        return profile;
    }

    public String getSIU() {
        return SIU;
    }

    public String getSso() {
        return sso;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTiny() {
        return tiny;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the string under the "_id" key, which is a separate field from the one under "uid".
     */
    public String get_id() {
        return _id;
    }


}
