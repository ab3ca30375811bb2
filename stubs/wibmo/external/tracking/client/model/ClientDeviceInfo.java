// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): device details for the analytics client.
package external.tracking.client.model;

import android.content.Context;

public class ClientDeviceInfo {
    private Context context;
    private String osType;
    private String deviceId;
    private String appVersion;
    private String osVersion;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
