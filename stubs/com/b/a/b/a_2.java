// Stand-in for the attribution SDK's AppData (an attribution service): the channel code and the
// bind data that a link carries in its query.
package com.b.a.b;

import android.net.Uri;

import org.json.JSONObject;

public class a_2 {
    private final String channelCode;
    private final String bindData;

    /** Reads channelCode and, as a JSON object, the other query parameters; empty for no link. */
    public a_2(Uri link) {
        JSONObject bind = new JSONObject();
        String channel = "";
        if (link != null && link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                String value = link.getQueryParameter(name);
                if (name.equals("channelCode")) {
                    channel = value;
                } else {
                    try {
                        bind.put(name, value);
                    } catch (Exception e) {
                        // a name JSONObject refuses is left out
                    }
                }
            }
        }
        channelCode = channel;
        bindData = bind.length() == 0 ? "" : bind.toString();
    }

    public String a() {
        return channelCode;
    }

    public String b() {
        return bindData;
    }

    @Override
    public String toString() {
        return "AppData{channelCode='" + channelCode + "', bindData='" + bindData + "'}";
    }
}
