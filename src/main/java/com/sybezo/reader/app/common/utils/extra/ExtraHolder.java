/*
 * Holds named extras in a map that is created on the first put. ArrayList values are stored as
 * shallow clones, so later changes to the caller's list are not seen. putExtra returns this so
 * calls can be chained, and getExtra returns null before anything has been put.
 */
package com.sybezo.reader.app.common.utils.extra;

import util.collection.ExtrasMap;

import java.util.ArrayList;

public class ExtraHolder {
    ExtrasMap<String, Object> mExtras = null;

    public Object getExtra(String key) {
        if(mExtras==null) return null;
        return mExtras.get(key);
    }

    public ExtraHolder putExtra(String key, Object object) {
        if (mExtras == null) mExtras = new ExtrasMap<>();
        // 列表保存副本
        if(object instanceof ArrayList) {
            mExtras.put(key, ((ArrayList<Object>) object).clone());
        } else
            mExtras.put(key, object);
        return this;
    }


}
