/*
 * Gives typed access to the layout_row_video layout, whose LinearLayout root holds two ImageViews,
 * a ProgressBar and a PhotoView. It has the same selection, progress and PhotoView children as the
 * image row, plus videoThumb. inflate creates the tree and delegates to bind. bind resolves all
 * four children before constructing and throws on the first absent one, so every public field is
 * non-null.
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

public final class LayoutRowVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final ProgressBar laodingProgress;

  @NonNull
  public final PhotoView showWallpaper;

  @NonNull
  public final ImageView videoThumb;

  private LayoutRowVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView isSelected,
      @NonNull ProgressBar laodingProgress, @NonNull PhotoView showWallpaper,
      @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.laodingProgress = laodingProgress;
    this.showWallpaper = showWallpaper;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the root is added below only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_row_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowVideoBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in the order is_selected, laoding_progress, show_wallpaper, video_thumb. id
    // always holds the one just tried; for example, if only video_thumb is absent, the first three
    // succeed and the error names video_thumb.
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

      id = R.id.video_thumb;
      ImageView videoThumb = rootView.findViewById(id);
      if (videoThumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutRowVideoBinding((LinearLayout) rootView, isSelected, laodingProgress,
          showWallpaper, videoThumb);
    }
    // Entered only after a break; the numeric ID is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
