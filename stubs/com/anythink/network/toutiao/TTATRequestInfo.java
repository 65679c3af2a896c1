// Stand-in for the ad SDK's Pangle splash request info (an ad service).
package com.anythink.network.toutiao;

/**
 * Holds the ids it is given; toString leaves out the personalized flag.
 */
public class TTATRequestInfo {
    final String appId;
    final String slotId;
    final boolean personalized;
    String adSourceId;

    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
        this.appId = appId;
        this.slotId = slotId;
        this.personalized = personalized;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    @Override
    public String toString() {
        return "{appId=" + appId + ", slotId=" + slotId + ", adSourceId=" + adSourceId + "}";
    }
}
