/*
 * Stand-in for the StartApp ad SDK, which no registry serves. It shows no ad and calls no
 * network: each call writes one log line under the tag StartAppAd.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

    static final String TAG = "StartAppAd";

    public enum AdMode { OFFERWALL }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
        Log.i(TAG, "loadAd " + mode);
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
    }
}
