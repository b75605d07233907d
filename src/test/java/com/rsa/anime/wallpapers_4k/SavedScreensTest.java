/*
 * Covers the two saved-media tabs of MainActivity and DownlaodedWallpaperActivity, the screen that
 * applies a saved image. Images are inserted into MediaStore under a DCIM subfolder by saveImage,
 * while videos are written straight into the app's files directory. The tabs are checked for the
 * storage permission flow, for which items they list, and for what clicking an item starts.
 * DownlaodedWallpaperActivity is driven through its set-wallpaper dialog against the shadow
 * WallpaperManager, including the case where no image has loaded. Because screens post work to the
 * main looper, each test idles it after a click that opens a tab or dialog.
 */
package com.rsa.anime.wallpapers_4k;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rsa.anime.wallpapers_4k.activities.DownlaodedWallpaperActivity;
import com.rsa.anime.wallpapers_4k.wallDialoge.VideoWallpaperService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

public class SavedScreensTest extends AppTest {

    /**
     * The Robolectric application; its content resolver and files directory are where each test
     * plants media before opening a screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Inserts a MediaStore row with the given display name, an image MIME type and the relative
     * path DCIM/<folder>, then writes the bytes of a sample PNG into it. The returned URI is the
     * value the saved grid is expected to pass on when the item is clicked.
     */
    private Uri saveImage(String folder, String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + folder);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(Files.readAllBytes(new File("stubs/data/media/ocean.png").toPath()));
        }
        return uri;
    }

    /**
     * Answers the activity's last permission request the way the system does, and returns it.
     */
    private Intent answerStorageRequest(MainActivity activity, int result) {
        // Asserts that the request names only READ_EXTERNAL_STORAGE before answering it, so a
        // request for any other permission fails the test. The intent is returned so callers can
        // check whether a later request is a new one.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, names);
        answerPermissions(activity, request, names, result);
        return request;
    }

    @Test
    public void savedWallpapersAskForStorageThenListTheAppsImages() throws Exception {
        // Two images go into Wallpapers and one into Camera. b.jpg is inserted last and is
        // expected at position 0, while the Camera image must not be listed at all.
        saveImage("Wallpapers", "a.jpg");
        Uri newest = saveImage("Wallpapers", "b.jpg");
        saveImage("Camera", "c.jpg");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_saved_wallpapers);
        shadowOf(getMainLooper()).idle();

        // With a rationale flagged, a denial is not final, so the tab asks again. The second
        // request must be a different intent, and granting it lets the list load.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        Intent request = answerStorageRequest(activity, PackageManager.PERMISSION_DENIED);
        assertNotSame(request, answerStorageRequest(activity, PackageManager.PERMISSION_GRANTED));
        RecyclerView grid = activity.findViewById(R.id.saved_recycler);
        // Exactly the two Wallpapers images are listed, and the empty-state view is hidden.
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_wallpaper).getVisibility());

        // Drops the permission-request intents started earlier, so the next started activity is
        // the one the click opens.
        shadowOf(activity).clearNextStartedActivities();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_saved).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownlaodedWallpaperActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen receives the MediaStore URI, as a string, under wallpaper_path.
        assertEquals(newest.toString(), opened.getStringExtra("wallpaper_path"));
    }

    @Test
    public void aStorageRequestDeniedForGoodIsNotRepeated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.menu_saved_wallpapers);
        shadowOf(getMainLooper()).idle();
        // No rationale flag is set here, so this denial counts as permanent. After a pause and
        // resume, no new permission request may be started.
        answerStorageRequest(activity, PackageManager.PERMISSION_DENIED);
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void savedImageIsSetAsHomeLockOrBothScreens() throws Exception {
        // The screen gets the URI of a freshly saved image. The test waits until the photo view
        // has a drawable, because setting a wallpaper needs the loaded image.
        Intent intent = new Intent(app, DownlaodedWallpaperActivity.class).putExtra("wallpaper_path", saveImage("Wallpapers", "a.jpg").toString());
        DownlaodedWallpaperActivity activity = Robolectric.buildActivity(DownlaodedWallpaperActivity.class, intent).setup().get();
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.photoView)).getDrawable() != null);
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);

        activity.findViewById(R.id.btnSetWallpaper).performClick();
        shadowOf(getMainLooper()).idle();
        // Item 1 sets only the lock screen: the lock bitmap is present while the system bitmap
        // stays null.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));

        activity.findViewById(R.id.btnSetWallpaper).performClick();
        shadowOf(getMainLooper()).idle();
        // Item 2 sets both screens, so the system bitmap now exists too, and a "Wallpaper set"
        // toast appears.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(ShadowToast.showedToast("Wallpaper set"));

        activity.findViewById(R.id.back_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImageNotYetLoadedAsksToWait() {
        // Without a wallpaper_path extra no image ever loads. Choosing item 0 must show the wait
        // toast and leave the system wallpaper unset.
        DownlaodedWallpaperActivity activity = Robolectric.buildActivity(DownlaodedWallpaperActivity.class).setup().get();
        activity.findViewById(R.id.btnSetWallpaper).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        assertEquals("Please wait until image load", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void savedVideosListTheDownloadsAndSetOneAsLiveWallpaper() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.menu_saved_videos);
        shadowOf(getMainLooper()).idle();
        // Before any video files exist, the empty-state view is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_wallpaper).getVisibility());

        // Four files are planted: a real video with a tempFile name, a one-byte file.mp4, an empty
        // tempFile video and a tempFile named .jpg. The grid must list only the first of these.
        byte[] rain = Files.readAllBytes(new File("stubs/data/media/rain.mp4").toPath());
        Files.write(new File(app.getFilesDir(), "raintempFile1.mp4").toPath(), rain);
        Files.write(new File(app.getFilesDir(), "file.mp4").toPath(), new byte[]{1});
        Files.write(new File(app.getFilesDir(), "emptytempFile2.mp4").toPath(), new byte[0]);
        Files.write(new File(app.getFilesDir(), "skytempFile3.jpg").toPath(), rain);
        // A pause and resume is how the test makes the tab pick up files written after its first
        // load.
        controller.pause().resume();
        RecyclerView grid = activity.findViewById(R.id.downLoaded_wallpaper);
        waitUntil(() -> grid.getChildCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_wallpaper).getVisibility());
        View row = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.video_thumb).getVisibility());

        // Clicking a row overwrites file.mp4 with that video, checked byte for byte. It then
        // starts the live wallpaper picker aimed at VideoWallpaperService.
        row.findViewById(R.id.show_wallpaper).performClick();
        assertArrayEquals(rain, Files.readAllBytes(new File(app.getFilesDir(), "file.mp4").toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(VideoWallpaperService.class.getName(), ((android.content.ComponentName)
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
    }
}
