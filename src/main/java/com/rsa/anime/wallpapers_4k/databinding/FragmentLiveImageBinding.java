/*
 * Gives typed access to the fragment_live_image layout: a Lottie animation view, a progress bar
 * and a RecyclerView, each held in a final field. inflate builds the view tree and hands it to
 * bind. bind can also be called on a tree that already exists. bind looks each child up once and
 * throws if any is absent, so every field is non-null once an instance exists.
 */
package com.rsa.anime.wallpapers_4k.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rsa.anime.wallpapers_4k.R;

public final class FragmentLiveImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerWallpaper;

  private FragmentLiveImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView noInternet, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerWallpaper) {
    this.rootView = rootView;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.recyclerWallpaper = recyclerWallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root is returned detached and the caller must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given; the parent only shapes the
    // root's layout params, and attaching is done explicitly below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_live_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveImageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent lookup. So on a break it names the first absent
    // child, checked in the order no_internet, progress_bar, recycler_wallpaper; for example, a
    // missing progress_bar leaves id at R.id.progress_bar.
    missingId: {
      id = R.id.no_internet;
      LottieAnimationView noInternet = rootView.findViewById(id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_wallpaper;
      RecyclerView recyclerWallpaper = rootView.findViewById(id);
      if (recyclerWallpaper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentLiveImageBinding((RelativeLayout) rootView, noInternet, progressBar,
          recyclerWallpaper);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
