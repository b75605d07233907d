/*
 * Dialog offering three targets for a bitmap that is already decoded: the tapped list index
 * selects a WallpaperManager flag, the bitmap is applied with that flag, and a toast reports the
 * outcome.
 */
package com.rsa.anime.wallpapers_4k.wallDialoge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;

/**
 * Lets the user set the bitmap as the home screen, the lock screen or both.
 */
public class WallpaperSelection extends DialogFragment {

    /**
     * SCREENS and FLAGS are parallel arrays, and the tapped index picks the same slot in both, so
     * "Both" at index 2 sets FLAG_SYSTEM | FLAG_LOCK; reordering one array means reordering the
     * other.
     */
    private static final String[] SCREENS = {"Home screen", "Lock screen", "Both"};
    private static final int[] FLAGS = {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK,
            WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};

    private final Context context;
    private final Bitmap bitmap;

    public WallpaperSelection(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(context)
                .setTitle("Set wallpaper")
                .setItems(SCREENS, (dialog, which) -> setWallpaper(FLAGS[which]))
                .create();
    }

    private void setWallpaper(int flag) {
        // The bitmap stays null until the image has loaded.
        if (bitmap == null) {
            Toast.makeText(context, "Please wait until image load", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A null crop hint applies the whole bitmap, and true allows backup; an IOException
            // from the system ends in the "Try again" toast.
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, flag);
            Toast.makeText(context, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }
    }
}
