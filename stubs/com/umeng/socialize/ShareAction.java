// Stand-in for the share SDK's share request (WeChat share can't be had here): a share answers
// onStart then onResult on the main looper, or onError when its media can't be shared.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Setters return this so calls chain, and each withMedia clears the other media, so the last one
 * wins.
 */
public class ShareAction {
    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;
    private UMWeb web;
    private UMImage image;
    private SHARE_MEDIA platform;

    /**
     * The activity is ignored here, unlike the real SDK, which shares from it.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        image = null;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        web = null;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** The share board: shares to the first platform of the display list. */
    public void open() {
        platform = displayList[0];
        share();
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        // A web link needs a non-empty url and an image an existing file; with neither set, the
        // share fails.
        final String problem = web != null ? (web.url == null || web.url.isEmpty() ? "no url to share" : null)
                : image != null ? (image.file.isFile() ? null : "image file not found: " + image.file)
                : "nothing to share";
        Log.d("ShareAction", "share to " + target + " text=" + text + (problem == null ? "" : ": " + problem));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (problem != null) {
                    listener.onError(target, new Throwable(problem));
                    return;
                }
                listener.onStart(target);
                listener.onResult(target);
            }
        });
    }
}
