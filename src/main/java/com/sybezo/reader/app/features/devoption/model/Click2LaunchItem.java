/*
 * Immutable data for a tappable row: a title string resource id and an info resource id. An info
 * id of 0 or less makes ClickToLaunchItemView hide the info line.
 */
package com.sybezo.reader.app.features.devoption.model;

import com.library.basemodels.BusinessObject;

public class Click2LaunchItem extends BusinessObject {
    private final int infoResId;
    private final int titleResId;

    public Click2LaunchItem(int titleResId, int infoResId) {
        this.titleResId = titleResId;
        this.infoResId = infoResId;
    }

    public int getInfoResId() {
        return infoResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
