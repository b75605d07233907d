/*
 * Gives typed access to the fragment_live_video layout: a LinearLayout, a Lottie animation view, a
 * progress bar and a RecyclerView, all under a RelativeLayout root. inflate builds the tree and
 * passes it to bind. bind may also wrap a tree the caller already has. Every field is set once in
 * the private constructor and is non-null, because bind throws before constructing if any lookup
 * fails.
 */
package com.rsa.anime.wallpapers_4k.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rsa.anime.wallpapers_4k.R;

public final class FragmentLiveVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final LottieAnimationView noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerWallpaper;

  private FragmentLiveVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llAds,
      @NonNull LottieAnimationView noInternet, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerWallpaper) {
    this.rootView = rootView;
    this.llAds = llAds;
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
  public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the parent only supplies layout params. When
    // attachToParent is true the root is added explicitly, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveVideoBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in the order llAds, no_internet, progress_bar, recycler_wallpaper, and id
    // is overwritten before each. The first null breaks out with id still naming that view; for
    // example, a missing no_internet ends with id equal to R.id.no_internet.
    missingId: {
      id = R.id.llAds;
      LinearLayout llAds = rootView.findViewById(id);
      if (llAds == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new FragmentLiveVideoBinding((RelativeLayout) rootView, llAds, noInternet, progressBar,
          recyclerWallpaper);
    }
    // Reached only after a break; the resource name of the failing ID forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
