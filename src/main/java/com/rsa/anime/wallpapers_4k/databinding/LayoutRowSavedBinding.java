/*
 * Gives typed access to the layout_row_saved layout: a RelativeLayout root holding one PhotoView.
 * inflate creates the view tree and bind wraps it. bind throws rather than return an instance
 * whose imageSaved field is null.
 */
package com.rsa.anime.wallpapers_4k.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.rsa.anime.wallpapers_4k.R;

public final class LayoutRowSavedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageSaved;

  private LayoutRowSavedBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView imageSaved) {
    this.rootView = rootView;
    this.imageSaved = imageSaved;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the explicit addView below runs only when
    // attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_row_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowSavedBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reports image_saved.
    missingId: {
      id = R.id.image_saved;
      PhotoView imageSaved = rootView.findViewById(id);
      if (imageSaved == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutRowSavedBinding((RelativeLayout) rootView, imageSaved);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
