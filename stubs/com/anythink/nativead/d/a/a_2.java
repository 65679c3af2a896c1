// Stand-in for the ad SDK's feed-ad content (an ad service; no ad server here): a plain, not
// express, ad whose texts name the placement that served it. Its image urls are never fetched.
package com.anythink.nativead.d.a;

import android.view.View;

public class a_2 {
    private final String placementId;

    public a_2(String placementId) {
        this.placementId = placementId;
    }

    /** A plain ad has no media view: the renderer shows its main image. */
    public View getAdMediaView(Object... args) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return "plain://" + placementId + "/icon";
    }

    public String getAdChoiceIconUrl() {
        return "plain://" + placementId + "/adchoice";
    }

    public String getMainImageUrl() {
        return "plain://" + placementId + "/main";
    }

    public String getTitle() {
        return "Feed ad " + placementId;
    }

    public String getDescriptionText() {
        return "A plain ad served for " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getAdFrom() {
        return "plain";
    }
}
