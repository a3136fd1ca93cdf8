/*
 * Binds the activity_playlist_setup layout. Either inflate overload inflates it and hands the root
 * to bind, which finds three required TextViews by id and fails on the first absent one with a
 * NullPointerException naming it. Otherwise it builds the holder through the private constructor,
 * with the root cast to ConstraintLayout.
 */
package com.valvira.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvira.iptv.R;

public final class ActivityPlaylistSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView to match the cast at its lookup, so the layout element with this id must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnNewM3U;

  @NonNull
  public final TextView btnNewXtream;

  @NonNull
  public final TextView tvTitle;

  private ActivityPlaylistSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNewM3U, @NonNull TextView btnNewXtream, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNewM3U = btnNewM3U;
    this.btnNewXtream = btnNewXtream;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root itself rather than parent. The
    // optional attach happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_playlist_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistSetupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnNewM3U;
      TextView btnNewM3U = ViewBindings.findChildViewById(rootView, id);
      if (btnNewM3U == null) {
        break missingId;
      }

      id = R.id.btnNewXtream;
      TextView btnNewXtream = ViewBindings.findChildViewById(rootView, id);
      if (btnNewXtream == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityPlaylistSetupBinding((ConstraintLayout) rootView, btnNewM3U, btnNewXtream,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
