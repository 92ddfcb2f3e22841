// Stand-in for the Google Mobile Ads SDK (not served here): the reward handed to onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
