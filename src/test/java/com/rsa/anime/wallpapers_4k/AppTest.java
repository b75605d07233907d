package com.rsa.anime.wallpapers_4k;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.rsa.anime.wallpapers_4k.admobAds.BannerInterstitalAds;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.DatabaseServer;
import stubs.MediaStoreProvider;

/**
 * Runs the app as the start command does: the sample data served on 127.0.0.1 and the media store
 * registered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected DatabaseServer server;

    @Before
    public void startServer() throws Exception {
        server = new DatabaseServer(new File("stubs/data"));
        System.setProperty("firebase.database.url", server.url());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The click counter and the held interstitial are static: each test starts without them.
        BannerInterstitalAds.AdCounter = 0;
        Field interstitial = BannerInterstitalAds.class.getDeclaredField("interstitial");
        interstitial.setAccessible(true);
        interstitial.set(null, null);
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Serves one file from a folder of its own, for data that the sample set does not hold.
     */
    protected static DatabaseServer serve(String name, byte[] body) throws Exception {
        File dir = Files.createTempDirectory("data").toFile();
        Files.write(new File(dir, name).toPath(), body);
        return new DatabaseServer(dir);
    }

    /**
     * Clicks the wallpaper of a grid row, as the user does, and lets the click's work run.
     */
    protected static void clickRow(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.show_wallpaper).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Answers a permission request the way the system does: grants the permissions when the answer
     * is a grant, then hands the answer back as the result of the request.
     */
    protected static void answerPermissions(Activity activity, Intent request, String[] names, int result) {
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    /**
     * Runs the main looper, with time for background work, until the condition holds.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
