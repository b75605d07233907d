/*
 * Shows the .mp4 files saved in the app's private files directory in a two-column grid. On a tap
 * it either applies the file as a video wallpaper or opens it in ShowWallpaperActivity, with an
 * interstitial ad shown first on some taps. onCreateView creates both lists and the grid. onResume
 * calls loadWallpaper, which scans the directory, rebuilds the lists and sets an adapter, and then
 * onResume sets another adapter over wallpapersModels. In AdapterWallpapers, a tap stores its
 * position in ClickPosition and may show an ad whose dismissal callback carries on the work.
 * Applying a video first copies it to file.mp4 in that same directory.
 */
package com.rsa.anime.wallpapers_4k.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rsa.anime.wallpapers_4k.R;
import com.rsa.anime.wallpapers_4k.activities.ShowWallpaperActivity;
import com.rsa.anime.wallpapers_4k.admobAds.BannerInterstitalAds;
import com.rsa.anime.wallpapers_4k.models.Wallpaper;
import com.rsa.anime.wallpapers_4k.wallDialoge.VideoWallpaperService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

public class SavedVideosFragment extends Fragment {
    /**
     * Files found by the latest scan, reversed. The list is created in onCreateView, so
     * loadWallpaper must not run before it.
     */
    ArrayList<Wallpaper> wallpapersModels;
    RecyclerView recyclerView;
    AdapterWallpapers adapter;
    Context context;
    private TextView no_wallpaper;
    /**
     * New Wallpaper objects holding the same link and name values as wallpapersModels, rebuilt on
     * each scan that finds files.
     */
    ArrayList<Wallpaper> dataListCopy;


