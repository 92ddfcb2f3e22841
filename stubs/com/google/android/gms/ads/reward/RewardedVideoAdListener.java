// Stand-in for the Google Mobile Ads SDK (not served here): the rewarded video callbacks.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void i_();

    void f();

    void k_();

    void c();

    void j_();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem rewardItem);

    void h_();
}
