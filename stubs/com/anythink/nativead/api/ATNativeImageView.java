// Stand-in for the ad SDK's image view (an ad service): no image can be fetched here, so a url
// shows a plain solid placeholder.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        setImageDrawable(url == null || url.isEmpty() ? null : new ColorDrawable(0xFFFFA000));
    }
}
