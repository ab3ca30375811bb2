/*
 * Single callback that receives a clicked news detail tag item.
 */
package com.sybezo.reader.app.features.detail.interfaces;

import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

public interface ItemClickListener {
    public void itemClick(NewsDetailBaseTagItem newsDetailBaseTagItem);
}
