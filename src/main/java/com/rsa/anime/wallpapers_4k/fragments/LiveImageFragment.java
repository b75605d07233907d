/*
 * Shows the "HDWall" entries from Firebase Realtime Database as a two-column grid of still images,
 * in which entries named "admob" take a full-width row as ad slots. onCreateView sets up the views
 * and the grid, then posts a runnable that polls connectivity and attaches a lasting value
 * listener once the device is online. Each data change rebuilds the shared list in reverse child
 * order and installs a fresh adapter. Tapping an image may first show an interstitial ad, paced by
 * a static counter, and then opens ShowWallpaperActivity with either the remote link or a local
 * file saved earlier under the entry's name.
 */
package com.rsa.anime.wallpapers_4k.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rsa.anime.wallpapers_4k.R;
import com.rsa.anime.wallpapers_4k.activities.ShowWallpaperActivity;
import com.rsa.anime.wallpapers_4k.admobAds.BannerInterstitalAds;
import com.rsa.anime.wallpapers_4k.models.Wallpaper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Fields are set in onCreateView and then used by the runnable and the database listener. adapter
 * stays null until the first snapshot arrives.
 */
public class LiveImageFragment extends Fragment {

    private RecyclerView wallpaperRecycler;
    private DatabaseReference databaseReference;
    /**
     * This one list object is handed to every adapter built here, and the adapter keeps the
     * reference rather than a copy. Refilling it in the listener therefore changes the data under
     * the current adapter until the new adapter replaces it.
     */
    private ArrayList<Wallpaper> wallpaperList;
    private Context context;
    private AdapterWallpapers adapter;
    private LottieAnimationView lottieAnimationView;
    private ProgressBar progressBar;

    public LiveImageFragment() {
        // Required empty public constructor
    }

