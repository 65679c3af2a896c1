/*
 * Connects a Cocos2d-x game's script layer to an AnyThink-based ad stack for rewarded video,
 * interstitial, banner, native feed, full-screen video and splash ads. init must run first. It
 * stores the activity, placement ids and preferences in static fields that the load and show
 * methods read, then builds and starts each ad object. Script code calls the public static methods
 * to show or hide ads. The listeners report back by evaluating nativeData.* calls through
 * Cocos2dxJavascriptJavaBridge on the GL thread, while the show and hide methods attach and detach
 * views on the UI thread. Package names of installed apps are kept in SharedPreferences across
 * launches.
 */
package sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.a.b.b;
import com.anythink.a.b.c;
import com.anythink.core.b.q;
import com.anythink.core.b.s;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.a_2;
import com.anythink.nativead.api.d;
import com.anythink.nativead.api.f;
import com.anythink.nativead.api.g;
import com.anythink.nativead.api.i;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.lwhy.lbktv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TopOnSDK extends SDKClass {
    /**
     * Set only in init. Most static methods dereference it without a null check, so calling them
     * before init throws NullPointerException.
     */
    private static AppActivity appthis;
    private static final String TAG = "TOPON";
    /**
     * In-memory copy of the package names stored under key "AppSet". initAlreadyInstallApp
     * replaces it with the stored set, and checkAlreadyInstallApp adds to it and writes it back.
     */
    public static Set<String> alreadyInstallAppSet = new HashSet<>();
    public static SharedPreferences sharedPreferences;

    public void init(Context context) {
        appthis = (AppActivity) context;


        // These static ids must be assigned before the load calls at the end of init, which read
        // them.
        topOnFeedID = "YOUR_FEED_PLACEMENT_ID";
        topOnRewardID = "YOUR_REWARD_PLACEMENT_ID";
        topOnInterstitialAdID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
        topOnShortBannerID = "0";
        topOnBannerID = "YOUR_BANNER_PLACEMENT_ID";
        topOnFullID = "YOUR_FULLSCREEN_PLACEMENT_ID";
        topOnSplashID = "0";

        // The preferences must be opened here, before initAlreadyInstallApp on the same path,
        // which reads "AppSet" from them.
        sharedPreferences = appthis.getSharedPreferences("AlreadyInstallApp", Context.MODE_PRIVATE);

        //设置bannner高度
        BannerHeigth = (int) (appthis.getResources().getDisplayMetrics().heightPixels / 5.0f + appthis.getResources().getDisplayMetrics().heightPixels / 2.0f);

        String clientchannelId = appthis.getChannel();
        // Integer.valueOf throws NumberFormatException for a non-numeric channel string. For
        // example, "3" maps to "hw".
        String strChannelName = getTopOnChannelName(Integer.valueOf(clientchannelId));
        Log.d(TAG, "channel:"+clientchannelId + "channelname:" + strChannelName);
        // For channel "3" the map holds channel="hw" and sub_channel="3", so both the mapped name
        // and the raw id are passed on.
        Map<String, Object> map = new HashMap<>();
        map.put("channel", strChannelName);
        map.put("sub_channel", clientchannelId);
        q.a(map);
        q.a(false);

        q.a(context, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        // The order is: the installed-app list, then reward, interstitial, banner, native and
        // full-screen objects, each built from the ids set above.
        initAlreadyInstallApp();
        loadRewardAd();
        perloadInteractionAd();
        loadBannerAd();
        initNativeAd();
        loadFullScreenAd();
    }

    //将已记录的已安装应用包名设置为屏蔽列表
    public static void initAlreadyInstallApp() {
        List<String> pkgList = new ArrayList<>();
        // An absent key yields the empty default set, so on a first launch nothing is passed on.
        alreadyInstallAppSet = sharedPreferences.getStringSet("AppSet", new HashSet<>());
        for (String installedApp : alreadyInstallAppSet) {
            pkgList.add(installedApp);
        }
        // q.a is called only with a non-empty list.
        if (!pkgList.isEmpty()) {
            Log.d(TAG, "设置屏蔽");
            q.a(pkgList);
        }
    }

    /**
     * 入口判断应用包名是否已下载
     *
     * @param packageNames 逗号分隔的包名
     */
    public static void checkAlreadyInstallApp(String packageNames) {
        // Splitting does no trimming, so "a.b, c.d" yields " c.d" with a leading space as the
        // second name.
        String[] packName = packageNames.split(",");
        List<String> pkgList = new ArrayList<>();
        for (String pkgName : packName) {
            // Names already recorded are skipped, so each installed package is reported once, even
            // across launches. For example, with "x" already recorded and "y" installed, only "y"
            // goes into pkgList.
            if (!alreadyInstallAppSet.contains(pkgName)) {
                boolean isInstallApp = SysTools.checkAppInstalled(pkgName);
                if (isInstallApp) {
                    alreadyInstallAppSet.add(pkgName);
                    pkgList.add(pkgName);
                }
            }
        }
        // Only names found in this call are passed on, but the whole accumulated set is persisted.
        if (!pkgList.isEmpty()) {
            q.a(pkgList);
            // After both writes the stored value is alreadyInstallAppSet, which
            // initAlreadyInstallApp reads back on the next launch.
            sharedPreferences.edit().putStringSet("AppSet", new HashSet<>()).apply();
            sharedPreferences.edit().putStringSet("AppSet", alreadyInstallAppSet).apply();
        }
    }

    //*******************************************激励视频广告******************************************
    private static com.anythink.c.b.a_2 mRewardVideoAd;
    /**
     * Set true by rewardReadyCall when the load-success callback fires, and cleared by
     * showRewardAd before showing.
     */
    private static boolean rewardLoaded;
    /**
     * Set by the reward callback e and cleared by showRewardAd, so the close callback knows
     * whether this showing granted a reward.
     */
    public static boolean rewardback;
    private static String ttUserId;
    private static String topOnRewardID;

    /**
     * Each call replaces mRewardVideoAd with a new object and a new listener, so the previous
     * object's callbacks no longer drive the fields above.
     */
    public static void loadRewardAd(){
        if (topOnRewardIDDoudi!=null){
            mRewardVideoAd = new com.anythink.c.b.a_2(appthis, topOnRewardIDDoudi);
        }else {
            mRewardVideoAd = new com.anythink.c.b.a_2(appthis, topOnRewardID);
        }

        // The listener's log strings mark each callback: a() load success, a(s) load failure, a(c)
        // play start, b(c) play end, a(s,c) play failure, c close, e reward, d click.
        mRewardVideoAd.a(new com.anythink.c.b.c() {
            @Override
            public void a() {//广告加载完成
                rewardReadyCall();
                Log.d(TAG, "激励加载成功回调");
            }

            @Override
            public void a(s adError) {//广告加载失败
                Log.d(TAG, "激励加载失败回调:" + adError);
            }


            @Override
            public void a(com.anythink.core.b.c adInfo) {
                //开始播放
                Log.d(TAG, "激励开始播放回调:" + adInfo);
                // While topOnRewardIDDoudi is non-null it takes priority over topOnRewardID. At
                // play start it is cleared and the object rebuilt, so later loads use
                // topOnRewardID. Otherwise the same object gets a() again.
                if (topOnRewardIDDoudi!=null){
                    topOnRewardIDDoudi = null;
                    loadRewardAd();
                }else{
                    mRewardVideoAd.a();
                }
            }

            @Override
            public void b(com.anythink.core.b.c adInfo) {

                Log.d(TAG, "激励播放结束回调:" + adInfo);
            }

            @Override
            public void a(s adError, com.anythink.core.b.c adInfo) {
                Log.d(TAG, "激励播放失败回调:" + adInfo+";"+adError);
                // Code 1 tells the script the showing itself failed.
                failCallBack(1);
            }

            @Override
            public void c(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "激励关闭回调:" + adInfo);
                Log.d(TAG, "是否下发过奖励:" + rewardback);
                // A close after e fired reports success with adInfo, and a close without it
                // reports code 3.
                if (rewardback) {
                    sucCallBack(adInfo);
                } else {
                    failCallBack(3);
                }
            }

            @Override
            public void e(com.anythink.core.b.c adInfo) {
                rewardback = true;
                Log.d(TAG, "下发激励的时候会回调:"+adInfo);
            }

            @Override
            public void d(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "激励点击:"+adInfo);

                clickCallBack();

            }


        });
        // ttUserId is read once per object here. setRewardID only affects objects built by later
        // loadRewardAd calls, and the object built from init gets whatever value was set before
        // init.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",ttUserId);
        map.put("user_custom_data",ttUserId);
        mRewardVideoAd.a(map);
        mRewardVideoAd.a();

    }
    /**
     * Both flags are cleared before showing, so a reward or load left over from an earlier showing
     * cannot be reported for this one. If b() is false, the script gets code 0 and the object is
     * rebuilt or a() is called on it.
     */
    public static void showRewardAd() {
        if (mRewardVideoAd != null && mRewardVideoAd.b()) {
            Log.d(TAG, "打开激励视频成功");
            rewardback = false;
            rewardLoaded = false;
            mRewardVideoAd.a(appthis);
        } else {
            Log.d(TAG, "打开激励视频失败");
            failCallBack(0);
            if (mRewardVideoAd == null) {

                loadRewardAd();
            } else {
                mRewardVideoAd.a();

            }
        }
    }
    public static boolean isRewardADReady() {
        return rewardLoaded;
    }
    /**
     * The flag is set on the callback's thread, while the script notification is queued to the GL
     * thread, where Cocos2dxJavascriptJavaBridge evaluates script.
     */
    private static void rewardReadyCall() {
        rewardLoaded = true;
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("nativeData.onRewardLoaded();");
            }
        });
    }
    private static void sucCallBack(com.anythink.core.b.c adInfo) {
        // The toString text is inserted verbatim into the script call, so the call only evaluates
        // if that text is a valid script expression.
        String adInfoJson = adInfo.toString();
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String jsCallStr = String.format("nativeData.onWatchVideoSuc(%s);", adInfoJson);
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });

    }
    /**
     * The code is formatted into the call. For example, 3 gives "nativeData.onWatchVideoFail(3);".
     * Codes used here are 0 (not shown), 1 (play failure) and 3 (closed without reward).
     */
    private static void failCallBack(int code) {
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String jsCallStr = String.format("nativeData.onWatchVideoFail(%d);", code);
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });

    }
    private static void clickCallBack() {
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(clickCall);
            }
        });

    }
    private static String clickCall = "nativeData.onWatchVideoClick()";

    //设置激励视频的用户ID
    public static void setRewardID(String userId) {
        // The value is kept only in ttUserId and used on the next loadRewardAd.
        Log.d(TAG, "激励视频UserIDid:"+userId);
        ttUserId = userId;
    }
    private static String topOnRewardIDDoudi ;
    /**
     * Always returns false.
     */
    public static boolean isMSdk(){
        return false;
    }
    //*******************************************插屏广告******************************************
    private static com.anythink.b.b.a_2 mInterstitialAd;
    private static String topOnInterstitialAdID;
    /**
     * Set true by each interstitial load success and cleared on the first click, so the script
     * hears onClickAD at most once per load.
     */
    public static boolean clickInter;

    /**
     * Replaces mInterstitialAd. The close callback calls a() on this same object, so it is reused
     * after each showing.
     */
    public static void perloadInteractionAd() {
        mInterstitialAd = new com.anythink.b.b.a_2(appthis, topOnInterstitialAdID);
        mInterstitialAd.a(new com.anythink.b.b.c() {
            @Override
            public void a() {
                Log.d(TAG, "插屏加载成功回调:");
                clickInter = true;
            }

            @Override
            public void a(s adError) {
                Log.d(TAG, "插屏加载失败回调:" + adError);
            }

            @Override
            public void d(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "插屏点击:" + adInfo);

                if (clickInter) {
                    clickInter = false;
                    appthis.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("nativeData.onClickAD()");
                        }
                    });
                }
            }

            @Override
            public void e(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "插屏展示回调:" + adInfo);
            }

            @Override
            public void c(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "插屏关闭回调:" + adInfo);
                // The script is told of the close on the GL thread before a() is called on the
                // object again.
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("nativeData.closeInteractionAd()");
                    }
                });
                mInterstitialAd.a();
            }

            @Override
            public void a(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "插屏视频广告开始播放回调" + adInfo);
            }

            @Override
            public void b(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "插屏视频广告播放结束回调" + adInfo);

            }

            @Override
            public void b(s adError) {
                Log.d(TAG, "插屏视频广告播放失败回调" + adError);
            }

        });
        mInterstitialAd.a();
    }

    /**
     * mInterstitialAd is dereferenced without a null check, so perloadInteractionAd must have run,
     * as init does. Returns true only when b() is true and a(appthis) has been called; otherwise
     * it calls a() and returns false.
     */
    public static boolean showInteractionAd() {
        Log.d(TAG, "显示插屏");
        if (mInterstitialAd.b()) {
            mInterstitialAd.a(appthis);
            return true;
        } else {
            mInterstitialAd.a();
            return false;
        }
    }

    /**
     * The new map holds only "channel", with no "sub_channel" key, unlike the one built in init.
     */
    public static void changeAdGroup(String s) {
        Map<String, Object> map = new HashMap<>();
        Log.d(TAG, "changeAdGroup: "+s);
        map.put("channel", s);
        q.a(map);
    }

    /**
     * Single ids 1–7 map to fixed names. Ranges are upper-inclusive: 1500 and 2000 give "ks", 2001
     * gives "csj", and 4500 gives "dy". 9999 gives "nwcs", and anything else, such as 0 or 8,
     * gives "qt".
     */
    public static String getTopOnChannelName(int channel) {
        if (channel == 1) {
            return "gf";
        } else if (channel == 2) {
            return "yyb";
        } else if (channel == 3) {
            return "hw";
        } else if (channel == 4) {
            return "oppo";
        } else if (channel == 5) {
            return "yq";
        } else if (channel == 6) {
            return "vivo";
        } else if (channel == 7) {
            return "xm";
        } else if (channel > 1000 && channel <= 2000) {
            return "ks";

        } else if (channel > 2000 && channel <= 3000) {
            return "csj";

        } else if (channel > 3000 && channel <= 4000) {
            return "gdt";

        } else if (channel > 4000 && channel <= 5000) {
            return "dy";

        }else if (channel == 9999){
          return "nwcs";
        }else {
            return "qt";
        }
    }


    //*******************************************Banner广告******************************************
    private static c mBannerView;
    private static c mShortBannerView;
    private static String topOnBannerID;
    private static String topOnShortBannerID;
    /**
     * Set by each banner load success and cleared on the first click, so onClickAD is sent at most
     * once per load.
     */
    public static boolean clickBanner;
    public static boolean clickSmallBanner;

    /**
     * Builds a new banner view but does not attach it. Only showBanner adds it to the frame.
     */
    private static void loadBannerAd() {
        mBannerView = new c(appthis);
        mBannerView.setPlacementId(topOnBannerID);

        int width = appthis.getWindowManager().getDefaultDisplay().getWidth();

        // The banner is the full display width by half of it. For example, 1080 px gives 1080 ×
        // 540 at the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width / 2, Gravity.BOTTOM);//手动设置宽高
        mBannerView.setLayoutParams(params);

        mBannerView.setBannerAdListener(new b() {
            @Override
            public void a() {
                Log.d(TAG, "Banner加载成功回调:");
                clickBanner = true;
            }

            @Override
            public void a(s adError) {
                Log.d(TAG, "Banner加载失败回调:" + adError);
            }

            @Override
            public void a(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "Banner点击:" + adInfo);
                if (clickBanner) {
                    clickBanner = false;
                    appthis.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("nativeData.onClickAD()");
                        }
                    });
                }
            }

            @Override
            public void b(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "Banner展示回调:" + adInfo);
            }

            @Override
            public void c(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "Banner关闭回调:" + adInfo);
                // The view is detached here but mBannerView keeps it, so a later showBanner can
                // attach the same view again.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            }

            @Override
            public void d(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "Banner自动刷新回调:" + adInfo);
            }

            @Override
            public void b(s adError) {
                Log.d(TAG, "Banner自动刷新失败回调:" + adError);
            }
        });
        mBannerView.c();


    }

    /**
     * The view is attached only when it exists and has no parent. If mBannerView is null, this
     * call only rebuilds it, so a second showBanner is needed to display it.
     */
    public static void showBanner() {
        Log.d(TAG, "打开banner:");
        appthis.runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      if (mBannerView != null && mBannerView.getParent() == null) {
                                          int width = appthis.getWindowManager().getDefaultDisplay().getWidth();
                                          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width / 2, Gravity.BOTTOM);//手动设置宽高
                                          // Layout params are set again so the size follows the
                                          // current display width.
                                          mBannerView.setLayoutParams(params);
                                          appthis.getFrame().addView(mBannerView);
                                          Log.d(TAG, "run: banner显示");
                                      } else if (mBannerView == null) {
                                          loadBannerAd();

                                      }


                                  }
                              }
        );
    }

    /**
     * After removing the view, a fresh unattached banner replaces it, so the next showBanner
     * attaches a new view.
     */
    public static void hideBanner() {
        Log.d(TAG, "隐藏banner:");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerView != null && mBannerView.getParent() != null) {
                    appthis.getFrame().removeView(mBannerView);
                    mBannerView = null;
                    loadBannerAd();
                }


            }
        });


    }

    //*******************************************信息流广告******************************************
    private static a_2 atNatives;
    /**
     * Created lazily by showNativeAd and set to null by hideFeed. showFeed attaches it only while
     * it has no parent.
     */
    static ATNativeAdView anyThinkNativeAdView;
    static i mNativeAd;
    private static String topOnFeedID;
    /**
     * Height in pixels from the screen height: 1920 gives 1920/5 + 1920/2 = 384 + 960 = 1344.
     */
    private static int BannerHeigth;
    /**
     * Set on each native load success and cleared on the first click, so onClickAD is sent at most
     * once per load.
     */
    public static boolean clickFeed;

    /**
     * Instance method, called from init. loadFeedAd and showNativeAd return early while atNatives
     * is still null.
     */
    public void initNativeAd() {
        atNatives = new a_2(appthis, topOnFeedID, new g() {
            @Override
            public void a() {
                Log.d(TAG, "信息流加载成功回调:");
                // The ad is rendered into the view before clickFeed is set, so the click flag
                // belongs to the ad just loaded.
                showNativeAd();
                clickFeed = true;
            }

            @Override
            public void a(s adError) {
                Log.d(TAG, "信息流加载失败回调:" + adError);

            }
        });
    }

    public static void loadFeedAd() {
        if (atNatives == null) {
            return;
        }
        int width = appthis.getResources().getDisplayMetrics().widthPixels;


        Map<String, Object> localMap = new HashMap<String, Object>();
        //设置广告宽高
        localMap.put("key_width", width);
        // Height is width / 1.8 stored as a Double. For example, 1080 px gives 600.0.
        localMap.put("key_height", width / 1.8);
        atNatives.a(localMap);
        atNatives.a();
        // This runs right after the request, so it renders only if b() already returns an ad.
        // Otherwise the load-success callback renders later.
        showNativeAd();
    }

    public static void showNativeAd() {
        if (atNatives == null) {
            return;
        }
        // The ATNativeAdView is built only when there is none, so a view on screen is rendered
        // again in place and hideFeed can still remove it.
        i nativeAd = atNatives.b();
        if (nativeAd != null) {
            // Kept in a static field so the most recently rendered ad stays referenced.
            mNativeAd = nativeAd;
            if (anyThinkNativeAdView == null) {
                anyThinkNativeAdView = new ATNativeAdView(appthis);
            }
            mNativeAd.a(new f() {
                @Override
                //广告展示的上报回调
                public void a(ATNativeAdView atNativeAdView, com.anythink.core.b.c atAdInfo) {
                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                }

                @Override
                //广告被点击的上报回调
                public void b(ATNativeAdView atNativeAdView, com.anythink.core.b.c atAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                    if (clickFeed) {
                        clickFeed = false;
                        appthis.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("nativeData.onClickAD()");
                            }
                        });
                    }
                }

                @Override
                //视频广告开始播放的上报回调。
                public void a(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                //视频广告播放结束的上报回调。
                public void b(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                //视频广告播放过程中的上报回调。
                public void a(ATNativeAdView view, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });

            mNativeAd.a(new d() {
                @Override
                public void a(ATNativeAdView atNativeAdView, com.anythink.core.b.c atAdInfo) {
                    Log.i(TAG, "native ad onAdCloseButtonClick");
                    // The view is detached but anyThinkNativeAdView keeps it, so showFeed can
                    // attach the same view again.
                    if (atNativeAdView.getParent() != null) {
                        ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                    }
                }
            });
            // A new renderer is built for each ad. Its click view is passed with the same
            // ATNativeAdView in the second call.
            NativeDemoRender render = new NativeDemoRender(appthis);
            nativeAd.a(anyThinkNativeAdView, render);
            nativeAd.a(anyThinkNativeAdView, render.getClickView(), null);
        }
    }

    /**
     * If anyThinkNativeAdView is null, only loadFeedAd runs, so the feed appears on a later
     * showFeed once a view exists.
     */
    public static void showFeed() {
        Log.d(TAG, "显示信息流");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (anyThinkNativeAdView != null && anyThinkNativeAdView.getParent() == null) {
                    int width = appthis.getResources().getDisplayMetrics().widthPixels;
                    // The feed is width by width/2. For example, 1080 px gives 1080 × 540 at the
                    // bottom.
                    appthis.getFrame().addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(width, width / 2, Gravity.BOTTOM));

                } else if (anyThinkNativeAdView == null) {
                    loadFeedAd();
                }
            }
        });

    }

    /**
     * Only acts when the view is attached. The view is dropped and a new load started, and
     * showNativeAd builds a fresh unattached view once an ad is available.
     */
    public static void hideFeed() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (anyThinkNativeAdView != null && anyThinkNativeAdView.getParent() != null) {
                    appthis.getFrame().removeView(anyThinkNativeAdView);
                    anyThinkNativeAdView = null;
                    Log.d(TAG, "关闭feed 成功");
                    loadFeedAd();
                }
            }
        });
    }

    //*******************************************全屏视频广告******************************************
    private static com.anythink.b.b.a_2 mFullVideoAd;
    /**
     * Placement for mFullVideoAd, copied from init.
     */
    private static String topOnFullID;

    public static void loadFullScreenAd() {
        mFullVideoAd = new com.anythink.b.b.a_2(appthis, topOnFullID);
        mFullVideoAd.a(new com.anythink.b.b.c() {
            @Override
            public void a() {
                Log.d(TAG, "全屏加载成功回调:");
            }

            @Override
            public void a(s adError) {
                Log.d(TAG, "全屏加载失败回调:" + adError);
            }

            @Override
            public void d(final com.anythink.core.b.c adInfo) {
                Log.d(TAG, "全屏点击:" + adInfo);
            }

            @Override
            public void e(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "全屏展示回调:" + adInfo);
            }

            @Override
            public void c(final com.anythink.core.b.c adInfo) {
                Log.d(TAG, "全屏关闭回调:" + adInfo);
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onFullScreenAdEnd");
                        // The second argument is 1 only if the play-end callback fired during this
                        // showing. For example, "nativeData.onFullScreenAdEnd(<adInfo text>,1);".
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onFullScreenAdEnd(%s,%d);", adInfo.toString(), iFinishWatchFullVideoAd));
                    }
                });
                mFullVideoAd.a();
            }

            @Override
            public void a(com.anythink.core.b.c adInfo) {
                Log.d(TAG, "全屏视频广告开始播放回调" + adInfo);
            }

            @Override
            public void b(com.anythink.core.b.c adInfo) {
                // Marks that playback reached its end. showFullScreenAd resets it to 0 before each
                // showing.
                iFinishWatchFullVideoAd = 1;
                Log.d(TAG, "全屏视频广告播放结束回调" + adInfo);

            }

            @Override
            public void b(s adError) {
                Log.d(TAG, "全屏视频广告播放失败回调" + adError);
            }

        });
        mFullVideoAd.a();
    }

    /**
     * The flag is reset before the b() check, so a call that only triggers a() also clears it.
     * mFullVideoAd must exist, as loadFullScreenAd in init ensures.
     */
    public static void showFullScreenAd() {
        iFinishWatchFullVideoAd = 0;
        if (mFullVideoAd.b()) {
            mFullVideoAd.a(appthis);
        } else {
            mFullVideoAd.a();
        }

    }

    //*******************************************开屏广告******************************************
    private static com.anythink.e.b.a_2 splashAd;
    /**
     * Starts true and is cleared by onSplashFinish, so hasSplashAd is true only until the first
     * splash finishes.
     */
    private static boolean bHaveSplashView = true;
    /**
     * True only between showSplashAD and onSplashFinish. It selects both whether the view is
     * attached on load and which finish call the script receives.
     */
    private static boolean bLoadAndShowSplash = false;
    private static View splashView;
    private static String topOnSplashID;
    private static int iFinishWatchFullVideoAd;
    public static RelativeLayout mFrameLayout;

    /**
     * splashView is null until this runs, so loadSplashAd called earlier goes straight to
     * onSplashFinish.
     */
    public static void initSplashAd() {
        Log.d(TAG, "loadSplashAd: 初始化开屏广告1111");
        mFrameLayout = new RelativeLayout(appthis);
        RelativeLayout.inflate(appthis, R.layout.activity_splashad, mFrameLayout);
        TTATRequestInfo info = new TTATRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SLOT_ID", false);

        info.setAdSourceId("YOUR_AD_SOURCE_ID");
        // splashView and mFrameLayout refer to the same layout. The ad is given mFrameLayout, and
        // splashView is what gets added to the frame.
        splashView = mFrameLayout;

        Log.d(TAG, "initSplashAd: 初始化开屏广告");
        splashAd = new com.anythink.e.b.a_2(appthis, topOnSplashID, info,
            new com.anythink.e.b.b() {
                @Override
                public void a() {
                }

                @Override
                public void a(com.anythink.core.b.c entity, com.anythink.e.b.g extra) {
                    Log.d(TAG, "跳过");
                    goToMainActivity();
                }

                @Override
                public void a(boolean paramBoolean) {
                    Log.d(TAG, "开屏广告加载完成");
                    // b() is checked before a(appthis, mFrameLayout). The layout is attached here
                    // only when started by showSplashAD; otherwise loadSplashAd attaches it.
                    if (splashAd.b()) {
                        Log.i(TAG, "SplashAd is ready to show.");

                        splashAd.a(appthis, mFrameLayout);

                        if (bLoadAndShowSplash) {
                            showSplashView(splashView);
                        }
                    }

                }

                @Override
                public void a(s adError) {
                    Log.d(TAG, "加载开屏广告错误" + adError);
                    // A load error ends the splash the same way as a skip or click, so the script
                    // always gets a finish call.
                    goToMainActivity();
                }

                @Override
                public void a(com.anythink.core.b.c entity) {
                    Log.d(TAG, "显示开屏广告");
                    Log.i("NativeSplashActivity", "Develop callback onAdShow:" + entity.toString());
                }

                @Override
                public void b(com.anythink.core.b.c entity) {
                    Log.i("NativeSplashActivity", "Develop callback onAdClick:" + entity.toString());
                    goToMainActivity();
                }
            });
        splashAd.a();
    }

    /**
     * Runs on the UI thread because it may add splashView to the frame.
     */
    public static void loadSplashAd() {
        Log.d(TAG, "loadSplashAd");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashView != null && bHaveSplashView) {
                    showSplashView(splashView);
                } else {
                    onSplashFinish();
                }
            }
        });

    }

    /**
     * The flag must be set before initSplashAd so the load callback attaches the view and the
     * finish call carries argument 1.
     */
    public static void showSplashAD() {
        bLoadAndShowSplash = true;
        initSplashAd();
    }

    /**
     * The parameter is not read; splashView is attached, and only when it has no parent, so
     * repeated calls add it once.
     */
    private static void showSplashView(View view) {
        if (splashView.getParent() != null) {
            return;
        }
        appthis.getFrame().addView(splashView);
    }

    public static boolean hasSplashAd() {
        Log.d(TAG, "hasSplashAd " + bHaveSplashView);
        return bHaveSplashView;
    }

    /**
     * Removes and drops splashView only if attached. onSplashFinish runs either way.
     */
    private static void goToMainActivity() {
        if (splashView != null && splashView.getParent() != null) {
            appthis.getFrame().removeView(splashView);
            splashView = null;
        }

        onSplashFinish();
    }

    /**
     * A splash started through showSplashAD ends with onSplashFinish(1); otherwise the call has no
     * argument.
     */
    private static void onSplashFinish() {
        if (bLoadAndShowSplash) {
            appthis.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "中途开屏结束");
                    Cocos2dxJavascriptJavaBridge.evalString("nativeData.onSplashFinish(1)");
                }
            });
        } else {
            appthis.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "初始开屏结束");
                    Cocos2dxJavascriptJavaBridge.evalString("nativeData.onSplashFinish()");
                }
            });
        }

        // Both flags are cleared, so later loadSplashAd calls skip straight to finishing and
        // hasSplashAd returns false.
        bLoadAndShowSplash = false;
        bHaveSplashView = false;
    }


}
