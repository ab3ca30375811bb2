/*
 * Serializable holder for a data string and an integer environment value, set and read through
 * plain accessors.
 */
package com.bralatro.android.timesprimesdk.models;

import java.io.Serializable;

public class CPayuConfig implements Serializable {
    /**
     * Fixed so serialized forms keep matching this class while its fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String data;
    private int environment;

    public String getData() {
        return this.data;
    }

    public int getEnvironment() {
        return this.environment;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }


}
