// Stand-in for the Google Mobile Ads SDK (not served here): no network, a load fills at once,
// a show of a loaded ad empties it, and each call is logged. The listener is kept but never called.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        loaded = true;
        Log.i(MobileAds.TAG, "rewarded load " + adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(MobileAds.TAG, "rewarded show " + adUnitId);
        }
    }

    public void resume(Context context) {
        Log.i(MobileAds.TAG, "rewarded resume");
    }

    public void pause(Context context) {
        Log.i(MobileAds.TAG, "rewarded pause");
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
        Log.i(MobileAds.TAG, "rewarded destroy");
    }
}
