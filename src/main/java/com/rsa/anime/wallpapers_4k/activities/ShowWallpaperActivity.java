/*
 * Shows one wallpaper, either a still image loaded with Glide or a looping video, chosen by the
 * intent extras passed to onCreate. The download button streams the link into a temp file in the
 * app's files dir on a background task. For images it then also saves a copy to the gallery,
 * through MediaStore on Android Q and later and through DownloadManager below that. The share and
 * set-as buttons first call GetAlreadyDownloaded, which finds that temp file and writes its path
 * to currentPhotoPath. Only then do they hand the file to other apps, or copy it for the video
 * wallpaper service. The fields isVideoWallpaper, name, link, currentPhotoPath and localFile carry
 * state between these steps, so the lookup must run before any code reads currentPhotoPath.
 */
package com.rsa.anime.wallpapers_4k.activities;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rsa.anime.wallpapers_4k.R;
import com.rsa.anime.wallpapers_4k.wallDialoge.VideoWallpaperService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class ShowWallpaperActivity extends AppCompatActivity {


    private ImageView imageView;
    private VideoView video_player;
    private Button downloadBtn, shareBtn, setAsBtn;
    private ProgressBar progressBar;
    private String link;
    private String name;
    private RelativeLayout download_lay;
    InterstitialAd mInterstitialAd;
    /**
     * Set only by GetAlreadyDownloaded and read by ApplyWallpaper and the share handler, so it
     * stays empty until a lookup has matched a file.
     */
    public String currentPhotoPath = "";
    /**
     * Comes from the "issaved" extra; when true the download bar is hidden and a video link is
     * played as a local path instead of being parsed as a URI.
     */
    boolean IsSaved = false;
    /**
     * Chooses the .mp4 or .jpg extension for temp files and lookups, which view is shown, the
     * share MIME type and how ApplyWallpaper works.
     */
    private boolean isVideoWallpaper = false;

    /**
     * Relies on currentPhotoPath from a prior successful GetAlreadyDownloaded call, which the
     * set-as button makes just before calling this.
     */
    private void ApplyWallpaper() {
        File fileuri = new File(currentPhotoPath);

            if (isVideoWallpaper) {
                try {
                    // The copy always goes to the same fixed name in the files dir, so each apply
                    // replaces the previous copy.
                    File videoCopy = new File(getFilesDir() + "/file.mp4");
                    MakeFileCopy(fileuri, videoCopy);
                    VideoWallpaperService.setToWallPaper(this);
                } catch (Exception e) {
                    DialogNotSupported();
                }
            } else if (fileuri.exists()) {

                Intent intent1 = new Intent(Intent.ACTION_ATTACH_DATA);
                intent1.addCategory(Intent.CATEGORY_DEFAULT);

                Uri apply;
                // From Marshmallow on, the file is exposed through a FileProvider content URI, and
                // its authority string has to match the provider the app registers. The read grant
                // lets the chosen app open the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    apply = FileProvider.getUriForFile(this, "com.rsa.anime.wallpapers_4k.provider", fileuri);
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // Below Marshmallow a plain file URI is passed instead, with no grant flag.
                    apply = Uri.fromFile(fileuri);
                }

                if (apply != null) {
                    intent1.setDataAndType(apply, "image/*");
                    intent1.putExtra("mimeType", "image/*");
                    intent1.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    // ACTION_ATTACH_DATA with an image type opens a chooser of apps that can take
                    // the picture, such as a wallpaper setter.
                    startActivity(Intent.createChooser(intent1, "Set as:"));
                } else {
                    Toast.makeText(this, "Try again", Toast.LENGTH_SHORT).show();
                }

        }
    }


    private void DialogAlreadyDownloaded() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Already Downloaded");
        dialog.setMessage("Wallpaper has been already downloaded.");
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }

    private void DialogNotSupported() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Not Supported");
        dialog.setMessage("Your device does not support video Wallpaper.");
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }

    /**
     * Returns true for the first file in the app's files dir that is non-empty, has the current
     * type's extension and whose name starts with the given name and "tempFile", and stores its
     * path in currentPhotoPath as a side effect. A prefix, not equality, is matched because
     * createImageFile adds generated digits after it.
     */
    private boolean GetAlreadyDownloaded(String name) {
        // listFiles returns null when the directory cannot be listed, which the null check below
        // guards against.
        File[] files = getFilesDir().listFiles();
        String fileEnd = isVideoWallpaper ? ".mp4" : ".jpg";

        if (files != null && files.length > 0) {
            for (int i = 0; i <= files.length - 1; i++) {

                // The length check skips files that exist but are empty, such as one created by
                // createImageFile before any data arrived. For example, with name "sakura" a file
                // "sakuratempFile48213.jpg" matches, but "sakura.jpg" does not.
                if (files[i].length() > 0 && files[i].getAbsolutePath().endsWith(fileEnd) && files[i].getName().startsWith(name + "tempFile")) {
                    currentPhotoPath = files[i].getAbsolutePath();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This is a non-static inner task, so it writes the activity's localFile field and dismisses
     * its progressDialog. For that reason downloadDialoge creates the dialog before calling
     * execute. The result is the saved file's path, or an empty string on failure.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url) {
            int count;
            String FilePath = "";
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Only the first argument is used as the source URL.
                URL url1 = new URL(url[0]);
                URLConnection connection = url1.openConnection();
                connection.connect();
                // The stream is read through an 8192-byte buffer and copied out in chunks of up to
                // 1024 bytes.
                inputStream = new BufferedInputStream(url1.openStream(), 8192);
                localFile = createImageFile();
                outputStream = new FileOutputStream(localFile);
                byte data[] = new byte[1024];
                // read returns -1 at the end of the stream. Each loop writes exactly the count
                // bytes that were read, so a short last chunk is not padded.
                while ((count = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                }
                // FilePath is set only after the whole body is copied, so an exception anywhere
                // above leaves it empty.
                FilePath = localFile.getAbsolutePath();
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                try {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                } catch (IOException ignored) {
                }
                // A partial file would pass for a finished download.
                if (localFile != null) localFile.delete();
            }
            // An empty string here is the only failure signal that onPostExecute checks.
            return FilePath;
        }

        @Override
        protected void onPostExecute(String s) {
            // On failure, the dialog is dismissed and the download bar stays visible so the user
            // can try again.
            if (s.isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(ShowWallpaperActivity.this, "Download failed, try again", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ShowWallpaperActivity.this, "Download complete", Toast.LENGTH_SHORT).show();
            download_lay.setVisibility(View.GONE);
            // For video, the preview switches from the remote stream to the local file that was
            // just written.
            if (isVideoWallpaper) {
                imageView.setVisibility(View.GONE);
                video_player.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                video_player.setVideoPath(localFile.getAbsolutePath());
                video_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.setLooping(true);
                        video_player.start();
                    }
                });
            } else {
                // SaveWallpapers stores the bitmap already shown in imageView on Q and later, not
                // the bytes of the downloaded file.
                SaveWallpapers();
                progressDialog.dismiss();
            }
        }
    }

    /**
     * File.createTempFile inserts generated digits between prefix and suffix, for example
     * "sakuratempFile4821937.jpg", so repeated downloads create new files rather than overwriting.
     * The prefix is always at least the eight characters of "tempFile", which meets
     * createTempFile's three-character minimum.
     */
    private File createImageFile() throws IOException {

        File image;
        File filesDir = getFilesDir();
        if (isVideoWallpaper) {
            image = File.createTempFile(
                    name + "tempFile",
                    ".mp4",
                    filesDir
            );
        } else {
            image = File.createTempFile(
                    name + "tempFile",
                    ".jpg",
                    filesDir
            );
        }
        return image;
    }

    /**
     * Copies the whole source through its channel in one transfer. Errors are logged and thrown on,
     * so the caller applies no wallpaper from a failed copy.
     */
    public void MakeFileCopy(File source, File destination) throws IOException {
        // These start as null so the finally block closes only what was actually opened.
        FileChannel in = null;
        FileChannel out = null;
        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = new FileInputStream(source);
            outStream = new FileOutputStream(destination);
            in = inStream.getChannel();
            out = outStream.getChannel();
            if (in != null)
                in.transferTo(0, in.size(), out);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inStream != null)
                    inStream.close();
                if (in != null)
                    in.close();
                if (outStream != null)
                    outStream.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Holds the most recent file made by createImageFile. It is written on the background thread
     * and then read in onPostExecute.
     */
    private File localFile;
    private ProgressDialog progressDialog;

    /**
     * Saves the wallpaper to the gallery as name + ".jpg" under DCIM, in a folder named after the
     * app.
     */
    public void SaveWallpapers() {
        String picturename = name + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            OutputStream outputStream;
            Drawable drawable = imageView.getDrawable();
            // Only a BitmapDrawable yields a bitmap. Anything else, including an image that has
            // not loaded yet, ends in the "Try Again" toast.
            Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            if (bitmap != null) {
                ContentResolver resolver = this.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, picturename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                // RELATIVE_PATH lets MediaStore place the file in its folder without a storage
                // permission on Q and later.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + getString(R.string.app_name));

                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try {
                    outputStream = resolver.openOutputStream(Objects.requireNonNull(uri));
                    // Quality 100 is the highest JPEG quality setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    Objects.requireNonNull(outputStream);
                    outputStream.close();
                    Toast.makeText(this, "Wallpaper saved", Toast.LENGTH_SHORT).show();
                    download_lay.setVisibility(View.GONE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "try again", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "try again", Toast.LENGTH_SHORT).show();
                    // Only the IOException path shows the download bar again; the
                    // FileNotFoundException path leaves it unchanged.
                    download_lay.setVisibility(View.VISIBLE);
                }

            } else {
                Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT).show();
            }


        } else {
            String ExternalStorageDirectoryPath = Environment.DIRECTORY_DCIM + "/" + getString(R.string.app_name);
            File targetDirector = new File(ExternalStorageDirectoryPath);
            if (!targetDirector.exists()) {
                targetDirector.mkdir();
            }
            // Below Q, the system DownloadManager fetches the link a second time into public
            // storage. enqueue returns at once, and the system shows a notification once the
            // download completes.
            DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(link);
            DownloadManager.Request request = new DownloadManager.Request(
                    downloadUri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            String filename = name + ".jpg";
            request.setDestinationInExternalPublicDir(targetDirector.getAbsolutePath(), filename);
            mgr.enqueue(request);
            Toast.makeText(this, "Downloading Start", Toast.LENGTH_SHORT).show();
            // Poll until the wallpaper file shows up in the app's files dir
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (GetAlreadyDownloaded(name)) {
                                download_lay.setVisibility(View.GONE);
                            } else if (!isDestroyed()) {
                                // Checks first after 1000 ms, then re-posts itself every 500 ms,
                                // and stops once GetAlreadyDownloaded finds a match or the
                                // activity is destroyed.
                                new Handler().postDelayed(this, 500);
                            }
                        }
                    } // Runnable
                    , 1000);
        }
    }


    /**
     * Creates and shows the progress dialog before the task starts, because onPostExecute
     * dismisses it. Making it non-cancelable keeps the back key from closing it while the download
     * runs.
     */
    public void downloadDialoge() {
            progressDialog =new ProgressDialog(ShowWallpaperActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setTitle("Downloading Wallpaper");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setCancelable(false);
            new DownloadFile().execute(link);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_wallpaper_show);

        imageView = findViewById(R.id.image_zoom);
        video_player = findViewById(R.id.video_player);
        downloadBtn = findViewById(R.id.save_btn);
        shareBtn = findViewById(R.id.share_btn);
        setAsBtn = findViewById(R.id.set_btn);
        progressBar = findViewById(R.id.main_progress);
        download_lay = findViewById(R.id.download_lay);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean returns false for a missing key, so a launch without these extras shows
            // an image that is not saved.
            isVideoWallpaper = extras.getBoolean("is_video_wallpaper");
            link = extras.getString("app_link");
            name = extras.getString("name");
            IsSaved = extras.getBoolean("issaved");

            if (IsSaved)
                download_lay.setVisibility(View.GONE);

            if (isVideoWallpaper) {
                imageView.setVisibility(View.GONE);
                video_player.setVisibility(View.VISIBLE);

                // Saved videos are opened by path, while remote ones are parsed as a URI and
                // streamed.
                if (IsSaved)
                    video_player.setVideoPath(link);
                else {
                    Uri uri = Uri.parse(link);
                    video_player.setVideoURI(uri);
                }

                // The spinner stays visible until the video is ready. After that, playback loops
                // without end.
                video_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        progressBar.setVisibility(View.GONE);
                        mediaPlayer.setLooping(true);
                        video_player.start();
                    }
                });
            } else {
                imageView.setVisibility(View.VISIBLE);
                video_player.setVisibility(View.GONE);
                //Using glide
                Glide.with(this)
                        .load(link)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A matching non-empty file means the wallpaper was already downloaded, so the
                // dialog is shown instead of fetching it again.
                if (GetAlreadyDownloaded(name))
                    DialogAlreadyDownloaded();
                else {
                    // A playing video is paused before the download starts.
                    if (isVideoWallpaper) {
                        if (video_player != null)
                            video_player.pause();
                    }
                    downloadDialoge();



                }
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sharing needs a finished download, because the share uses the file that the
                // lookup stores in currentPhotoPath.
                if (GetAlreadyDownloaded(name)) {
                    File file = new File(currentPhotoPath);
                    if (file.exists()) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        // Videos are shared as any video type, images as JPEG, matching the
                        // extension createImageFile used.
                        share.setType(isVideoWallpaper ? "video/*" : "image/jpeg");

                        Uri muri;

                        // From Marshmallow on, share through a content URI
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            muri = FileProvider.getUriForFile(ShowWallpaperActivity.this, "com.rsa.anime.wallpapers_4k.provider", file);
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            muri = Uri.fromFile(file);
                        }

                        if (muri != null) {
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            share.putExtra(Intent.EXTRA_STREAM, muri);
                            startActivity(Intent.createChooser(share, "Select"));
                        }
                    }
                } else {
                    Toast.makeText(ShowWallpaperActivity.this, "First download wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });
        setAsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup has to succeed first, because ApplyWallpaper reads the
                // currentPhotoPath it sets.
                if (GetAlreadyDownloaded(name)) {
                    ApplyWallpaper();
                } else {
                    Toast.makeText(ShowWallpaperActivity.this, "First download wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
