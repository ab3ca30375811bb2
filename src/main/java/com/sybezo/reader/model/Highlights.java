/*
 * Holds a list of highlight strings from the hlts key plus a font size string.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.List;

public class Highlights extends BusinessObject {
    private static final long serialVersionUID = 1L;
    /**
     * Starts null and stays null unless the JSON carries hlts or setValue is called; setValue
     * stores the given list itself.
     */
    @SerializedName("hlts")
    private List<String> value = null;
    @SerializedName("fontsize")
    private String fontsize;

    public String getFontsize() {
        return this.fontsize;
    }

    public List<String> getValue() {
        return this.value;
    }

    public void setFontsize(String str) {
        this.fontsize = str;
    }

    public void setValue(List<String> list) {
        this.value = list;
    }
}
