/*
 * Exercises the main screen and the privacy policy screen under Robolectric. The first test checks
 * that MainActivity starts on the image wallpaper fragment and that each navigation menu item
 * swaps the fragment in the shared container. It also checks that the privacy item starts
 * PolicyActivity instead of swapping a fragment. The second test checks that PolicyActivity loads
 * its policy URL with JavaScript on, mirrors page progress in the toolbar title and progress bar,
 * and finishes when the toolbar's image button is pressed.
 */
package com.rsa.anime.wallpapers_4k;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.rsa.anime.wallpapers_4k.activities.PolicyActivity;
import com.rsa.anime.wallpapers_4k.fragments.LiveImageFragment;
import com.rsa.anime.wallpapers_4k.fragments.LiveVideoFragment;
import com.rsa.anime.wallpapers_4k.fragments.SavedImagesFragment;
import com.rsa.anime.wallpapers_4k.fragments.SavedVideosFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    /**
     * Idles the main looper before the lookup so a pending fragment transaction is committed;
     * otherwise findFragmentById could still return the fragment shown before the last menu click.
     */
    private Fragment shown(MainActivity activity) {
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void opensOnWallpapersAndMenuSwitchesScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof LiveImageFragment);

        // Every click is followed by shown(), so each assertion sees the fragment for the item
        // just clicked. The final return to wallpapers shows that switching works back to the
        // first screen as well.
        shadowOf(activity).clickMenuItem(R.id.menu_video_wallpapers);
        assertTrue(shown(activity) instanceof LiveVideoFragment);
        shadowOf(activity).clickMenuItem(R.id.menu_saved_wallpapers);
        assertTrue(shown(activity) instanceof SavedImagesFragment);
        shadowOf(activity).clickMenuItem(R.id.menu_saved_videos);
        assertTrue(shown(activity) instanceof SavedVideosFragment);
        shadowOf(activity).clickMenuItem(R.id.menu_wallpapers);
        assertTrue(shown(activity) instanceof LiveImageFragment);

        // The privacy item opens a separate activity, so the check reads the component of the next
        // started intent rather than the container.
        shadowOf(activity).clickMenuItem(R.id.menu_privacy_policy);
        assertEquals(PolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLoadsShowsProgressAndGoesBack() {
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.privacy_policy);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View progress = activity.findViewById(R.id.progressBar_policy);

        assertEquals(PolicyActivity.privacyPolicy, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("Wallpapers", toolbar.getTitle());

        // The registered WebChromeClient is called directly. At 40 the title must read
        // "Loading..." and the bar must be visible; at 100 the title returns to "Wallpapers" and
        // the bar is GONE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals("Loading...", toolbar.getTitle());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("Wallpapers", toolbar.getTitle());
        assertEquals(View.GONE, progress.getVisibility());

        // The toolbar's navigation button has no ID here, so every ImageButton child is clicked,
        // and the activity must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
