// Stand-in for the device-fingerprint SDK's session (a device service): a code and a token.
package net.security.device.api;

public class SecuritySession {
    public int code;
    public String session;
}
