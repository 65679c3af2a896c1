/*
 * Tests, under Robolectric, how TopOnSDK maps channel numbers to names, passes the channel and
 * installed-app list to the ad SDK, and runs each ad format through load, show, click and close.
 * The formats covered are rewarded video, interstitial, full-screen video, banner, feed and
 * splash. Each test starts the activity in setUp, waits out the load and play delays (q.LOAD_MS,
 * q.PLAY_MS, a_2.SHOW_MS) with idleFor, then checks the ATSDK logs, the scripts sent to the game,
 * or views in the activity's frame. Clicks find views by their text, so each placement id shows up
 * in the labels the tests click.
 */
package sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.b.q;

import java.util.Collections;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TopOnSDKTest extends AppTestBase {

    @Before
    public void setUp() {
        start();
    }

    /**
     * Counts exact matches, so a script run twice gives 2; the tests use this to prove a repeated
     * click is reported only once.
     */
    private static long count(String script) {
        return scripts().stream().filter(script::equals).count();
    }

    /**
     * Takes the last entry of scripts(), so it fails with IndexOutOfBoundsException if no script
     * has run yet.
     */
    private static String lastScript() {
        return scripts().get(scripts().size() - 1);
    }

    @Test
    public void channelNamesByRange() {
        // Each range boundary is checked from both sides. For example, 1000 gives qt but 1001
        // gives ks, and 5000 gives dy but 5001 falls back to qt. Values 0, 8 and -1 also fall back
        // to qt.
        Object[][] cases = {{1, "gf"}, {2, "yyb"}, {3, "hw"}, {4, "oppo"}, {5, "yq"}, {6, "vivo"}, {7, "xm"},
                {0, "qt"}, {8, "qt"}, {1000, "qt"}, {1001, "ks"}, {2000, "ks"}, {2001, "csj"}, {3000, "csj"},
                {3001, "gdt"}, {4000, "gdt"}, {4001, "dy"}, {5000, "dy"}, {5001, "qt"}, {9999, "nwcs"}, {-1, "qt"}};
        for (Object[] c : cases) {
            // The message carries the input number, so a failing case names itself.
            assertEquals("channel " + c[0], c[1], TopOnSDK.getTopOnChannelName((Integer) c[0]));
        }
    }

    @Test
    public void initHandsTheChannelAndChangeAdGroupANewOne() {
        // start() in setUp has already initialised the SDK, so the map with channel gf is logged
        // before this line runs.
        assertTrue(logs("ATSDK").contains("custom map {channel=gf, sub_channel=1}"));
        TopOnSDK.changeAdGroup("ks");
        assertTrue(logs("ATSDK").contains("custom map {channel=ks, sub_channel=1}"));
    }

    @Test
    public void installedAppsAreExcludedAndKeptForTheNextStart() {
        // Of the two comma-separated names, only com.lwhy.lbktv is expected to count as installed.
        TopOnSDK.checkAlreadyInstallApp("com.lwhy.lbktv,com.absent.app");
        assertTrue(logs("ATSDK").contains("excluded packages [com.lwhy.lbktv]"));
        // The found package is saved under key AppSet in the AlreadyInstallApp preferences.
        assertEquals(Collections.singleton("com.lwhy.lbktv"), activity.getSharedPreferences("AlreadyInstallApp",
                Context.MODE_PRIVATE).getStringSet("AppSet", null));
        // Clears the logs so the next check shows that a repeat call logs nothing.
        ShadowLog.clear();
        TopOnSDK.checkAlreadyInstallApp("com.lwhy.lbktv");
        assertTrue(logs("ATSDK").isEmpty());
        // Rebuilds the activity; the new start must re-send the saved package without another
        // check.
        controller.pause().stop().destroy();
        start();
        assertTrue(logs("ATSDK").contains("excluded packages [com.lwhy.lbktv]"));
    }

    @Test
    public void rewardedVideoWatchedToTheEndRewardsTheGame() {
        idleFor(q.LOAD_MS);
        assertTrue(scripts().contains("nativeData.onRewardLoaded();"));
        assertTrue(TopOnSDK.isRewardADReady());
        TopOnSDK.showRewardAd();
        idle();
        click("Ad YOUR_REWARD_PLACEMENT_ID");
        assertEquals(1, count("nativeData.onWatchVideoClick()"));
        // The reward depends on the ad staying on screen for PLAY_MS; only after that does closing
        // report success with a JSON object.
        idleFor(q.PLAY_MS);
        click("Close");
        assertTrue(lastScript(), lastScript().startsWith("nativeData.onWatchVideoSuc({\""));
    }

    @Test
    public void rewardedVideoFailCodes() {
        // Holds the index of the next log entry, so get(requests) is the first line logged by
        // showRewardAd.
        int requests = logs("ATSDK").size();
        TopOnSDK.showRewardAd();
        assertTrue(logs("ATSDK").get(requests).startsWith("request RewardedVideo"));
        idle();
        // With nothing loaded, showing starts a request and reports code 0 straight away.
        assertEquals("nativeData.onWatchVideoFail(0);", lastScript());
        idleFor(q.LOAD_MS);
        TopOnSDK.showRewardAd();
        idle();
        // Closing before PLAY_MS has passed gives code 3 instead of success.
        click("Close");
        assertEquals("nativeData.onWatchVideoFail(3);", lastScript());
        // The user id set here must appear in the extra of the next load request.
        TopOnSDK.setRewardID("user9");
        TopOnSDK.loadRewardAd();
        assertTrue(logs("ATSDK").get(logs("ATSDK").size() - 1).contains("user_id=user9"));
    }

    @Test
    public void interstitialReportsTheFirstClickAndItsClose() {
        idleFor(q.LOAD_MS);
        assertTrue(TopOnSDK.showInteractionAd());
        // The first show uses up the loaded ad, so a second show fails until a new load finishes.
        assertFalse(TopOnSDK.showInteractionAd());
        idle();
        click("Ad YOUR_INTERSTITIAL_PLACEMENT_ID");
        click("Ad YOUR_INTERSTITIAL_PLACEMENT_ID");
        assertEquals(1, count("nativeData.onClickAD()"));
        click("Close");
        assertEquals("nativeData.closeInteractionAd()", lastScript());
        // Closing starts a new load, so another show succeeds once LOAD_MS has passed.
        idleFor(q.LOAD_MS);
        assertTrue(TopOnSDK.showInteractionAd());
    }

    @Test
    public void fullScreenVideoReportsWhetherItPlayedToTheEnd() {
        idleFor(q.LOAD_MS);
        TopOnSDK.showFullScreenAd();
        idle();
        // Closed at once, the video reports 0 as its last argument; after PLAY_MS on screen it
        // reports 1.
        click("Close");
        assertTrue(lastScript(), lastScript().matches("nativeData\\.onFullScreenAdEnd\\(\\{.*\\},0\\);"));
        idleFor(q.LOAD_MS);
        TopOnSDK.showFullScreenAd();
        idleFor(q.PLAY_MS);
        click("Close");
        assertTrue(lastScript(), lastScript().matches("nativeData\\.onFullScreenAdEnd\\(\\{.*\\},1\\);"));
    }

    @Test
    public void bannerShowsAtTheBottomAndReportsTheFirstClick() {
        TopOnSDK.showBanner();
        FrameLayout frame = activity.getFrame();
        // The banner is the most recently added child of the frame.
        View banner = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(banner instanceof com.anythink.a.b.c);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // Height is half the width; for example, a 1080-wide banner is 540 high.
        assertEquals(params.width / 2, params.height);
        idleFor(q.LOAD_MS);
        click("Ad YOUR_BANNER_PLACEMENT_ID");
        click("Ad YOUR_BANNER_PLACEMENT_ID");
        assertEquals(1, count("nativeData.onClickAD()"));
        // Close detaches the banner, and the next showBanner reattaches the same view.
        click("Close");
        assertNull(banner.getParent());
        TopOnSDK.showBanner();
        assertSame(frame, banner.getParent());
        TopOnSDK.hideBanner();
        idle();
        assertNull(banner.getParent());
        // After hideBanner, showing adds a new banner view and leaves the old one detached.
        TopOnSDK.showBanner();
        assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof com.anythink.a.b.c);
        assertNull(banner.getParent());
    }

    @Test
    public void feedLoadsThenShowsRenderedAndReportsTheFirstClick() {
        TopOnSDK.showFeed();
        idleFor(q.LOAD_MS);
        // The first showFeed only loads, so nothing is shown even after the load completes.
        assertNull(find(activity.getFrame(), "Feed ad YOUR_FEED_PLACEMENT_ID"));
        TopOnSDK.showFeed();
        idle();
        View title = find(activity.getFrame(), "Feed ad YOUR_FEED_PLACEMENT_ID");
        assertNotNull(title);
        int[] box = new int[2];
        int[] button = new int[2];
        View open = find(activity.getFrame(), "Open");
        TopOnSDK.anyThinkNativeAdView.getLocationInWindow(box);
        open.getLocationInWindow(button);
        // Checks that the Open button's bottom edge, in window coordinates, lies inside the native
        // ad view.
        assertTrue(button[1] + open.getHeight() <= box[1] + TopOnSDK.anyThinkNativeAdView.getHeight());
        assertEquals("A plain ad served for YOUR_FEED_PLACEMENT_ID",
                ((TextView) activity.findViewById(com.lwhy.lbktv.R.id.native_ad_desc)).getText().toString());
        // A click on Open followed by a click on the title must count as a single click.
        click("Open");
        click("Feed ad YOUR_FEED_PLACEMENT_ID");
        assertEquals(1, count("nativeData.onClickAD()"));
        click("Close");
        // Close hides the feed but keeps its views, so the next showFeed shows the same title
        // again.
        assertFalse(title.isShown());
        TopOnSDK.showFeed();
        assertTrue(title.isShown());
        TopOnSDK.loadFeedAd();
        idleFor(q.LOAD_MS);
        TopOnSDK.hideFeed();
        // hideFeed must remove the ad from the whole window, not just hide it.
        assertNull(find(activity.getWindow().getDecorView(), "Open"));
        idleFor(q.LOAD_MS);
        TopOnSDK.showFeed();
        assertNotNull(find(activity.getFrame(), "Feed ad YOUR_FEED_PLACEMENT_ID"));
    }

    @Test
    public void splashFinishesOnceThenLaterLoadsFinishAtOnce() {
        TopOnSDK.initSplashAd();
        idle();
        assertTrue(TopOnSDK.hasSplashAd());
        TopOnSDK.loadSplashAd();
        // While loading, the splash container sits in the activity frame; once LOAD_MS plus
        // SHOW_MS have passed it is removed and one finish is reported.
        assertSame(activity.getFrame(), TopOnSDK.mFrameLayout.getParent());
        idleFor(q.LOAD_MS + com.anythink.e.b.a_2.SHOW_MS);
        assertNull(TopOnSDK.mFrameLayout.getParent());
        assertEquals(1, count("nativeData.onSplashFinish()"));
        // A later loadSplashAd finishes at once, reports a second finish, and leaves no splash
        // ready.
        TopOnSDK.loadSplashAd();
        idle();
        assertEquals(2, count("nativeData.onSplashFinish()"));
        assertFalse(TopOnSDK.hasSplashAd());

        TopOnSDK.showSplashAD();
        idleFor(q.LOAD_MS);
        assertSame(activity.getFrame(), TopOnSDK.mFrameLayout.getParent());
        // The click area reads "Ad " plus the placement id, so this splash uses placement 0; the
        // click leads to a finish with argument 1.
        click("Ad 0");
        idleFor(com.anythink.e.b.a_2.SHOW_MS);
        assertNull(TopOnSDK.mFrameLayout.getParent());
        assertEquals(1, count("nativeData.onSplashFinish(1)"));
    }
}
