/*
 * Gives typed access to the fragment_video_from_gallery layout: a Button and a LinearLayout under
 * a RelativeLayout root. inflate builds the tree and delegates to bind. bind confirms both
 * children exist before the private constructor stores them in final non-null fields.
 */
package com.rsa.anime.wallpapers_4k.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rsa.anime.wallpapers_4k.R;

public final class FragmentVideoFromGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final LinearLayout llAds;

  private FragmentVideoFromGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGallery, @NonNull LinearLayout llAds) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.llAds = llAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFromGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFromGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added below,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_video_from_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFromGalleryBinding bind(@NonNull View rootView) {
    int id;
    // btnGallery is checked before llAds. If btnGallery is found but llAds is not, id still holds
    // R.id.llAds and the error names that view.
    missingId: {
      id = R.id.btnGallery;
      Button btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.llAds;
      LinearLayout llAds = rootView.findViewById(id);
      if (llAds == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentVideoFromGalleryBinding((RelativeLayout) rootView, btnGallery, llAds);
    }
    // Entered only by a break; the exception reports the resource name of the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
