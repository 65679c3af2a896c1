// Stand-in for the ad SDK's ad info (an ad service; no ad server here). Its text is a JSON
// object, because the game receives it as a script literal.
package com.anythink.core.b;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class c {
    private static int shows;
    private final Map<String, Object> fields = new HashMap<>();

    public c(String placementId, String format) {
        fields.put("placementId", placementId);
        fields.put("format", format);
        fields.put("network", "plain");
        fields.put("showId", format + "-" + (++shows));
    }

    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }
}
