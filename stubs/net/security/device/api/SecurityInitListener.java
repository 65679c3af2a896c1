// Stand-in for the device-fingerprint SDK's init callback (a device service).
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int initResult);
}
