/*
 * Stand-in for the StartApp ad SDK, which no registry serves. It shows no ad and calls no
 * network: each call writes one log line under the tag StartAppAd.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String developerId, String appId) {
        Log.i(StartAppAd.TAG, "init " + developerId + " " + appId);
    }
}
