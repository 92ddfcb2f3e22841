// Stand-in for the Google Mobile Ads SDK (not served here): hands out rewarded video ads.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class ad {
    private static final ad instance = new ad();

    public static ad a() {
        return instance;
    }

    public RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
