/*
 * Pairs an Item with the CmEntity that goes with it, so both travel together; both are set once in
 * the constructor and only read after that.
 */
package com.sybezo.reader.model;

import com.ixvevel.colombia.android.service.CmEntity;
import com.ixvevel.colombia.android.service.Item;

public class CtnWrapperItem {

    private Item ctnItem;

    private CmEntity cmEntity;

    public CtnWrapperItem(Item ctnItem, CmEntity cmEntity) {
        this.ctnItem = ctnItem;
        this.cmEntity = cmEntity;
    }


    public CmEntity getCmEntity() {
        return cmEntity;
    }

    public Item getCtnItem() {
        return ctnItem;
    }


}
