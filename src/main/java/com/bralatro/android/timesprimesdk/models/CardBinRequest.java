/*
 * Request model holding a card BIN as an int.
 */
package com.bralatro.android.timesprimesdk.models;

public class CardBinRequest {
    private int bin;

    public int getBin() {
        return bin;
    }

    public void setBin(int bin) {
        this.bin = bin;
    }
}
