/*
 * Tests the wallpaper and video grids of MainActivity against the test database server. loaded()
 * treats a grid as ready once it has an adapter, at least one child and no child with a visible
 * loading spinner. Tests wait on it before checking item counts, view types, span sizes and the
 * extras sent to ShowWallpaperActivity when a row is clicked. Other cases point the app at a
 * nameless data set or a closed server through the firebase.database.url system property, and
 * remove the active network to check the no-internet state.
 */
package com.rsa.anime.wallpapers_4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rsa.anime.wallpapers_4k.activities.ShowWallpaperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.DatabaseServer;

public class WallpaperGridTest extends AppTest {

    /**
     * A row without the spinner view counts as ready. Only a spinner that exists and is not GONE
     * holds the grid back.
     */
    private static boolean loaded(RecyclerView grid) {
        if (grid.getAdapter() == null || grid.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            View spinner = grid.getChildAt(i).findViewById(R.id.laoding_progress);
            if (spinner != null && spinner.getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void wallpapersGridListsNewestFirstWithFullWidthAdRows() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_wallpaper);
        waitUntil(() -> loaded(grid));

        // Five adapter items with view types 2, 2, 1, 2, 2 in a two-column grid. Type 1 spans both
        // columns and every other type spans one, so position 2 takes a full row.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        int[] types = {2, 2, 1, 2, 2};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], grid.getAdapter().getItemViewType(i));
            assertEquals(types[i] == 1 ? 2 : 1, spans.getSpanSize(i));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        ImageView image = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_wallpaper);
        assertNotNull(image.getDrawable());

        // This file name only begins with "night" rather than "nighttempFile". Clicking row 0, the
        // night item, must still send issaved false.
        Files.write(new File(activity.getFilesDir(), "nightfalltempFile1.jpg").toPath(), new byte[]{1});
        clickRow(grid, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowWallpaperActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("night", opened.getStringExtra("name"));
        // The link points at night.png on the test server, so row data comes from that server's
        // database.
        assertEquals(server.url() + "/media/night.png", opened.getStringExtra("app_link"));
        assertEquals(false, opened.getBooleanExtra("is_video_wallpaper", true));
        assertEquals(false, opened.getBooleanExtra("issaved", true));
    }

    @Test
    public void videoGridShowsThePlayMarkerOnEachRow() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_video_wallpapers);
        // The grid shares its ID with the image tab, so it is looked up again inside the wait and
        // after switching tabs.
        waitUntil(() -> activity.findViewById(R.id.llAds) != null && loaded(activity.findViewById(R.id.recycler_wallpaper)));
        RecyclerView grid = activity.findViewById(R.id.recycler_wallpaper);

        // Both video rows show the play marker. Row 0 is waves, and it opens with
        // is_video_wallpaper true.
        assertEquals(2, grid.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.video_thumb).getVisibility());
        }
        clickRow(grid, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("waves", opened.getStringExtra("name"));
        assertTrue(opened.getBooleanExtra("is_video_wallpaper", false));
    }

    @Test
    public void wallpapersWithoutANameOpenBesideSavedFiles() throws Exception {
        // HDWall and VideoWall each hold one entry with no fields, and the system property points
        // the app at this server. Files with tempFile names for sunset and rain sit in the files
        // directory, yet each nameless row must open with issaved false.
        DatabaseServer nameless = serve("database.json", "{\"HDWall\": {\"w1\": {}}, \"VideoWall\": {\"v1\": {}}}".getBytes());
        System.setProperty("firebase.database.url", nameless.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Files.write(new File(activity.getFilesDir(), "sunsettempFile1.jpg").toPath(), new byte[]{1});
        Files.write(new File(activity.getFilesDir(), "raintempFile1.mp4").toPath(), new byte[]{1});
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recycler_wallpaper)).getChildCount() == 1);
        clickRow(activity.findViewById(R.id.recycler_wallpaper), 0);
        assertEquals(false, shadowOf(activity).getNextStartedActivity().getBooleanExtra("issaved", true));

        shadowOf(activity).clickMenuItem(R.id.menu_video_wallpapers);
        waitUntil(() -> activity.findViewById(R.id.llAds) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_wallpaper)).getChildCount() == 1);
        clickRow(activity.findViewById(R.id.recycler_wallpaper), 0);
        assertEquals(false, shadowOf(activity).getNextStartedActivity().getBooleanExtra("issaved", true));
        nameless.close();
    }

    @Test
    public void withoutNetworkTheAnimationShowsUntilTheNetworkIsBack() throws Exception {
        // The current network is kept so it can be restored later. Setting the active network to
        // null makes the app see no connection.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View noInternet = activity.findViewById(R.id.no_internet);
        // Offline, the no-internet view shows and no adapter is attached to the grid.
        waitUntil(() -> noInternet.getVisibility() == View.VISIBLE);
        RecyclerView grid = activity.findViewById(R.id.recycler_wallpaper);
        assertNull(grid.getAdapter());

        // Restoring the network must let the same activity load the grid and hide the no-internet
        // view.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        waitUntil(() -> loaded(grid));
        assertEquals(View.GONE, noInternet.getVisibility());
    }

    @Test
    public void aFailedFetchReachesOnCancelledWithoutACrash() throws Exception {
        // Starting and then closing a server yields a URL with nothing listening. A listener on
        // HDWall records the resulting DatabaseError, and the test waits for exactly one.
        DatabaseServer closed = new DatabaseServer(new File("stubs/data"));
        closed.close();
        System.setProperty("firebase.database.url", closed.url());
        List<DatabaseError> errors = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("HDWall").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
                errors.add(error);
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> errors.size() == 1);
        // After the failure, the activity's progress bar stays visible and the grid still has no
        // adapter.
        waitUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_wallpaper)).getAdapter());
    }
}
