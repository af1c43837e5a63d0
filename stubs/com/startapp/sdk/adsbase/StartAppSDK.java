// Stand-in for the StartApp ad SDK, which no registry here serves: it only logs the call and shows no ad.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    /**
     * Ignores returnAds, which in the real SDK switches return ads.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId);
    }
}
