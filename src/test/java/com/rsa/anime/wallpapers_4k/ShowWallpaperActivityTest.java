/*
 * Tests ShowWallpaperActivity, the detail screen for one image or video, and the engine of
 * VideoWallpaperService. open() builds the activity from four extras, and downloads come from the
 * shared test server. Finished downloads are found in the files directory by the pattern name +
 * "tempFile" + anything + suffix. Share and set-as are refused with a toast until a download
 * exists, and saving an image also publishes it to MediaStore under DCIM/Wallpapers. Setting a
 * video copies it to file.mp4 before asking for the live wallpaper picker, and the last test
 * checks that the service loops that copy and releases its player when hidden.
 */
package com.rsa.anime.wallpapers_4k;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.rsa.anime.wallpapers_4k.activities.ShowWallpaperActivity;
import com.rsa.anime.wallpapers_4k.wallDialoge.VideoWallpaperService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubs.DatabaseServer;

public class ShowWallpaperActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The four extras are whether the item is a video, its link or local path, its name, and
     * whether it is already saved. The activity is fully set up, so loading starts at once.
     */
    private ShowWallpaperActivity open(boolean video, String link, String name, boolean saved) {
        Intent intent = new Intent(app, ShowWallpaperActivity.class)
                .putExtra("is_video_wallpaper", video)
                .putExtra("app_link", link)
                .putExtra("name", name)
                .putExtra("issaved", saved);
        return Robolectric.buildActivity(ShowWallpaperActivity.class, intent).setup().get();
    }

    /**
     * Matches on prefix plus "tempFile" and on the suffix, ignoring whatever lies between, such as
     * the 1 in raintempFile1.mp4. It returns null when nothing matches, so a missing download
     * makes the caller fail.
     */
    private File downloaded(String prefix, String suffix) {
        for (File file : app.getFilesDir().listFiles()) {
            if (file.getName().startsWith(prefix + "tempFile") && file.getName().endsWith(suffix)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Reads a sample file from stubs/data/media, relative to the test's working directory.
     */
    private static byte[] sample(String name) throws Exception {
        return Files.readAllBytes(new File("stubs/data/media", name).toPath());
    }

    /**
     * Takes the title of the newest dialog from the appcompat alertTitle view, so it needs an
     * AppCompat-styled alert dialog to be showing.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void imageDownloadsThenSharesAndSetsAs() throws Exception {
        // The name sunsetbeachtempFile1.jpg does not start with "sunsettempFile". Share and set
        // must therefore still refuse below, and downloaded("sunset", ".jpg") must not return this
        // file.
        Files.write(new File(app.getFilesDir(), "sunsetbeachtempFile1.jpg").toPath(), sample("ocean.png"));
        ShowWallpaperActivity activity = open(false, server.url() + "/media/sunset.png", "sunset", false);
        // The image is treated as displayed once the main spinner is GONE.
        waitUntil(() -> activity.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        assertNotNull(((ImageView) activity.findViewById(R.id.image_zoom)).getDrawable());

        // Both buttons refuse with the same toast. The shadow is reset between them, so the second
        // assertion cannot pass on the first toast.
        activity.findViewById(R.id.share_btn).performClick();
        assertEquals("First download wallpaper", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.set_btn).performClick();
        assertEquals("First download wallpaper", ShadowToast.getTextOfLatestToast());

        // Saving shows a dialog, and the download bar hides when done. The stored file must equal
        // sunset.png byte for byte even though it is named .jpg.
        activity.findViewById(R.id.save_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> activity.findViewById(R.id.download_lay).getVisibility() == View.GONE);
        assertArrayEquals(sample("sunset.png"), Files.readAllBytes(downloaded("sunset", ".jpg").toPath()));
        assertTrue(ShadowToast.showedToast("Download complete"));
        assertTrue(ShadowToast.showedToast("Wallpaper saved"));
        // The image must also appear in MediaStore as sunset.jpg, with a DATA path ending in
        // DCIM/Wallpapers/sunset.jpg and a non-empty file behind it.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.DISPLAY_NAME + " = ?", new String[]{"sunset.jpg"}, null)) {
            assertTrue(cursor.moveToFirst());
            File saved = new File(cursor.getString(0));
            assertTrue(saved.getPath().endsWith("DCIM/Wallpapers/sunset.jpg"));
            assertTrue(saved.length() > 0);
        }

        // A second save of the same item brings up an "Already Downloaded" dialog instead of a new
        // download.
        activity.findViewById(R.id.save_btn).performClick();
        assertEquals("Already Downloaded", dialogTitle());

        activity.findViewById(R.id.share_btn).performClick();
        // Share and set-as both go through choosers, so the real intent is read from EXTRA_INTENT.
        // Both carry the same content URI, whose authority is the app's provider.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.rsa.anime.wallpapers_4k.provider", shared.getAuthority());

        activity.findViewById(R.id.set_btn).performClick();
        Intent setAs = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(shared, setAs.getData());
    }

    @Test
    public void videoDownloadsPlaysLocallyAndSetsTheLiveWallpaper() throws Exception {
        String link = server.url() + "/media/rain.mp4";
        // Before downloading, the video view plays the remote link. After downloading, it is
        // switched to the absolute path of the local file.
        ShowWallpaperActivity activity = open(true, link, "rain", false);
        VideoView player = activity.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(link, shadowOf(player).getVideoURIString());

        activity.findViewById(R.id.save_btn).performClick();
        waitUntil(() -> activity.findViewById(R.id.download_lay).getVisibility() == View.GONE);
        File video = downloaded("rain", ".mp4");
        assertArrayEquals(sample("rain.mp4"), Files.readAllBytes(video.toPath()));
        assertEquals(video.getAbsolutePath(), shadowOf(player).getVideoPath());

        // Setting the video copies it to file.mp4, checked byte for byte, and starts the live
        // wallpaper picker for VideoWallpaperService.
        activity.findViewById(R.id.set_btn).performClick();
        assertArrayEquals(sample("rain.mp4"), Files.readAllBytes(new File(app.getFilesDir(), "file.mp4").toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, VideoWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // With activity checking on, starting an intent that nothing resolves throws, and nothing
        // in this environment handles the picker. The screen must then show a "Not Supported"
        // dialog.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.set_btn).performClick();
        assertEquals("Not Supported", dialogTitle());
    }

    @Test
    public void aFailedDownloadOrPreviewIsReportedAndNothingIsSaved() throws Exception {
        // The server has no missing.mp4, so the download fails. The dialog closes, no completion
        // toast appears, the download bar stays visible, and share still refuses.
        ShowWallpaperActivity video = open(true, server.url() + "/media/missing.mp4", "missing", false);
        video.findViewById(R.id.save_btn).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowToast.showedToast("Download complete"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.download_lay).getVisibility());
        video.findViewById(R.id.share_btn).performClick();
        assertEquals("First download wallpaper", ShadowToast.getTextOfLatestToast());

        // A second server serves these bytes as dot.gif. The preview finishes loading, but saving
        // ends with a "Try Again" toast.
        DatabaseServer gif = serve("dot.gif", Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
        ShowWallpaperActivity image = open(false, gif.url() + "/dot.gif", "dot", false);
        waitUntil(() -> image.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        image.findViewById(R.id.save_btn).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        gif.close();
    }

    @Test
    public void savedWallpapersOpenWithoutTheDownloadBar() throws Exception {
        // With issaved true the link is a local path. For the image it is a real file; for the
        // video only the path handed to the VideoView is checked, so that file is never created.
        File image = new File(app.getFilesDir(), "foresttempFile1.jpg");
        Files.write(image.toPath(), sample("forest.png"));
        ShowWallpaperActivity activity = open(false, image.getAbsolutePath(), "forest", true);
        waitUntil(() -> activity.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        // Items opened as saved hide the download bar.
        assertEquals(View.GONE, activity.findViewById(R.id.download_lay).getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.image_zoom)).getDrawable());

        ShowWallpaperActivity video = open(true, "/saved/waves.mp4", "waves", true);
        assertEquals(View.GONE, video.findViewById(R.id.download_lay).getVisibility());
        assertEquals("/saved/waves.mp4", shadowOf((VideoView) video.findViewById(R.id.video_player)).getVideoPath());
    }

    @Test
    public void liveWallpaperLoopsTheCopiedVideoUntilHidden() throws Exception {
        File copy = new File(app.getFilesDir(), "file.mp4");
        Files.write(copy.toPath(), sample("waves.mp4"));
        // Registers media info for the copy's path (1000 ms duration, no preparation delay) so the
        // shadow player can prepare it. The create listener collects every player the engine
        // builds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // Creating the surface starts playback. The first player must be playing, looping and
        // reading file.mp4.
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(new SurfaceView(app).getHolder());
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(DataSource.toDataSource(copy.getAbsolutePath()), shadowOf(player).getDataSource());

        // Hiding the wallpaper must release the player, leaving its shadow in the END state.
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
