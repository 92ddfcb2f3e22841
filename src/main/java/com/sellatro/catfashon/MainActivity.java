/*
 * Lets the user browse 26 cat images, each shown both in an ImageView and as the layout
 * background, step forward and back with wrap-around, and set the current one as the device
 * wallpaper. imageIndex is the shared state: the next and back handlers move it, the wallpaper
 * handler reads it, and maybeShowAds uses it to decide when interstitial and rewarded ads are
 * requested and shown. onCreate has to run before any handler, because it creates both ad objects,
 * finds the views and loads the animations they use. Pressing back opens the Finsh screen.
 */
package com.sellatro.catfashon;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.ads.ad;

import java.io.IOException;

/**
 * As the rewarded-video listener it gets that ad's callbacks, which are wired up in onCreate.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Holds 26 drawable ids, indices 0 to 25; this order is the browsing order, and the array
     * length drives both wrap-arounds.
     */
    int [] catImages = new int[] {R.drawable.cat1, R.drawable.cat2, R.drawable.cat3, R.drawable.cat4, R.drawable.cat5
            ,R.drawable.cat6, R.drawable.cat7, R.drawable.cat8, R.drawable.cat9, R.drawable.cat10, R.drawable.cat11,
            R.drawable.cat12, R.drawable.cat13,R.drawable.cat14, R.drawable.cat15, R.drawable.cat16, R.drawable.cat17,
            R.drawable.cat18, R.drawable.cat19, R.drawable.cat20,R.drawable.cat21, R.drawable.cat22, R.drawable.cat23,
            R.drawable.cat24, R.drawable.cat25, R.drawable.cat26};


    /**
     * Shared by every handler; each button handler leaves it between 0 and 25. It starts at 0,
     * matching the background set in onCreate.
     */
    int imageIndex = 0;
    ImageView imageView;
    RelativeLayout backgroundLayout;
    Button nextButton, backButton, wallpaperButton;

    //  Animation
    Animation rotateAnimation,leftAnimation, writeAnimation, fadeInAnimation;

    // toast text
    String successMessage;

//  Google ads
    private String appId = "YOUR_ADMOB_APP_ID";

    private String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Passed on every rewarded load, while the interstitial id is set once on its ad object.
     */
    private String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";

    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

    // google new ads
        MobileAds.initialize(this, appId);
        rewardedAd = ad.a().a(this);
        // Attached before the first load so its callbacks also cover that request.
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        // b and c each request a new interstitial; every other callback is empty, so a failed load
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

    // find the image view and buttons
        imageView = findViewById(R.id.imageView9);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);
        wallpaperButton = findViewById(R.id.btn_setwallbare);

//    Animation
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        leftAnimation = AnimationUtils.loadAnimation(this, R.anim.left);
        writeAnimation = AnimationUtils.loadAnimation(this, R.anim.write);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alfa_fade_in);

  // set background to first item in the [] array
        backgroundLayout = findViewById(R.id.RelativeLayout_lay);
        // Only the background gets the first image here; the ImageView keeps its layout content
        // until a button changes the index.
        backgroundLayout.setBackgroundResource(catImages[imageIndex]);

        // animation to buttons We see from the folder anim
        backButton.startAnimation(rotateAnimation);
        // Both buttons start the same Animation object.
        nextButton.startAnimation(rotateAnimation);



        // toast string
        successMessage =  getString(R.string.image_set_successful);
    }

    // set next image
    public void btn_next(View view) {
        try {
            nextButton.startAnimation(writeAnimation);
            Log.i("MainActivity", "Method btn_next() count = " + imageIndex);

            // Trace: at 24 the index becomes 25, cat26 is shown and maybeShowAds runs; at 25 it
            // becomes 26, is reset to 0 and cat1 is shown with no ad check.
            if (imageIndex < catImages.length) {
            // if we click on next button counter++
                imageIndex++;

                if (imageIndex >= catImages.length)
                {
                    Log.i("MainActivity", "btn_next: count > bird.length " + imageIndex + " " + catImages.length );
                // past the last image, start again from the first

                    imageIndex =0;
                    Log.i("MainActivity", "Method btn_next() Resetting  count = " + imageIndex);
                    imageView.setImageResource(catImages[imageIndex]);
                    backgroundLayout.setBackgroundResource(catImages[imageIndex]);
                }
                else
                {
                // still inside the array
                    imageView.setImageResource(catImages[imageIndex]);
                    backgroundLayout.setBackgroundResource(catImages[imageIndex]);
                    maybeShowAds();
                }

            }
            // Acts only when the index was already out of range on entry, since the block above
            // never leaves it at 26 or more.
            if (imageIndex >= catImages.length)
            {
                imageIndex =0;
                Log.i("MainActivity", "Method btn_next() Resetting  count = " + imageIndex);
                imageView.setImageResource(catImages[imageIndex]);
                backgroundLayout.setBackgroundResource(catImages[imageIndex]);

                Log.i("MainActivity", "Method btn_next() count = " + imageIndex + " is reset");
            }


        } catch (Exception e) {
            Toast.makeText(this, "Error" +e, Toast.LENGTH_SHORT).show();
        }
    } // End of next button method

    // set previous image
    public void btn_back(View view) {

        try {
            backButton.startAnimation(leftAnimation);

            Log.i("MainActivity","Method btn_back() count = " + imageIndex);
            // Stepping back from 0 jumps to 25 with no ad check; from any other valid index it
            // steps down and runs maybeShowAds, so going from 6 to 5 shows an interstitial and
            // requests a rewarded ad.
            if (imageIndex == 0) {        // wrap around to the last image
                Log.i("MainActivity","Method btn_back() Resetting  count = "+imageIndex);
                imageIndex = catImages.length - 1 ;
                imageView.setImageResource(catImages[imageIndex]);
                backgroundLayout.setBackgroundResource(catImages[imageIndex]);
                Log.i("MainActivity","Method btn_back() count = "+imageIndex + " is reset");
            }
            else if (imageIndex < catImages.length) {
                imageIndex --;
                imageView.setImageResource(catImages[imageIndex]);
                backgroundLayout.setBackgroundResource(catImages[imageIndex]);
                maybeShowAds();
            }
            else if (imageIndex >= catImages.length) {
                    imageIndex =0;
                    Log.i("MainActivity", "Method btn_back() Resetting  count = " + imageIndex);
                    imageView.setImageResource(catImages[imageIndex]);
                    backgroundLayout.setBackgroundResource(catImages[imageIndex]);
                Log.i("MainActivity", "Method btn_back() count = " + imageIndex + " is reset");
            }

        } catch (Exception e) {
            Toast.makeText(this, "Error" +e, Toast.LENGTH_SHORT).show();
        }
    }  // End of back button method

