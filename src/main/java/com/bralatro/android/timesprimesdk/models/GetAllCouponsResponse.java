/*
 * Read-only reply holding a status, a status code, a type, a description and coupons grouped under
 * string keys. The LinkedHashMap keeps its keys in insertion order, and each key maps to a
 * LinkedList of CouponData.
 */
package com.bralatro.android.timesprimesdk.models;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class GetAllCouponsResponse {


    private String status;
    private int statusCode;
    private String type;
    private LinkedHashMap<String, LinkedList<CouponData>> data;
    private String description;

    public LinkedHashMap<String, LinkedList<CouponData>> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getType() {
        return type;
    }
}
