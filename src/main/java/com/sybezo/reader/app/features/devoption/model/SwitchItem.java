/*
 * Immutable data for a switch row: a title string resource id and the checked state shown when the
 * row is bound. A user flip never changes this state.
 */
package com.sybezo.reader.app.features.devoption.model;

import com.library.basemodels.BusinessObject;

public class SwitchItem extends BusinessObject {
    private final int titleResId;
    private final boolean enabled;

    public SwitchItem(int titleResId, boolean enabled) {
        this.titleResId = titleResId;
        this.enabled = enabled;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
