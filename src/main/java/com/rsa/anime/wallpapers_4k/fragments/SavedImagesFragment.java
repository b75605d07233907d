/*
 * Lists the images the media store holds under a DCIM folder named after the app, in a two-column
 * grid, and opens a tapped image in DownlaodedWallpaperActivity. onCreateView inflates the layout
 * and installs the grid layout manager. onResume checks read-storage permission; when it is
 * granted, it calls loadImageMethod, which queries through loadImages, copies the rows into
 * dataListCopy and sets a new RecyclerViewAdapter. If the permission dialog is answered with a
 * grant, onRequestPermissionsResult runs the same load. The span lookup reads whichever adapter
 * loadImageMethod set last.
 */
package com.rsa.anime.wallpapers_4k.fragments;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.rsa.anime.wallpapers_4k.R;
import com.rsa.anime.wallpapers_4k.activities.DownlaodedWallpaperActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SavedImagesFragment extends Fragment {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so only
     * this storage request triggers a load.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;
    TextView no_wallpaper;
    RecyclerView recyclerView;
    RecyclerViewAdapter adapter;
    /**
     * Rows from the latest query, replaced on each load and then reversed in place.
     */
    List<ModelImage> data;
    /**
     * Created once and cleared on each load. The adapter built in loadImageMethod stores a
     * reference to this same list, not its own copy.
     */
    List<ModelImageCopy> dataListCopy = new ArrayList<>();
    /**
     * Kept from onAttach; onCreateView uses it for the layout manager and onResume uses it for the
     * permission check.
     */
    Context context;
    // Set once this screen has asked, so a resume after the answer does not ask again.
    private boolean permissionAsked;

    /**
     * Returns one ModelImage per media-store image whose DATA column matches the LIKE pattern,
     * ordered by display name ascending. It needs an attached activity for the content resolver.
     * When nothing matches, the loop never runs and the list is empty.
     */
    private List<ModelImage> loadImages() {
        List<ModelImage> images = new ArrayList<>();

        // Columns we are going to grab
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};

        // URL to the external storage
        Uri tableUrl;

        // Check if we are at a newer version of Android and change the url base on that
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tableUrl = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            tableUrl = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        // In SQL LIKE, each % matches any run of characters, so a path such as .../DCIM/<app
        // name>/a.jpg matches wherever it sits on the volume.
        String pathOfData = "%DCIM/" + getString(R.string.app_name)+  "%";

        String selectionArgs[] = { pathOfData };

        // Make the query.
        try (Cursor cursor = getActivity().getContentResolver().query(
                tableUrl,                                     // Uri of the table to query
                columns,                                      // Columns to return
                MediaStore.Images.ImageColumns.DATA  + " like ? ",  // Selection (WHERE clause)
                selectionArgs,                                     // Args for the selection
                MediaStore.Images.Media.DISPLAY_NAME + " ASC")) { // Sort order

            // Cache column indices.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            // Both indices are looked up once, before the loop, rather than for every row.
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

            // Build the list of images
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String name = cursor.getString(nameColumn);

                Uri contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                images.add(new ModelImage(contentUri, name));
            }
        }

        return images;
    }

    /**
     * Runs the media query on the calling thread and rebuilds the whole list each time. It is
     * called from onResume and after a granted permission, so every resume with permission reloads
     * the grid.
     */
    public void loadImageMethod(){
        data = loadImages();
        // Turns ascending name order into descending, so names a, b, c from the query show as c,
        // b, a.
        Collections.reverse(data);
        dataListCopy.clear();
        // The bound i <= size-1 is the same as i < size; an empty result adds nothing.
        for (int i=0; i<=data.size()-1;i++){
            dataListCopy.add(new ModelImageCopy(data.get(i).uri,data.get(i).name));
        }
        // A new adapter is created on every load instead of notifying the old one, and it shares
        // dataListCopy by reference.
        adapter = new RecyclerViewAdapter(getContext(),dataListCopy);
        recyclerView.setAdapter(adapter);
        // The empty-state view follows the latest query, so it shows again once all are deleted.
        if (data.size()>0){
            no_wallpaper.setVisibility(View.GONE);
        } else {
            no_wallpaper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_live_image_saved, container, false);
        no_wallpaper = rootView.findViewById(R.id.no_wallpaper);

        recyclerView = rootView.findViewById(R.id.saved_recycler);

        // With two spans, consecutive image items pair up in one row, while any other item takes a
        // row of its own.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Layout runs only after loadImageMethod has set an adapter, because a
                // RecyclerView with no adapter lays out no items.
                switch (adapter.getItemViewType(position)) {
                    // Image items (view type 2) take one span.
                    // All other items span the full row.
                    case 2:
                        return 1;
                    default:
                        return 2;
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==STORAGE_PERMISSION_CODE){
            // An empty grantResults array means the request was interrupted and counts as not
            // granted.
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                loadImageMethod();
            }else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // On a denial the system would still ask about, the permission is requested again
                // straight away.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);}
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The permission is checked on every resume, so images load as soon as it has been
        // granted, whenever that happens. It is asked for only on the first resume.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted
            loadImageMethod();

        } else if (!permissionAsked) {
            permissionAsked = true;
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }
    /**
     * Immutable pair of one row's content URI and display name.
     */
    public static class ModelImage {

        public final Uri uri;
        public final String name;

        public ModelImage(Uri uri, String name) {
            this.uri = uri;
            this.name = name;
        }
    }

    /**
     * Same two fields as ModelImage plus getters; the adapter reads the fields directly.
     */
    public static class ModelImageCopy {

        public final Uri uri;
        public final String name;

        public ModelImageCopy(Uri uri, String name) {
            this.uri = uri;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public Uri getUri() {
            return uri;
        }
    }
    /**
     * Inner, not static, so the click listener can call the fragment's getContext and
     * startActivity.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ModelImageCopy> data;
        private Context context;

        public RecyclerViewAdapter(Context context, List<ModelImageCopy> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Exact, case-sensitive match: only an item named admob gets view type 1 (ad); every
            // other item is type 2 (image).
            if (data.get(position).name.equals("admob")) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int type = holder.getItemViewType();
            // Ad rows bind nothing; their content comes entirely from layout_ads.
            if (type == 1) {
            } else {
                if (holder instanceof RecyclerViewAdapter.ViewHolder) {
                    RecyclerViewAdapter.ViewHolder viewHolder = (RecyclerViewAdapter.ViewHolder) holder;
                    // Load thumbnail of a specific media item.
                    Glide.with(context).load(data.get(position).uri).into(viewHolder.image_saved);

                    // The listener captures the position of this bind and is replaced each time
                    // the holder is rebound.
                    viewHolder.image_saved.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), DownlaodedWallpaperActivity.class);
                            intent.putExtra("wallpaper_path",data.get(position).uri.toString());
                            startActivity(intent);
                        }
                    });
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 inflates the ad layout and any other type the image row, matching the types
            // from getItemViewType.
            if (viewType == 1) {
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ads, parent, false);
                return new RecyclerViewAdapter.AdsViewHolder(adView);
            } else {
                View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_row_saved, parent, false);
                return new RecyclerViewAdapter.ViewHolder(layoutView);
            }
        }

        // initializing views and widgets
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Image cell from layout_row_saved; Glide loads the thumbnail into it, and it takes
             * the click.
             */
            PhotoView image_saved;

            public ViewHolder(View itemView) {
                super(itemView);
                image_saved = itemView.findViewById(R.id.image_saved);
            }

        }
        /**
         * Holds the inflated ad view; it has no fields and nothing is bound to it.
         */
        public class AdsViewHolder extends RecyclerView.ViewHolder {
            public AdsViewHolder(View view) {
                super(view);
            }
        }
    }


}
