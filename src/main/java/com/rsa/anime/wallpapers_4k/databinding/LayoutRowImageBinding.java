/*
 * Gives typed access to the layout_row_image layout, whose root is a LinearLayout rather than a
 * RelativeLayout. The root holds an ImageView, a ProgressBar and a PhotoView. inflate creates the
 * tree and delegates to bind. bind resolves each child once and throws on the first absent one, so
 * all three public fields are non-null in any instance.
 */
package com.rsa.anime.wallpapers_4k.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.rsa.anime.wallpapers_4k.R;

public final class LayoutRowImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final ProgressBar laodingProgress;

  @NonNull
  public final PhotoView showWallpaper;

  private LayoutRowImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView isSelected,
      @NonNull ProgressBar laodingProgress, @NonNull PhotoView showWallpaper) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.laodingProgress = laodingProgress;
    this.showWallpaper = showWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent returns a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching happens explicitly below when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_row_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run is_selected, then laoding_progress, then show_wallpaper. id is reassigned before
    // each, so a missing show_wallpaper leaves id at R.id.show_wallpaper when the break fires.
    missingId: {
      id = R.id.is_selected;
      ImageView isSelected = rootView.findViewById(id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.laoding_progress;
      ProgressBar laodingProgress = rootView.findViewById(id);
      if (laodingProgress == null) {
        break missingId;
      }

      id = R.id.show_wallpaper;
      PhotoView showWallpaper = rootView.findViewById(id);
      if (showWallpaper == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new LayoutRowImageBinding((LinearLayout) rootView, isSelected, laodingProgress,
          showWallpaper);
    }
    // Reached only via a break; the message carries the resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