// Set ScreenWallBare
    public void btn_setwallbare(View view)
    {
        // Reads the screen's pixel size, decodes the current image, stretches it to exactly that
        // width and height so its aspect ratio is not kept, and hands it to WallpaperManager; the
        // success toast and the ad follow only if every step before them succeeds.
        try
        {
            // Get the Dimensions of the Screen
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            int width = dm.widthPixels;

            // Scale the current image to the screen size
                Bitmap image = BitmapFactory.decodeResource(getResources(), catImages[imageIndex]);     // get resource
                Bitmap bitmapimage = Bitmap.createScaledBitmap(image, width, height, true); // bitmap : createScaledBitmap(bitmap src, int dstWidth, int dstHeight, boolean filter)
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                wallpaperManager.setWallpaperOffsetSteps(1, 1);
                // The suggested dimensions are the same screen size the bitmap was scaled to.
                wallpaperManager.suggestDesiredDimensions(width, height);
                // An IOException from setBitmap is printed and passed on to the error toast below,
                // so the success toast and the ad don't run.
                try {
                    wallpaperManager.setBitmap(bitmapimage);
                    // A fresh interstitial is requested right after the wallpaper is set;
                    // showInterstitialAd at the end requests another.
                    loadInterstitialAd();

                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }

            // set animation to wallpaper button
            wallpaperButton.startAnimation(fadeInAnimation);

            // custom toast
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            View toastView = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));

            TextView textView = toastView.findViewById(R.id.txt_toast_layout);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aa2);
            // The text is drawn with a bitmap shader that tiles drawable aa2 in both directions,
            // so the letters are filled with that image instead of a flat colour.
            textView.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            textView.setText(successMessage + "\n..... ");

            toast.setView(toastView);
            toast.show();

            // For showing ad after set wallpaper
            showInterstitialAd();

        }

        catch(Exception e){
            Toast.makeText(this, "Error" +e, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The a.c() call runs only when interstitialAd.a.a() is true; either way a new load request
     * follows, so every call of this method queues an interstitial.
     */
    private void showInterstitialAd() {

            if (interstitialAd.a.a()) {
                interstitialAd.a.c();
            }
            loadInterstitialAd();

    }

    private void loadRewardedAd() {
        rewardedAd.loadAd(rewardedAdUnitId, new AdRequest.Builder().build());
    }


    /**
     * Loads are sent two steps before the matching show: the interstitial is requested at indices
     * 3, 8, 13, 18, 23 and shown at 5, 10, 15, 20, 25, while the rewarded ad is requested at 5,
     * 12, 19 and shown at 7, 14, 21. Stepping back from 1 to 0 shows both, with no load from this
     * method just before.
     */
    private void maybeShowAds() {
        if ((imageIndex + 2) % 5 == 0) {

            loadInterstitialAd();
        }
        if ((imageIndex + 2) % 7 == 0) {

            loadRewardedAd();
        }

        if (imageIndex % 5 == 0) {

            showInterstitialAd();
        }
        if (imageIndex % 7 == 0) {

            showRewardedAd();
        }
        Log.i("MainActivity", "if Method btn_next() count = "+imageIndex);
    }
    /**
     * Shows the rewarded ad only if it has finished loading, then always requests a new one, so a
     * press before loading just queues another request.
     */
    private void showRewardedAd() {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
        loadRewardedAd();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled: the bitmap in the 'data' extra is shown
        // in the ImageView, and missing data or extras end in the catch and its toast.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
            Toast.makeText(this, "onActivityResult Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
@Override
public void onBackPressed() {
    // The default back handling runs first, then Finsh is started.
    super.onBackPressed();
    Intent intent = new Intent(this, Finsh.class);
    startActivity(intent);
}

    /**
     * freeAppClick and Reworded_asd_ptn take a View and show ads on demand through the same
     * helpers, each of which also queues a new load.
     */
    public void freeAppClick(View view) {
        showInterstitialAd();
    }

    public void Reworded_asd_ptn(View view) {
        showRewardedAd();
    }

    /**
     * i_, f, k_ and c each request a new rewarded ad; j_, h_, onRewarded and the load-failure
     * callback are empty.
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
        // Resume, pause and destroy are forwarded to the rewarded ad with this context before the
        // superclass call.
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
