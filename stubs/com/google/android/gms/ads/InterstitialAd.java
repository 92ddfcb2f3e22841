// Stand-in for the Google Mobile Ads SDK (not served here): no network, a load fills at once,
// a show of a loaded ad empties it, and each is logged. The listener is kept but never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    /** The loaded state: a() tells whether an ad is loaded, c() shows it. */
    public final Slot a = new Slot();
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        a.loaded = true;
        Log.i(MobileAds.TAG, "interstitial load " + adUnitId);
    }

    public class Slot {
        private boolean loaded;

        public boolean a() {
            return loaded;
        }

        public void c() {
            if (loaded) {
                loaded = false;
                Log.i(MobileAds.TAG, "interstitial show " + adUnitId);
            }
        }
    }
}
