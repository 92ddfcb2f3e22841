/*
 * Shows the first launch screen: Glide loads the splash drawable into the ImageView with a blink
 * animation, Mobile Ads is initialized with a fixed app id, and a background thread does the timed
 * hand-off to the next screen.
 */
package com.sellatro.catfashon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

/**
 * First screen. It shows an animated splash image, initializes ads, and after 4000 ms opens
 * Splash_Screen_2 and closes itself. Closing it first, by back or rotation, cancels that.
 */
public class Splash_Screen_1 extends AppCompatActivity {
ImageView splashImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_1);
        splashImage = findViewById(R.id.im_splash_one);

        //  Animation
      Animation blinkGone = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim_blink_gone);

        // A failure loading the image or animation is only logged; ads are still initialized and
        // the timer still started.
        try {
            Glide.with(getApplicationContext()).load(R.drawable.splash_1).into(splashImage);
        splashImage.setAnimation(blinkGone);
        } catch (Exception e) {
            Log.e( "Error form Adapter ", e.getMessage());
        }
        // Google adMob start
        MobileAds.initialize(this,"ca-app-pub-3940256099942544~3347511713");
        splashTimer.start();

    }

    /**
     * Built when the activity is constructed and started once at the end of onCreate; the intent
     * uses the application context.
     */
    Thread splashTimer =  new Thread(){

        @Override
        public void run() {
            super.run();
            try {
                sleep(4000);
                Intent intent = new Intent(getApplicationContext(), Splash_Screen_2.class);
                startActivity(intent);
                finish();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onDestroy() {
        // Interrupting the sleeping thread makes sleep throw InterruptedException, so
        // startActivity and finish are skipped.
        splashTimer.interrupt();
        super.onDestroy();
    }
}
