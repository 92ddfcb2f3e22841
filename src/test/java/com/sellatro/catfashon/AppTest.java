/*
 * Robolectric tests that drive the app's screens (the two splash screens, the MainActivity gallery
 * and the Finsh screen) and check what each shows, which activity it starts and what it asks of
 * the ad classes. Ad activity is read back from the "Ads" log lines that MobileAds, InterstitialAd
 * and RewardedVideoAd write; ads() lists them, and ShadowLog.clear() before an action limits the
 * list to that action. Splash and closing tests create the controller, let show() make the screen
 * visible and wait for Glide, then join the screen's timer thread. field() reads private fields by
 * reflection where the test needs a timer or a listener.
 */
package com.sellatro.catfashon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    // --- the splash screens ---

    @Test
    public void firstSplashStartsSecondAfterItsTimer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher activity must be the first splash.
        assertEquals(Splash_Screen_1.class.getName(), launch.getComponent().getClassName());
        // Only created, so show() can still see the splash's own animation before layout starts
        // Glide.
        ActivityController<Splash_Screen_1> controller = Robolectric.buildActivity(Splash_Screen_1.class, launch).create();
        Splash_Screen_1 splash = controller.get();
        // No clear has run, so this is the initialize line logged during onCreate.
        assertTrue(ads().contains("initialize ca-app-pub-3940256099942544~3347511713"));
        assertSplash(controller, splash.splashImage, splash.splashTimer, Splash_Screen_2.class);
        assertLeavingCancelsTimer(Splash_Screen_1.class);
    }

    @Test
    public void secondSplashStartsGalleryAfterItsTimer() throws Exception {
        ActivityController<Splash_Screen_2> controller = Robolectric.buildActivity(Splash_Screen_2.class).create();
        Splash_Screen_2 splash = controller.get();
        assertSplash(controller, splash.splashImage, splash.splashTimer, MainActivity.class);
        assertLeavingCancelsTimer(Splash_Screen_2.class);
    }

    private static void assertSplash(ActivityController<?> controller, ImageView image, Thread timer, Class<?> next)
            throws Exception {
        show(controller, image);
        // getNextStartedActivity removes the intent it returns; null here means the timer has not
        // started anything yet.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Waiting for the timer thread to end ensures whatever it starts is recorded before the
        // next line reads it.
        timer.join();
        assertEquals(next.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    /** A back press during the delay closes the splash, and its timer then starts nothing. */
    private static void assertLeavingCancelsTimer(Class<? extends Activity> screen) throws Exception {
        // Resumed but never made visible, so no picture load begins.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create().start().resume();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ((Thread) field(controller.get(), "splashTimer")).join();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    // --- the gallery ---

    @Test
    public void galleryOpensWithToolbarFirstBackgroundAnimationsAndAds() {
        // Read right after onCreate: the first frames run the rotation to its end and clear it.
        MainActivity gallery = Robolectric.buildActivity(MainActivity.class).create().get();
        assertNotNull(gallery.getSupportActionBar());
        assertEquals(R.drawable.cat1, resourceOf(gallery.backgroundLayout.getBackground()));
        assertSame(gallery.rotateAnimation, gallery.nextButton.getAnimation());
        assertSame(gallery.rotateAnimation, gallery.backButton.getAnimation());
        // These load lines come from onCreate, since no clear has run.
        assertTrue(ads().contains("rewarded load YOUR_REWARDED_AD_UNIT_ID"));
        assertTrue(ads().contains("interstitial load YOUR_INTERSTITIAL_AD_UNIT_ID"));
    }

    @Test
    public void nextStepsForwardAndWrapsFromLastToFirstWithoutAds() {
        // setupActivity runs create, start, postCreate, resume and visible.
        MainActivity gallery = Robolectric.setupActivity(MainActivity.class);
        gallery.nextButton.performClick();
        assertShowing(gallery, R.drawable.cat2);
        // From cat2 at index 1, 24 clicks reach index 25, the last of 26 pictures.
        for (int i = 0; i < 24; i++) {
            gallery.nextButton.performClick();
        }
        assertShowing(gallery, R.drawable.cat26);
        // Cleared so only the wrapping click's ad lines remain.
        ShadowLog.clear();
        gallery.nextButton.performClick();
        assertEquals(0, gallery.imageIndex);
        assertShowing(gallery, R.drawable.cat1);
        assertEquals(new ArrayList<String>(), ads());
    }

    @Test
    public void backWrapsFromFirstToLastWithoutAdsThenStepsBack() {
        MainActivity gallery = Robolectric.setupActivity(MainActivity.class);
        ShadowLog.clear();
        gallery.backButton.performClick();
        // Back from index 0 wraps to 25, the last index.
        assertEquals(25, gallery.imageIndex);
        assertShowing(gallery, R.drawable.cat26);
        assertEquals(new ArrayList<String>(), ads());
        gallery.backButton.performClick();
        assertShowing(gallery, R.drawable.cat25);
    }

    @Test
    public void browsingLoadsAndShowsAdsAtFixedPositions() {
        MainActivity gallery = Robolectric.setupActivity(MainActivity.class);
        StringBuilder seen = new StringBuilder();
        // 27 clicks visit indexes 1 to 25, wrap to 0, then reach 1; the back click then returns to
        // 0.
        for (int i = 0; i < 27; i++) {
            step(gallery, gallery.nextButton, seen);
        }
        step(gallery, gallery.backButton, seen);
        // Each entry is the index after a click plus the ads asked in log order; for example
        // "5:RL,IS,IL" is a rewarded load, interstitial show and interstitial load at index 5.
        // Clicks logging nothing, such as the forward wrap to 0, are left out, so the final "0:"
        // comes from the back click.
        assertEquals("3:IL 5:RL,IS,IL 7:RS,RL 8:IL 10:IS,IL 12:RL 13:IL 14:RS,RL 15:IS,IL 18:IL 19:RL"
                + " 20:IS,IL 21:RS,RL 23:IL 25:IS,IL 0:IS,IL,RS,RL ", seen.toString());
    }

    /** Clicks once and notes the index with the ads asked for, as I(nterstitial)/R(ewarded) L(oad)/S(how). */
    private static void step(MainActivity gallery, View button, StringBuilder seen) {
        ShadowLog.clear();
        button.performClick();
        List<String> asked = new ArrayList<>();
        for (String ad : ads()) {
            String[] words = ad.split(" ");
            // The first letters of the first two words: "interstitial load ..." gives "IL",
            // "rewarded show ..." gives "RS".
            asked.add(("" + words[0].charAt(0) + words[1].charAt(0)).toUpperCase());
        }
        if (!asked.isEmpty()) {
            seen.append(gallery.imageIndex).append(':').append(String.join(",", asked)).append(' ');
        }
    }

    @Test
    public void setWallpaperUsesScreenSizeShowsToastAndInterstitial() {
        MainActivity gallery = Robolectric.setupActivity(MainActivity.class);
        // Stepping to cat2 makes the wallpaper differ from the picture shown at start.
        gallery.nextButton.performClick();
        gallery.findViewById(R.id.btn_setwallbare).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics screen = new DisplayMetrics();
        gallery.getWindowManager().getDefaultDisplay().getMetrics(screen);
        // The wallpaper bitmap must match the display size in both dimensions.
        assertEquals(screen.widthPixels, wallpaper.getWidth());
        assertEquals(screen.heightPixels, wallpaper.getHeight());
        Bitmap current = BitmapFactory.decodeResource(gallery.getResources(), R.drawable.cat2);
        // The top-left pixel of the decoded cat2 resource must match the wallpaper's, tying the
        // wallpaper to the picture being shown.
        assertEquals(current.getPixel(0, 0), wallpaper.getPixel(0, 0));

        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast.getView().findViewById(R.id.txt_toast_layout);
        assertEquals(gallery.getString(R.string.image_set_successful) + "\n..... ", text.getText().toString());
        // The toast text is painted with a bitmap shader rather than a plain colour.
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
        // The interstitial was loaded in onCreate, so the show call is logged.
        assertTrue(ads().contains("interstitial show YOUR_INTERSTITIAL_AD_UNIT_ID"));
    }

    @Test
    public void adButtonsShowInterstitialAndRewardedAds() {
        MainActivity gallery = Robolectric.setupActivity(MainActivity.class);
        ShadowLog.clear();
        // Both ads are already loaded from onCreate; the expected list shows each click's show
        // followed by a fresh load of the same kind.
        buttonWithText(gallery, "Free app").performClick();
        buttonWithText(gallery, "Reward").performClick();
        assertEquals(List.of("interstitial show YOUR_INTERSTITIAL_AD_UNIT_ID",
                "interstitial load YOUR_INTERSTITIAL_AD_UNIT_ID",
                "rewarded show YOUR_REWARDED_AD_UNIT_ID",
                "rewarded load YOUR_REWARDED_AD_UNIT_ID"), ads());
    }

    private static View buttonWithText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Views whose text contains the given text are collected; the first is taken, and an empty
        // result throws.
        return found.get(0);
    }

    @Test
    public void adCallbacksRequestNewAdsAndRewardedAdFollowsPauseAndResume() throws Exception {
        // Both screens are run through the same checks, since each is a RewardedVideoAdListener
        // and holds an interstitialAd field.
        for (Class<? extends Activity> screen : List.of(MainActivity.class, Finsh.class)) {
            // Not made visible, so Finsh's picture load never starts and can't outlive the test.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create().start().resume();
            RewardedVideoAdListener rewarded = (RewardedVideoAdListener) controller.get();
            // The screen's interstitialAd, then the AdListener it was given through setAdListener.
            AdListener interstitial = (AdListener) field(field(controller.get(), "interstitialAd"), "adListener");
            ShadowLog.clear();
            // The expected list shows each of these four rewarded callbacks asking for one
            // rewarded load.
            rewarded.i_();
            rewarded.f();
            rewarded.k_();
            rewarded.c();
            // Each of these two interstitial callbacks asks for one interstitial load.
            interstitial.b();
            interstitial.c();
            // The screen passes pause and resume on to the rewarded ad, giving the last two log
            // lines.
            controller.pause().resume();
            String rewardedLoad = "rewarded load YOUR_REWARDED_AD_UNIT_ID";
            String interstitialLoad = "interstitial load YOUR_INTERSTITIAL_AD_UNIT_ID";
            // The screen's name is the assertion message, so a failure shows which screen broke.
            assertEquals(screen.getName(), List.of(rewardedLoad, rewardedLoad, rewardedLoad, rewardedLoad,
                    interstitialLoad, interstitialLoad, "rewarded pause", "rewarded resume"), ads());
        }
    }

    @Test
    public void backPressFinishesGalleryAndStartsClosingScreen() {
        MainActivity gallery = Robolectric.setupActivity(MainActivity.class);
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        assertEquals(Finsh.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returnedPictureIsShownOnlyForItsRequestAndMissingDataIsToasted() {
        MainActivity gallery = Robolectric.setupActivity(MainActivity.class);
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Intent data = new Intent().putExtra("data", picture);
        // A wrong request code (101) or a cancelled result must leave the image view without a
        // drawable.
        gallery.onActivityResult(101, Activity.RESULT_OK, data);
        gallery.onActivityResult(100, Activity.RESULT_CANCELED, data);
        assertNull(gallery.imageView.getDrawable());

        gallery.onActivityResult(100, Activity.RESULT_OK, data);
        // A matching request with RESULT_OK shows the very bitmap passed in the "data" extra, with
        // no toast.
        assertSame(picture, ((BitmapDrawable) gallery.imageView.getDrawable()).getBitmap());
        assertNull(ShadowToast.getLatestToast());

        // Null result data gives an error toast instead.
        gallery.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals("onActivityResult Error", ShadowToast.getTextOfLatestToast());
    }

    // --- the closing screen ---

    @Test
    public void closingScreenSetsUpAdsAndFinishesAfterItsTimer() throws Exception {
        // Only created, so show() can check the animation first.
        ActivityController<Finsh> controller = Robolectric.buildActivity(Finsh.class).create();
        Finsh closing = controller.get();
        show(controller, closing.finishImage);
        // Without a clear, the list runs from onCreate's initialize and loads to onResume's
        // rewarded resume.
        assertEquals(List.of("initialize YOUR_ADMOB_APP_ID", "rewarded load YOUR_REWARDED_AD_UNIT_ID",
                "interstitial load YOUR_INTERSTITIAL_AD_UNIT_ID", "rewarded resume"), ads());
        // The screen stays open until its exit timer thread ends.
        assertFalse(closing.isFinishing());
        closing.exitTimer.join();
        assertTrue(closing.isFinishing());
    }

    // --- helpers ---

    private static List<String> ads() {
        List<String> messages = new ArrayList<>();
        // Messages keep the order in which they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void assertShowing(MainActivity gallery, int picture) {
        // The foreground image and the background must come from the same resource.
        assertEquals(picture, resourceOf(gallery.imageView.getDrawable()));
        assertEquals(picture, resourceOf(gallery.backgroundLayout.getBackground()));
    }

    private static int resourceOf(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Checks the screen's own animation right after onCreate: Glide starts its load only once the view
     * is laid out, and its fade-in then replaces that animation. Then shows the screen and waits for
     * Glide, which decodes off the main thread and hands the picture back through the main looper.
     */
    private static void show(ActivityController<?> controller, ImageView image) throws InterruptedException {
        assertNotNull(image.getAnimation());
        controller.start().postCreate(null).resume().visible();
        // Up to 100 rounds of a 50 ms sleep and a looper idle, so about five seconds at most.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        // Needed because the fields read here are private.
        field.setAccessible(true);
        return field.get(owner);
    }
}
