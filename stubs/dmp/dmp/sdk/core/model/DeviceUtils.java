// Stand-in for the DMP (audience data) SDK, which can't be had: the error DmpHelper's calls report.
package dmp.sdk.core.model;

public class DeviceUtils {
    public final int code;
    public final String message;

    public DeviceUtils(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
