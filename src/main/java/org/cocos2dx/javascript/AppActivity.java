/*
 * Game activity that owns a fixed-size list of native modules and forwards each lifecycle callback
 * to every module in list order. For create, resume, pause, new intent and activity result, the
 * base class handles the callback first. On destroy, the modules go first. It also passes on the
 * channel from SysTools and the base class's frame layout.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.ALiOpenauthSDK;
import sdk.JAQSDK;
import sdk.OAIDSdk;
import sdk.OpenInstallSDK;
import sdk.RangersAppLogSDK;
import sdk.SecuritySDK;
import sdk.SysTools;
import sdk.TopOnSDK;
import sdk.UmentSDK;

/**
 * The launcher activity: starts every native module and hands the lifecycle on to them.
 */
public class AppActivity extends Cocos2dxActivity {
    private static boolean isShowCheck;

    // SysTools comes first: the other modules call its statics during their own init.
    private final List<SDKClass> sdkClasses = Arrays.asList(new SysTools(), new JAQSDK(),
            new RangersAppLogSDK(), new SecuritySDK(), new OAIDSdk(), new OpenInstallSDK(),
            new ALiOpenauthSDK(), new UmentSDK(), new TopOnSDK());

    public static boolean getIsShowCheck() {
        return isShowCheck;
    }

    public String getChannel() {
        return SysTools.getChannel();
    }

    public FrameLayout getFrame() {
        return mFrameLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs before any module starts, so each module's init receives an
        // activity that has already been created as its Context.
        super.onCreate(savedInstanceState);
        // Modules start one at a time on this thread, in list order. An exception thrown by one
        // init leaves the loop, and the modules after it are never initialised.
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.init(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onPause();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Each module is offered every new intent, such as a VIEW link that reopens the running
        // activity, and must ignore the ones it does not handle.
        super.onNewIntent(intent);
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every module sees every result, so each must filter by requestCode itself.
        super.onActivityResult(requestCode, resultCode, data);
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the other hooks, the modules are torn down before the base class runs its own
        // onDestroy.
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onDestroy();
        }
        super.onDestroy();
    }
}
