/*
 * Reads device identifiers through the miitmdid SDK and keeps the OAID for later callers. init
 * starts the request at once, or after a 2000 ms delay on a timer thread when
 * AppActivity.getIsShowCheck() returns true. The SDK reports back through OnSupport on this
 * instance, which stores the OAID in szOAID; until then, or if the supplier is null, getOAID
 * returns the empty string.
 */
package sdk;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class OAIDSdk extends SDKClass implements IIdentifierListener {

    private static final String TAG = "OAIDSdk";
    private static AppActivity appthis;

    public static String szOAID = "";

    public static String getOAID() {
        Log.d(TAG, "szOAID = " + szOAID);
        return szOAID;
    }

    @Override
    public void init(Context context) {
        if(AppActivity.getIsShowCheck()) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    OAIDSdk.getDeviceIds(context, OAIDSdk.this);
                }
            }, 2000);
        } else {
            getDeviceIds(context, this);
        }
    }


    private static void  getDeviceIds(Context context, IIdentifierListener listener) {
        Log.d(TAG, "getDeviceIds");
        int errCode = initMdidSdk(context, listener);
        Log.d(TAG, "return value: " + errCode);
    }

    private static int initMdidSdk(Context context, IIdentifierListener listener) {
        // The returned code is only logged by getDeviceIds; the identifiers themselves arrive
        // through the listener.
        return MdidSdkHelper.InitSdk(context, true, listener);
    }

    //listens interface callback
    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // With no supplier, szOAID keeps its previous value.
        if (supplier == null) {
            Log.d(TAG, "idstext null");
            return;
        }
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();
        String strText = "";
        strText += "support: " + (isSupport ? "true" : "false") + "\n";
        strText += "OAID: " + oaid + "\n";
        strText += "VAID: " + vaid + "\n";
        strText += "AAID: " + aaid + "\n";


        Log.d(TAG, "idstext " + strText);

        // Only the OAID is kept; the VAID and AAID are read just for the log line.
        szOAID = oaid;
    }
}
