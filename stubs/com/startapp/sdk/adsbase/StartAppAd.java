// Stand-in for the StartApp ad SDK, which no registry here serves: it only logs the call and shows no ad.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void disableSplash() {
        Log.i("StartApp", "disableSplash");
    }

    /**
     * Ignores context, which the real SDK uses to show an ad.
     */
    public static void showAd(Context context) {
        Log.i("StartApp", "showAd");
    }
}
