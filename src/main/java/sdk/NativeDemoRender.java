/*
 * Fills a native-ad layout for the AnyThink ad SDK. createView inflates native_ad_item once and
 * returns that same view on every call, detached from any earlier parent, and renderAdView then
 * clears its old contents and fills it from the given ad. Express ads show only their media view;
 * other ads get an icon, ad-choice logo, title, description, call-to-action text, source label and
 * either a media view or a main image. Views meant to respond to clicks are collected in
 * mClickView during each render and read back through getClickView, so that list reflects only the
 * latest render.
 */
package sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.b;
import com.anythink.nativead.d.a.a_2;
import com.lwhy.lbktv.R;

import java.util.ArrayList;
import java.util.List;

public class NativeDemoRender implements b<a_2> {

    Context mContext;
    View mDevelopView;

    int mNetworkType;

    /**
     * Rebuilt on every renderAdView; getClickView hands out this same list object, not a snapshot.
     */
    List<View> mClickView = new ArrayList<>();

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkType) {

        // One inflated layout is reused for every ad, which is why renderAdView resets each field
        // before filling it.
        if(mDevelopView == null){
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }

        mNetworkType = networkType;

        // A view can have only one parent, so it is detached first to let the caller add it to a
        // new container without an exception.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup)mDevelopView.getParent()).removeView(mDevelopView);
        }

        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, a_2 nativeAd) {
        // Cleared first so views registered for a previous ad do not stay clickable.
        mClickView.clear();

        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView descView = view.findViewById(R.id.native_ad_desc);
        TextView callToActionButton = view.findViewById(R.id.native_ad_install_btn);
        TextView adFromView = view.findViewById(R.id.native_ad_from);
        FrameLayout contentImageArea = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout iconArea = view.findViewById(R.id.native_ad_image);
        ATNativeImageView adChoiceView = view.findViewById(R.id.native_ad_logo);


        // Reset so any field the new ad does not fill shows nothing instead of the previous ad's
        // text or images.
        titleView.setText("");
        descView.setText("");
        callToActionButton.setText("");
        adFromView.setText("");

        contentImageArea.removeAllViews();
        iconArea.removeAllViews();

        adChoiceView.setImageDrawable(null);

        // Requested with the area's current width, which is 0 if the layout has not been measured
        // yet.
        View content = nativeAd.getAdMediaView(contentImageArea, contentImageArea.getWidth());




        // Express ads draw their own content, so every separate text and image slot is hidden and
        // only the media view is added.
        if (nativeAd.isNativeExpress()) {
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            callToActionButton.setVisibility(View.GONE);
            adChoiceView.setVisibility(View.GONE);
            iconArea.setVisibility(View.GONE);

            if (content.getParent() != null) {
                ((ViewGroup)content.getParent()).removeView(content);
            }

            contentImageArea.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        } else {
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            callToActionButton.setVisibility(View.VISIBLE);
            adChoiceView.setVisibility(View.VISIBLE);
            iconArea.setVisibility(View.VISIBLE);

            //获取appicon
            View icon = nativeAd.getAdIconView();

            ATNativeImageView iconImageView = new ATNativeImageView(mContext);
            // Without a ready-made icon view the icon is loaded from its URL into a new image view
            // that is also registered for clicks; a supplied icon view is added as is and not
            // registered.
            if (icon == null) {
                iconArea.addView(iconImageView);
                iconImageView.setImage(nativeAd.getIconImageUrl());
                mClickView.add(iconImageView);
            } else {
                iconArea.addView(icon);
            }

            // Only a non-empty URL sets the logo; otherwise it stays cleared from the reset above.
            if (!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())) {
                adChoiceView.setImage(nativeAd.getAdChoiceIconUrl());
            }

            // A media view takes priority; without one, the main image URL is shown in a new image
            // view filling the whole area, and that view is registered for clicks.
            if (content != null) {

                if (content.getParent() != null) {
                    ((ViewGroup)content.getParent()).removeView(content);
                }

                contentImageArea.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                ATNativeImageView iv = new ATNativeImageView(mContext);
                iv.setImage(nativeAd.getMainImageUrl());
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(para);
                contentImageArea.addView(iv, para);
                mClickView.add(iv);
            }

            titleView.setText(nativeAd.getTitle());
            descView.setText(nativeAd.getDescriptionText());
            callToActionButton.setText(nativeAd.getCallToActionText());

            // The source label is shown only when its text is non-empty and hidden otherwise.
            if (!TextUtils.isEmpty(nativeAd.getAdFrom())) {
                adFromView.setText(nativeAd.getAdFrom() != null ? nativeAd.getAdFrom() : "");
                adFromView.setVisibility(View.VISIBLE);
            } else {
                adFromView.setVisibility(View.GONE);
            }

            // These three are registered only for non-express ads; after an express render
            // getClickView returns an empty list.
            mClickView.add(titleView);
            mClickView.add(descView);
            mClickView.add(callToActionButton);
        }
    }

    public List<View> getClickView() {
        return mClickView;
    }

}
