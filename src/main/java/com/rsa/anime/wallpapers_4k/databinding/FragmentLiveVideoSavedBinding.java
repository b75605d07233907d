/*
 * Gives typed access to the fragment_live_video_saved layout: a RecyclerView and a text view under
 * a RelativeLayout root. inflate creates the tree and bind resolves both children. If either child
 * is absent, bind throws instead of returning, so the public fields are always non-null.
 */
package com.rsa.anime.wallpapers_4k.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rsa.anime.wallpapers_4k.R;

public final class FragmentLiveVideoSavedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView downLoadedWallpaper;

  @NonNull
  public final TextView noWallpaper;

  private FragmentLiveVideoSavedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView downLoadedWallpaper, @NonNull TextView noWallpaper) {
    this.rootView = rootView;
    this.downLoadedWallpaper = downLoadedWallpaper;
    this.noWallpaper = noWallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveVideoSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveVideoSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; adding to the parent happens below only when attachToParent is
    // true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_video_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveVideoSavedBinding bind(@NonNull View rootView) {
    int id;
    // The check order is downLoaded_wallpaper, then no_wallpaper. id keeps whichever ID was tried
    // last, so the thrown message names the first one found missing.
    missingId: {
      id = R.id.downLoaded_wallpaper;
      RecyclerView downLoadedWallpaper = rootView.findViewById(id);
      if (downLoadedWallpaper == null) {
        break missingId;
      }

      id = R.id.no_wallpaper;
      TextView noWallpaper = rootView.findViewById(id);
      if (noWallpaper == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed in is not a RelativeLayout.
      return new FragmentLiveVideoSavedBinding((RelativeLayout) rootView, downLoadedWallpaper,
          noWallpaper);
    }
    // Only a failed lookup gets here; the numeric ID is mapped to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
