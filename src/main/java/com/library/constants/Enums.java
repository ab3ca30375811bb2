package com.library.constants;

/*
 * Class to maintain different types of Enums
 */
public class Enums {
    /**
     * Connection categories; the two speed values split non-WiFi networks into high and low speed.
     */
    public enum ConnectionType {
        WIFI,
        H_SPEED,    //High speed network
        L_SPEED     //Low speed network
    }
}
