/*
 * Write-mostly description of a gift card, made up of a code, an integer amount, and catalog,
 * category, product and type strings. Values go in only through setters and come out only through
 * toString.
 */
package com.bralatro.android.timesprimesdk.models;

public class GCDetails {
    private String gcCode;
    /**
     * Whole-number amount: it reads 0 until setGcAmount is called, and it cannot hold a fractional
     * value.
     */
    private int gcAmount;
    private String catalog;
    private String category;
    private String product;
    private String gcType;

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGcAmount(int gcAmount) {
        this.gcAmount = gcAmount;
    }

    public void setGcCode(String gcCode) {
        this.gcCode = gcCode;
    }

    public void setGcType(String gcType) {
        this.gcType = gcType;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "GCDetails{" +
                "gcCode='" + gcCode + '\'' +
                ", gcAmount=" + gcAmount +
                ", catalog='" + catalog + '\'' +
                ", category='" + category + '\'' +
                ", product='" + product + '\'' +
                ", gcType='" + gcType + '\'' +
                '}';
    }
}
