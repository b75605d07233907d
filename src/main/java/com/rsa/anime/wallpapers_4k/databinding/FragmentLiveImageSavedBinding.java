/*
 * Gives typed access to the fragment_live_image_saved layout: a text view and a RecyclerView under
 * a RelativeLayout root. inflate creates the tree and passes it to bind. bind checks that both
 * children exist before the private constructor stores them, so the public fields are never null.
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

public final class FragmentLiveImageSavedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noWallpaper;

  @NonNull
  public final RecyclerView savedRecycler;

  private FragmentLiveImageSavedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noWallpaper, @NonNull RecyclerView savedRecycler) {
    this.rootView = rootView;
    this.noWallpaper = noWallpaper;
    this.savedRecycler = savedRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveImageSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveImageSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true it is added
    // below, and a null parent would then fail on addView.
    View root = inflater.inflate(R.layout.fragment_live_image_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveImageSavedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run no_wallpaper first, then saved_recycler. id keeps the last ID tried, so if
    // no_wallpaper is present but saved_recycler is not, the error names saved_recycler.
    missingId: {
      id = R.id.no_wallpaper;
      TextView noWallpaper = rootView.findViewById(id);
      if (noWallpaper == null) {
        break missingId;
      }

      id = R.id.saved_recycler;
      RecyclerView savedRecycler = rootView.findViewById(id);
      if (savedRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new FragmentLiveImageSavedBinding((RelativeLayout) rootView, noWallpaper,
          savedRecycler);
    }
    // Only a break reaches this point; the exception message carries the resource name of the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
