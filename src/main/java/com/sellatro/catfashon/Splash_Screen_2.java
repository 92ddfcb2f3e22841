/*
 * Shows the second launch screen: Glide loads its splash drawable into the ImageView with a blink
 * animation, Mobile Ads is initialized again with the same fixed app id as the first screen, and a
 * background thread times the move to the main screen.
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
 * Second screen. It shows an animated splash image, initializes ads, and after 3000 ms opens
 * MainActivity and closes itself. Closing it first, by back or rotation, cancels that.
 */
public class Splash_Screen_2 extends AppCompatActivity {
    ImageView splashImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen_2);
        splashImage = findViewById(R.id.im_splash_tow);
        //  Animation
        Animation blinkGone2 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim_blink_gone_second);
        // Only the image load and animation are guarded; a failure is logged and setup continues.
        try {
            Glide.with(getApplicationContext()).load(R.drawable.splash_2).into(splashImage);
            splashImage.setAnimation(blinkGone2);
        } catch (Exception e) {
            Log.e( "Error form Adapter ", e.getMessage());
        }
        // Google adMob start
        MobileAds.initialize(this,"ca-app-pub-3940256099942544~3347511713");
        splashTimer.start();
    }
    /**
     * Created with the activity and started at the end of onCreate; the intent uses this activity
     * as its context.
     */
    Thread splashTimer =  new Thread(){

        @Override
        public void run() {
            super.run();
            try {
                sleep(3000);                       // delay
                Intent intent = new Intent(Splash_Screen_2.this, MainActivity.class);
                startActivity(intent);

                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onDestroy() {
        // Interrupting the sleeping thread throws InterruptedException inside run, which skips
        // startActivity and finish.
        splashTimer.interrupt();
        super.onDestroy();
    }
}
