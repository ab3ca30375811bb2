/*
 * Text for an info row. Title and info are fixed at construction, while subInfo can also be set
 * later. The two-argument constructor leaves subInfo null, which InfoItemView treats as absent and
 * hides.
 */
package com.sybezo.reader.app.features.devoption.model;

import com.library.basemodels.BusinessObject;

public class InfoItem extends BusinessObject {

    private final String title;
    private final String info;
    private String subInfo;

    public InfoItem(String title, String info, String subInfo) {
        this.title = title;
        this.info = info;
        this.subInfo = subInfo;
    }
    public InfoItem(String title, String info) {
        this.title = title;
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

    public String getSubInfo() {
        return subInfo;
    }

    public String getTitle() {
        return title;
    }


    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }
}
