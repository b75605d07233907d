/*
 * Exercises the interstitial gate on the wallpaper, video and saved-video grids against the stub
 * data. A click passes straight through until the click counter is a multiple of 3 while an
 * interstitial is held; then the click's action waits until the ad dialog is closed. AppTest
 * resets the static counter and the held ad before each test, so tests can set the counter
 * directly. A last test runs both rewarded loaders with filled and empty unit ids and reads the
 * log.
 */
package com.rsa.anime.wallpapers_4k;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.zzb;
import com.google.android.gms.ads.rewarded.zzc;
import com.rsa.anime.wallpapers_4k.admobAds.BannerInterstitalAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity showGrid(int menuItem) throws InterruptedException {
        // setup() takes the activity to resumed; the menu click queues a fragment transaction that
        // idle() then commits.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(menuItem);
        shadowOf(getMainLooper()).idle();
        // Rows arrive from the local server off the main thread, so the test polls until the grid
        // has laid out at least one child.
        waitUntil(() -> ((RecyclerView) activity.findViewById(grid(menuItem))).getChildCount() > 0);
        return activity;
    }

    private static int grid(int menuItem) {
        // The saved-videos screen puts its rows in a RecyclerView with another id; every other
        // screen uses recycler_wallpaper.
        return menuItem == R.id.menu_saved_videos ? R.id.downLoaded_wallpaper : R.id.recycler_wallpaper;
    }

    /**
     * Holds a loaded interstitial, then clicks where the counter is a multiple of 3: the ad shows
     * and only its closing lets the click's action through. Returns what the click started.
     */
    private Intent clickThroughTheAd(MainActivity activity, int menuItem) {
        BannerInterstitalAds.loadInterstitial(app);
        shadowOf(getMainLooper()).idle();
        InterstitialAd shownAd = BannerInterstitalAds.getInterstitial();
        // Setting 3 makes this the click that shows the held ad, since 3 is a multiple of 3.
        BannerInterstitalAds.AdCounter = 3;
        clickRow(activity.findViewById(grid(menuItem)), 0);
        // While the ad shows, the click's activity start is held back.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ad.isShowing());
        // Closing the ad moves the counter from 3 to 4, and a new interstitial is held in place of
        // the shown one.
        assertEquals(4, BannerInterstitalAds.AdCounter);
        assertNotSame(shownAd, BannerInterstitalAds.getInterstitial());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void wallpaperClicksShowTheHeldAdOnEveryThird() throws Exception {
        MainActivity activity = showGrid(R.id.menu_wallpapers);
        RecyclerView grid = activity.findViewById(R.id.recycler_wallpaper);
        // Counter 0 is a multiple of 3, but no interstitial is held yet, so the first click opens
        // the wallpaper at once and leaves an ad held afterwards.
        clickRow(grid, 0);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        InterstitialAd held = BannerInterstitalAds.getInterstitial();
        assertNotNull(held);
        // Counts 1 and 2 are not multiples of 3, so both clicks start activities and the held ad
        // stays unused.
        clickRow(grid, 1);
        clickRow(grid, 3);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertSame(held, BannerInterstitalAds.getInterstitial());

        // Row 0 of the stub wallpapers is named night, so the intent released after the ad must
        // carry that name.
        assertEquals("night", clickThroughTheAd(activity, R.id.menu_wallpapers).getStringExtra("name"));
    }

    @Test
    public void videoClicksWaitForTheAd() throws Exception {
        MainActivity activity = showGrid(R.id.menu_video_wallpapers);
        assertEquals("waves", clickThroughTheAd(activity, R.id.menu_video_wallpapers).getStringExtra("name"));
    }

    @Test
    public void savedVideoIsSetOnlyAfterTheAd() throws Exception {
        // A file named like a saved video in the app's files directory gives the saved-videos grid
        // a row; its two bytes only need to exist.
        Files.write(new File(app.getFilesDir(), "raintempFile1.mp4").toPath(), new byte[]{1, 2});
        MainActivity activity = showGrid(R.id.menu_saved_videos);
        // After the ad, the click ends in the live wallpaper chooser intent that
        // VideoWallpaperService.setToWallPaper starts.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, clickThroughTheAd(activity, R.id.menu_saved_videos).getAction());
    }

    @Test
    public void rewardedLoadsReachTheCallbackAndEmptyUnitsAreReported() {
        List<String> loaded = new ArrayList<>();
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(String adUnitId) {
                loaded.add(adUnitId);
            }
        };
        // A non-empty unit id reaches onAdLoaded, once through zzc and once through zzb, whose
        // fields are filled by hand.
        new zzc(app, "unit-1", new AdRequest(), callback).run();
        zzb managerLoad = new zzb();
        managerLoad.e = app;
        managerLoad.f = "unit-2";
        managerLoad.g = new AdManagerAdRequest();
        managerLoad.h = callback;
        managerLoad.run();
        assertEquals(Arrays.asList("unit-1", "unit-2"), loaded);

        // Empty unit ids load nothing; each loader instead logs an IllegalStateException under its
        // own tag, checked as that tag's first entry.
        new zzc(app, "", new AdRequest(), callback).run();
        managerLoad.f = "";
        managerLoad.run();
        assertEquals(2, loaded.size());
        assertTrue(ShadowLog.getLogsForTag("RewardedAd.load").get(0).throwable instanceof IllegalStateException);
        assertTrue(ShadowLog.getLogsForTag("RewardedAd.loadAdManager").get(0).throwable instanceof IllegalStateException);
    }
}
