// Stand-in for the ad SDK's error (an ad service; no ad server here).
package com.anythink.core.b;

public class s {
    private final String code;
    private final String desc;

    public s(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "code:[ " + code + " ] desc:[ " + desc + " ]";
    }
}
