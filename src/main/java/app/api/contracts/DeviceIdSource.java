/*
 * Supplies a device identifier as a plain string, read synchronously.
 */
package app.api.contracts;

public interface DeviceIdSource {

    String getDeviceId();
}