    /**
     * Scans only the top level of getFilesDir(). Each file's absolute path becomes link and its
     * file name becomes name. Files come in whatever order File.listFiles returns, which Java does
     * not specify, and are then reversed.
     */
    public void loadWallpaper(){
        // Clearing first keeps repeated resumes from adding each file twice.
        wallpapersModels.clear();
        File[] listFile = getContext().getFilesDir().listFiles();
        // listFiles returns null when the directory cannot be read; both null and an empty result
        // skip the scan and show the empty-state view.
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i <= listFile.length - 1; i++) {
                File path = listFile[i];
                // A 0-byte clip.mp4 is skipped, movie.mp4 with data is kept, and file.mp4 (the
                // working copy written when a video is applied) is always left out.
                if (path.length()>0&&path.getAbsolutePath().endsWith(".mp4")&&(!path.getName().equals("file.mp4"))) {
                    wallpapersModels.add(new Wallpaper(listFile[i].getAbsolutePath(),listFile[i].getName()));
                }
            }
        }
        // With no files, only the empty-state view is changed here; the adapter is left as it was.
        if (wallpapersModels != null && wallpapersModels.size() > 0) {
            Collections.reverse(wallpapersModels);
            dataListCopy.clear();
            for (int i = 0; i <= wallpapersModels.size() - 1; i++) {
                dataListCopy.add(new Wallpaper(wallpapersModels.get(i).link,wallpapersModels.get(i).name));
            }
            // true marks every entry as a video wallpaper, so rows show the video marker and a tap
            // applies the file instead of opening it.
            adapter = new AdapterWallpapers(context, dataListCopy, true);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            no_wallpaper.setVisibility(View.GONE);
        }else{
            no_wallpaper.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_live_video_saved, container, false);
        // Taken here rather than in onAttach. The adapter later casts it to Activity to show an
        // ad, so it must be the host activity's context.
        context = getContext();
        wallpapersModels= new ArrayList<>();
        dataListCopy = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.downLoaded_wallpaper);


        // Split recyclerView into 2 grids
        GridLayoutManager layoutManager = new GridLayoutManager( context, 2);
        // Two spans per row: video rows take one span each, so they pair up, and an ad row fills a
        // row alone.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Reads the adapter field at layout time; onResume sets it before any rows are
                // laid out.
                switch (adapter.getItemViewType(position)) {
                    // Wallpaper items (view type 2) take one span.
                    // All other items span the full row.
                    case 2:
                        return 1;
                    default:
                        return 2;
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        no_wallpaper = rootView.findViewById(R.id.no_wallpaper);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume, so files added while another screen was open show up on return.
        loadWallpaper();
        // Replaces the adapter loadWallpaper set with one over wallpapersModels itself; both lists
        // hold the same paths in the same order.
        adapter = new AdapterWallpapers(context, wallpapersModels, true);
        recyclerView.setAdapter(adapter);
        if (wallpapersModels.size() > 0){
            no_wallpaper.setVisibility(View.GONE);
        }else{
            no_wallpaper.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Static nested adapter that touches no fragment state. It uses context for inflation, Glide,
     * dialogs, ads and starting activities. isVideoWallpaper chooses between applying a video and
     * opening ShowWallpaperActivity.
     */
    public static class AdapterWallpapers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Ad fetched from BannerInterstitalAds.getInterstitial on the latest tap; null when none
         * is available.
         */
        InterstitialAd mInterstitialAd;
        private Context context;
        private final ArrayList<Wallpaper> wallpaperModels;
        private final boolean isVideoWallpaper;

        public AdapterWallpapers(Context context, ArrayList<Wallpaper> wallpaperModels, boolean isVideoWallpaper) {
            this.context = context;
            this.wallpaperModels = wallpaperModels;
            this.isVideoWallpaper = isVideoWallpaper;

        }

        /**
         * Copies src over dst with a single transferTo call. IOExceptions are printed and thrown
         * on, so the callers' catch blocks apply no wallpaper from a failed copy.
         */
        public void MakeFileCopy(File src, File dst) throws IOException {
            FileChannel inChannel = null;
            FileChannel outChannel= null;
            FileInputStream inStream = null;
            FileOutputStream outStream = null;

            try {
                inStream = new FileInputStream(src);
                // FileOutputStream truncates dst, so an existing file.mp4 is overwritten rather
                // than appended to.
                outStream = new FileOutputStream(dst);
                inChannel = inStream.getChannel();
                outChannel = outStream.getChannel();
                if (inChannel != null) {
                    inChannel.transferTo(0, inChannel.size(), outChannel);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                // A failure while closing is only printed. It never replaces an IOException
                // already thrown from the try block.
                try {
                    if (inStream!=null){inStream.close();};
                    if (inChannel!=null){inChannel.close();};
                    if (outStream!=null){outStream.close();};
                    if (outChannel!=null){outChannel.close();};
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        public class AdsViewHolder extends RecyclerView.ViewHolder{
            public AdsViewHolder(View view) {
                super(view);
            }
        }
        /**
         * Shown when copying or setToWallPaper throws; its only button closes it.
         */
        private void  DialogNotSupported() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Not Supported");
            builder.setMessage("Your device does not support video Wallpaper.");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.create();
            builder.show();
        }
        /**
         * Position of the last tapped row, shared by all holders. The ad-dismissal callbacks read
         * it only when the ad closes.
         */
        int ClickPosition=0;

        @Override
        public int getItemCount() {
            if (wallpaperModels != null) {
                return wallpaperModels.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Exact match: only an item named admob becomes an ad row (type 1); all others are
            // type 2.
            if (wallpaperModels.get(position).name.equals("admob")){
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            int type = viewHolder.getItemViewType();
            // Ad rows bind nothing; their content comes from layout_ads.
            if (type == 1) {
            } else {
                if (viewHolder instanceof MyViewHolder) {
                    MyViewHolder holder = (MyViewHolder) viewHolder;
                    // The flag is fixed per adapter, so in a video adapter every row shows the
                    // marker.
                    if (isVideoWallpaper){
                        holder.video_thumb.setVisibility(View.VISIBLE);
                    }
                    // Loads from the file path and caches both source and resized data on disk.
                    // The listener hides the spinner on failure and on success; returning false
                    // lets Glide still put the result or error into the view.
                    Glide.with(context)
                            .load(wallpaperModels.get(position).link)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.laoding_progress.setVisibility(View.GONE);
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.laoding_progress.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(holder.wallpaperImage);

                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == 1) {
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ads, parent, false);
                return new AdsViewHolder(adView);
            }else {
                View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_row_video, null);
                return new MyViewHolder(layoutView);
            }
        }

        // initializing views and widgets used in recyclerview
        public class MyViewHolder extends RecyclerView.ViewHolder  {
            PhotoView wallpaperImage;
            ProgressBar laoding_progress;
            ImageView video_thumb;

            public MyViewHolder(final View itemView) {
                super(itemView);
                video_thumb = itemView.findViewById(R.id.video_thumb);
                laoding_progress = itemView.findViewById(R.id.laoding_progress);

                wallpaperImage = itemView.findViewById(R.id.show_wallpaper);
                // Set once when the holder is created. getAdapterPosition is read at click time,
                // so the tap maps to the row the holder shows now.
                wallpaperImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickPosition = getAdapterPosition();
                        if (isVideoWallpaper) {
                            mInterstitialAd = BannerInterstitalAds.getInterstitial();
                            // An ad shows only when one is loaded and the counter is a multiple of
                            // three. With the counter at 0 the ad shows, taps at 1 and 2 skip it,
                            // and at 3 it shows again.
                            if (mInterstitialAd != null && (BannerInterstitalAds.AdCounter % 3 == 0)) {
                                mInterstitialAd.show((Activity) context);
                                // The wallpaper is applied only once the ad is dismissed; after
                                // that the next ad is requested.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        try {
                                            // Copies the chosen file over file.mp4 and then
                                            // applies it. An exception from either step shows the
                                            // not-supported dialog instead.
                                            MakeFileCopy(new File(wallpaperModels.get(ClickPosition).link), new File(context.getFilesDir() + "/file.mp4"));
                                            VideoWallpaperService.setToWallPaper(context);
                                        } catch (Exception e) {
                                            DialogNotSupported();
                                        }
                                        BannerInterstitalAds.loadInterstitial(context);
                                    }
                                });
                            } else {
                                try {
                                    MakeFileCopy(new File(wallpaperModels.get(ClickPosition).link), new File(context.getFilesDir() + "/file.mp4"));
                                    VideoWallpaperService.setToWallPaper(context);
                                } catch (Exception e) {
                                    DialogNotSupported();
                                }
                                // A new ad is requested only when none was loaded; a loaded ad
                                // skipped by the counter is kept for a later tap.
                                if (mInterstitialAd == null) {
                                    BannerInterstitalAds.loadInterstitial(context);
                                }
                            }
                        } else {
                            // Same ad gating as the video branch, but the item opens in
                            // ShowWallpaperActivity instead.
                            mInterstitialAd = BannerInterstitalAds.getInterstitial();
                            if (mInterstitialAd != null && (BannerInterstitalAds.AdCounter % 3 == 0)) {
                                mInterstitialAd.show((Activity) context);
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        ShowWallpaper(wallpaperModels.get(ClickPosition).link, wallpaperModels.get(ClickPosition).name);
                                        BannerInterstitalAds.loadInterstitial(context);
                                    }
                                });
                            } else {
                                ShowWallpaper(wallpaperModels.get(ClickPosition).link, wallpaperModels.get(ClickPosition).name);
                                if (mInterstitialAd == null) {
                                    BannerInterstitalAds.loadInterstitial(context);
                                }
                            }
                        }
                        // Runs on every tap, whether or not an ad showed, and before any dismissal
                        // callback.
                        BannerInterstitalAds.AdCounter++;
                    }
                });
            }
        }

        /**
         * Opens the item with the video flag, issaved set to true, the file path as app_link and
         * the file name.
         */
        private void ShowWallpaper(String url, String name) {

            Intent intent = new Intent(context, ShowWallpaperActivity.class);
            intent.putExtra("is_video_wallpaper", isVideoWallpaper);
            intent.putExtra("issaved", true);
            intent.putExtra("app_link", url);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }
    }
}
