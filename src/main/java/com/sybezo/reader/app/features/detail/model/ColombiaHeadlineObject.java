/*
 * Business object that only holds a headline string, fixed when it is constructed.
 */
package com.sybezo.reader.app.features.detail.model;

import com.sybezo.reader.model.DummyBusinessObject;

public class ColombiaHeadlineObject extends DummyBusinessObject {

    private String headline;

    public ColombiaHeadlineObject(String headline){
        this.headline = headline;
    }
    public String getHeadline() {
        return headline;
    }
}
