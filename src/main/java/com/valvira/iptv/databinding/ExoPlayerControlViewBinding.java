/*
 * Binds the exo_player_control_view layout, a ConstraintLayout root, to eleven typed fields.
 * Inflation delegates to bind, which resolves each id under the root in declaration order. It
 * either passes them with the cast root to the private constructor or throws a
 * NullPointerException naming the first id it could not find. One id comes from the media3 UI
 * library's resources and the rest from the app's own.
 */
package com.valvira.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvira.iptv.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomControls;

  @NonNull
  public final ImageView btnAspectRatio;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFullscreenCustom;

  @NonNull
  public final ImageView btnPIP;

  /**
   * The only field typed ImageButton, so the layout element carrying the library id exo_play_pause
   * must be an ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout llLiveIndicator;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View vLiveDot;

  private ExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomControls, @NonNull ImageView btnAspectRatio,
      @NonNull ImageView btnBack, @NonNull ImageView btnFullscreenCustom,
      @NonNull ImageView btnPIP, @NonNull ImageButton exoPlayPause, @NonNull ImageView ivVolume,
      @NonNull LinearLayout llLiveIndicator, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvTitle, @NonNull View vLiveDot) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.btnAspectRatio = btnAspectRatio;
    this.btnBack = btnBack;
    this.btnFullscreenCustom = btnFullscreenCustom;
    this.btnPIP = btnPIP;
    this.exoPlayPause = exoPlayPause;
    this.ivVolume = ivVolume;
    this.llLiveIndicator = llLiveIndicator;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
    this.vLiveDot = vLiveDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, which bind
    // needs in order to search its descendants.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // Layout ids written with underscores, such as bottom_controls, top_bar and
      // btn_fullscreen_custom, map to camelCase field names. Renaming one in the layout means
      // changing its R.id reference here.
      id = R.id.bottom_controls;
      ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.btnAspectRatio;
      ImageView btnAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnAspectRatio == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen_custom;
      ImageView btnFullscreenCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreenCustom == null) {
        break missingId;
      }

      id = R.id.btnPIP;
      ImageView btnPIP = ViewBindings.findChildViewById(rootView, id);
      if (btnPIP == null) {
        break missingId;
      }

      // This id is read from the media3 UI library's R class rather than the app's, so the lookup
      // and any missing-view message follow that library's resource name.
      id = androidx.media3.ui.R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.llLiveIndicator;
      LinearLayout llLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llLiveIndicator == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The same id name tvTitle is also bound by the playlist setup layout; each binding looks it
      // up only under its own root.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLiveDot;
      View vLiveDot = ViewBindings.findChildViewById(rootView, id);
      if (vLiveDot == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eleven lookups succeed; a root of another
      // class throws ClassCastException instead of the missing-view error.
      return new ExoPlayerControlViewBinding((ConstraintLayout) rootView, bottomControls,
          btnAspectRatio, btnBack, btnFullscreenCustom, btnPIP, exoPlayPause, ivVolume,
          llLiveIndicator, topBar, tvTitle, vLiveDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
