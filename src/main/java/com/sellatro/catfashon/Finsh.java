/*
 * Shows a closing screen. Glide loads the finish drawable into the ImageView and a blink animation
 * is attached. Mobile Ads is then initialized, one rewarded video and one interstitial are created
 * and requested, and the exit timer thread is started last. Nothing in this class shows an ad; the
 * listener callbacks only send new load requests.
 */
package com.sellatro.catfashon;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.ads.ad;

/**
 * Registers itself as the rewarded-video listener in onCreate, so the callbacks at the end of the
 * class receive that ad's events.
 */
public class Finsh extends AppCompatActivity implements RewardedVideoAdListener {
    ImageView finishImage;
    private String appId = "YOUR_ADMOB_APP_ID";

    private String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Unlike the interstitial id, which is set once on its ad object, this id is passed with every
     * rewarded load request.
     */
    private String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";

    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finsh);
        finishImage = findViewById(R.id.im_finish_app);

        //  Animation
        Animation blinkGoneFinish = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim_blink_gone_finish);
        // Only the image load and animation are guarded; a failure is logged and onCreate still
        // goes on to set up the ads and start the timer.
        try {
            Glide.with(getApplicationContext()).load(R.drawable.finsh).into(finishImage);
            finishImage.setAnimation(blinkGoneFinish);
        } catch (Exception e) {
            Log.e( "Error form Adapter ", e.getMessage());
        }

        MobileAds.initialize(this, appId);
        rewardedAd = ad.a().a(this);
        // The listener is attached before the first load so its callbacks also cover that request.
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        // b and c each request a new interstitial; the other callbacks are empty, so a failed load
        // is not retried.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void b() {
                loadInterstitialAd();
            }

            @Override
            public void c() {
                loadInterstitialAd();
            }

            @Override
            public void a() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }


        });
        loadInterstitialAd();

        exitTimer.start();
    }
private void loadInterstitialAd() {
    interstitialAd.loadAd(new AdRequest.Builder().build());
}

    private void loadRewardedAd() {
        rewardedAd.loadAd(rewardedAdUnitId, new AdRequest.Builder().build());
    }
    // closes the activity after two seconds
    Thread exitTimer =  new Thread(){

        @Override
        public void run() {
            super.run();
            try {
                sleep(2000);
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * i_, f, k_ and c each request a new rewarded ad; j_, h_, onRewarded and the load-failure
     * callback do nothing.
     */
    @Override
    public void i_() {
        loadRewardedAd();
    }

    @Override
    public void f() {
        loadRewardedAd();
    }

    @Override
    public void k_() {
        loadRewardedAd();
    }

    @Override
    public void c() {
        loadRewardedAd();
    }

    @Override
    public void j_() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void h_() {

    }

    @Override
    public void onResume() {
        // The rewarded ad is kept in step with the activity: resume, pause and destroy are each
        // forwarded with this context before the superclass call.
        rewardedAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        rewardedAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        rewardedAd.destroy(this);
        super.onDestroy();
    }
}
