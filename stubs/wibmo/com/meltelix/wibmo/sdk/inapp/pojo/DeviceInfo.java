// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): the device a request comes from.
package com.meltelix.wibmo.sdk.inapp.pojo;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String osType;
    private String deviceID;
    private String wibmoAppVersion;
    private String osVersion;

    public String getOsType() {
        return osType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getWibmoAppVersion() {
        return wibmoAppVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
