/*
 * Screen that shows a wallpaper image from a path in the launching intent and lets the user set it
 * as the wallpaper. Glide loads the image into the target field, which both shows it in the
 * PhotoView and keeps its Bitmap, and the set-wallpaper button later reads that Bitmap. On Android
 * N and above the Bitmap goes to a WallpaperSelection dialog; on older versions it is set directly
 * through WallpaperManager.
 */
package com.rsa.anime.wallpapers_4k.activities;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.rsa.anime.wallpapers_4k.R;
import com.rsa.anime.wallpapers_4k.wallDialoge.WallpaperSelection;

import java.io.IOException;

public class DownlaodedWallpaperActivity extends AppCompatActivity {

    PhotoView photoView;
    /**
     * Stays null until Glide delivers the image, so a tap before loading finishes sees null.
     */
    Bitmap bitmap;

    Uri originalUrl;
    public BaseTarget target = new BaseTarget<BitmapDrawable>() {

        @Override
        public void getSize(SizeReadyCallback cb) {
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is decoded at its
            // full size instead of being scaled to a view.
            cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        // getSize answers at once, so no callback is ever stored that would need removing.
        @Override
        public void removeCallback(SizeReadyCallback cb) {

        }

        @Override
        public void onResourceReady(BitmapDrawable resource, Transition<? super BitmapDrawable> transition) {
            photoView.setImageDrawable(resource);
            // Kept for SetWallpaperEvent, which works from the Bitmap and not from the view.
            bitmap = resource.getBitmap();
        }
    };


    public void SetWallpaperEvent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The Bitmap is passed as it stands at tap time.
            WallpaperSelection wallpaperSelection = new WallpaperSelection(this, bitmap);
            wallpaperSelection.show(getFragmentManager(), "wallselectdialog");
        } else {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @SuppressLint("MissingPermission")
                @Override
                public void run() {

                    try {
                        // Without a loaded image, a short toast asks the user to wait and nothing
                        // is set.
                        if (bitmap != null) {
                            WallpaperManager.getInstance(DownlaodedWallpaperActivity.this).setBitmap(bitmap);
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "Please wait until image load",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (IOException e) {

                        // A failed set only prints the stack trace, and the user sees no message.
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_wallpaper);

        photoView = findViewById(R.id.photoView);

        Intent intent = getIntent();
        // Without extras nothing is loaded, so the view stays empty and bitmap stays null.
        if (getIntent().getExtras() != null) {
            String path = intent.getStringExtra("wallpaper_path");
            originalUrl = Uri.parse(path);
            Glide.with(this)
                    .load(originalUrl)
                    .into(target);

        }

        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title = String.valueOf(System.currentTimeMillis());

        findViewById(R.id.btnSetWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetWallpaperEvent();
            }
        });

    }
}
