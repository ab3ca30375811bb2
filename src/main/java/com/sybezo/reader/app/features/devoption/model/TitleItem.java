/*
 * Immutable holder of the string resource id that TitleItemView shows as a heading.
 */
package com.sybezo.reader.app.features.devoption.model;

import com.library.basemodels.BusinessObject;

public class TitleItem extends BusinessObject {
    private final int titleItemResId;

    public TitleItem(int titleItemResId) {
        this.titleItemResId = titleItemResId;
    }

    public int getTitleResId() {
        return titleItemResId;
    }
}
