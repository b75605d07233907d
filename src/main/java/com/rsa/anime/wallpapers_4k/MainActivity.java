/*
 * Hosts every main screen in one container: on first creation it shows the wallpapers grid, and
 * each options-menu item swaps in a new fragment for its screen or, for the privacy policy, starts
 * a separate activity. Permission results that reach the activity are passed on to whichever
 * fragment the container holds.
 */
package com.rsa.anime.wallpapers_4k;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.rsa.anime.wallpapers_4k.activities.PolicyActivity;
import com.rsa.anime.wallpapers_4k.fragments.LiveImageFragment;
import com.rsa.anime.wallpapers_4k.fragments.LiveVideoFragment;
import com.rsa.anime.wallpapers_4k.fragments.SavedImagesFragment;
import com.rsa.anime.wallpapers_4k.fragments.SavedVideosFragment;

/**
 * The launcher: one fragment container, opened on the wallpapers grid, and a menu of the screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A re-created activity gets its shown fragment back from the fragment manager, so the
        // grid is put in only when there is no saved state; otherwise the restored screen would be
        // replaced.
        if (savedInstanceState == null) {
            show(new LiveImageFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each screen item builds a fresh fragment, so the old screen's state is dropped; ids not
        // matched here go to the superclass, and only that branch can return false.
        if (id == R.id.menu_wallpapers) {
            show(new LiveImageFragment());
        } else if (id == R.id.menu_video_wallpapers) {
            show(new LiveVideoFragment());
        } else if (id == R.id.menu_saved_wallpapers) {
            show(new SavedImagesFragment());
        } else if (id == R.id.menu_saved_videos) {
            show(new SavedVideosFragment());
        } else if (id == R.id.menu_privacy_policy) {
            startActivity(new Intent(this, PolicyActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The fragments ask for permissions through this activity, so their answers are handed on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fragment now in the container hears the result; with an empty container the
        // result is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void show(Fragment fragment) {
        // No addToBackStack is called, so Back leaves the activity instead of returning to the
        // previous screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