    /**
     * Returns true only when a context, the connectivity service and an active network all exist
     * and that network reports itself connected. Any missing piece gives false.
     */
    private boolean CheckInternet(Context context) {

        if (context != null) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {

                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();

            }

        }
        return false;

    }

    /**
     * Runs on the main thread and retries every 1000 ms until a connection is seen or the view is
     * destroyed. It then calls LoadWallpapers once and stops rescheduling itself.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // On success nothing is posted again, so the database listener is attached once for
            // each scheduled chain.
            if (CheckInternet(context)) {
                LoadWallpapers();
                lottieAnimationView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else if (getView() != null) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                // A new Handler is made on each retry. With no Looper argument it binds to the
                // current thread's looper, which is the main thread because the chain starts from
                // onCreateView.
                new Handler().postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_image, container, false);
        // context is cached for later use by the runnable, the listener and the adapter. The
        // adapter casts it to Activity to show an ad, so a context that is not an Activity would
        // fail there with a ClassCastException.
        context = getContext();
        lottieAnimationView = view.findViewById(R.id.no_internet);
        progressBar = view.findViewById(R.id.progress_bar);
        databaseReference = FirebaseDatabase.getInstance().getReference("HDWall");
        wallpaperRecycler = view.findViewById(R.id.recycler_wallpaper);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // The grid has 2 spans. Wallpaper rows (type 2) take 1 span and sit two to a row, while ad
        // rows (type 1) take both spans. For example, types [2, 2, 1, 2] lay out as two images,
        // then a full-width ad, then one image. The lookup reads adapter, which is only assigned
        // together with setAdapter, so it is not asked for sizes before items exist.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) != 2 ? 2 : 1;
            }
        });

        wallpaperRecycler.setLayoutManager(gridLayoutManager);

        wallpaperList = new ArrayList<>();

        // Online at startup, the spinner shows at once. Offline, it keeps its layout state, and
        // the runnable shows the no-internet animation instead.
        if (CheckInternet(context)) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // The first check runs after 100 ms, and later offline retries wait 1000 ms each.
        new Handler().postDelayed(runnable, 100);

        return view;

    }

    private void LoadWallpapers() {

        // addValueEventListener stays attached, so onDataChange runs for the first snapshot and
        // again on every later change to the node, rebuilding the whole list each time.
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Clearing first keeps a re-delivered snapshot from appending copies of entries
                // already in the list.
                wallpaperList.clear();

                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    Wallpaper wallpaper = dataSnapshot.getValue(Wallpaper.class);
                    wallpaperList.add(wallpaper);
                }

                // Reverses the snapshot's child order, so children A, B, C appear as C, B, A.
                Collections.reverse(wallpaperList);

                // A new adapter is created for each snapshot. The false flag is passed on to
                // ShowWallpaperActivity as "is_video_wallpaper".
                adapter = new AdapterWallpapers(context, wallpaperList, false);
                wallpaperRecycler.setAdapter(adapter);

                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On cancellation the spinner is hidden and a toast is shown. The list is left as
                // it was and nothing retries.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Could not load wallpapers", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Static nested adapter for the grid. It picks a row type per entry, binds image rows through
     * Glide and routes taps through the ad gate to ShowWallpaper.
     */
    public static class AdapterWallpapers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private final ArrayList<Wallpaper> wallpaperModels;
        private final boolean isVideoWallpaper;
        /**
         * ClickPosition is shared by every holder of this adapter. Each tap overwrites it, and the
         * ad-dismiss callback reads it later, so it holds the most recent tap's position.
         */
        int ClickPosition = 0;
        InterstitialAd mInterstitialAd;

        public AdapterWallpapers(Context context, ArrayList<Wallpaper> wallpaperModels, boolean isVideoWallpaper) {
            this.context = context;
            this.wallpaperModels = wallpaperModels;
            this.isVideoWallpaper = isVideoWallpaper;
        }

        @Override
        public int getItemViewType(int position) {
            // Only an entry whose name is exactly "admob" is an ad slot (type 1). Any other name,
            // including null, makes a wallpaper row (type 2).
            return wallpaperModels.get(position).name != null &&
                    wallpaperModels.get(position).name.equals("admob") ? 1 : 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_ads, parent, false);
                return new AdsViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_row_image, null);
                return new MyViewHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Ad rows need no binding and are shown as inflated.
            if (holder.getItemViewType() == 1) {
                return;
            }

            if (holder instanceof AdapterWallpapers.MyViewHolder) {

                AdapterWallpapers.MyViewHolder holder1 = (AdapterWallpapers.MyViewHolder) holder;

                // Loads the entry's link into the PhotoView with DiskCacheStrategy.ALL, which
                // caches both the source data and the transformed result. The listener hides the
                // row's own spinner on success and on failure. Returning false lets Glide still
                // set the result on the target.
                Glide.with(context)
                        .load(wallpaperModels.get(position).link)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                holder1.laoding_progress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                holder1.laoding_progress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(holder1.wallpaperImage);

            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            if (wallpaperModels != null) {
                return wallpaperModels.size();
            } else {
                return 0;
            }
        }

        public class AdsViewHolder extends RecyclerView.ViewHolder {

            public AdsViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        /**
         * The click listener is set once, when the holder is created. Because holders are
         * recycled, the position is read at tap time with getAdapterPosition instead of being
         * captured at bind time.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            PhotoView wallpaperImage;
            ProgressBar laoding_progress;

            public MyViewHolder(View view) {
                super(view);

                laoding_progress = view.findViewById(R.id.laoding_progress);
                wallpaperImage = view.findViewById(R.id.show_wallpaper);
                wallpaperImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickPosition = getAdapterPosition();
                        mInterstitialAd = BannerInterstitalAds.getInterstitial();
                        // An ad is shown only when one is loaded and the static AdCounter is a
                        // multiple of 3. Counter values 0, 3, 6 and so on match the first, fourth
                        // and seventh taps overall. In that case the wallpaper opens only after
                        // the ad is dismissed, and then a new interstitial is requested.
                        if (mInterstitialAd != null && (BannerInterstitalAds.AdCounter % 3 == 0)) {
                            mInterstitialAd.show((Activity) context);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    ShowWallpaper(wallpaperModels.get(ClickPosition).link
                                            , wallpaperModels.get(ClickPosition).name);
                                    BannerInterstitalAds.loadInterstitial(context);
                                }
                            });
                        } else {
                            ShowWallpaper(wallpaperModels.get(ClickPosition).link
                                    , wallpaperModels.get(ClickPosition).name);
                            // With no ad shown, the wallpaper opens at once. A new interstitial is
                            // requested only when none is loaded, so a loaded ad is kept for a
                            // later tap that falls on a multiple of 3.
                            if (mInterstitialAd == null) BannerInterstitalAds.loadInterstitial(context);
                        }
                        // The counter rises on every tap, whether or not an ad was shown. Because
                        // it is static, it counts taps from every adapter that touches it.
                        BannerInterstitalAds.AdCounter++;
                    }
                });

            }
        }

        /**
         * Both branches start ShowWallpaperActivity with the same extra keys. "issaved" tells it
         * whether "app_link" holds a local file path or the remote link.
         */
        private void ShowWallpaper(String downloadLink, String name) {

            String alreadyDownloaded = GetAlreadyDownloaded(name);

            if (alreadyDownloaded.equals("")) {
                Intent intent = new Intent(context, ShowWallpaperActivity.class);
                intent.putExtra("is_video_wallpaper", isVideoWallpaper);
                intent.putExtra("issaved", false);
                intent.putExtra("app_link", downloadLink);
                intent.putExtra("name", name);
                context.startActivity(intent);
            } else {
                Intent i = new Intent(context, ShowWallpaperActivity.class);
                i.putExtra("is_video_wallpaper", isVideoWallpaper);
                i.putExtra("issaved", true);
                i.putExtra("app_link", alreadyDownloaded);
                i.putExtra("name", name);
                context.startActivity(i);
            }
        }

        /**
         * Returns the absolute path of the first non-empty ".jpg" file in the app files directory
         * whose name starts with the given name and "tempFile", the viewer's download prefix.
         * Returns "" when nothing matches or when the directory listing is null or empty.
         */
        private String GetAlreadyDownloaded(String name) {

            // Example: name "Goku" matches a non-empty file "GokutempFile42.jpg". A null name
            // turns the prefix into "nulltempFile" through string concatenation. The first match
            // in listFiles order wins, and that order is not specified.
            String FilePath = "";
            File[] files = context.getFilesDir().listFiles();

            if (files != null && files.length > 0)
                for (int i = 0; i <= (files.length - 1); i++) {
                    if ((files[i].length() > 0) && files[i].getAbsolutePath().endsWith(".jpg")) {
                        if (files[i].getName().startsWith(name + "tempFile")) {
                            FilePath = files[i].getAbsolutePath();
                            break;
                        }
                    }
                }

            return FilePath;
        }

    }


}
