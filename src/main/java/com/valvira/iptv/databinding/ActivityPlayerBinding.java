/*
 * Inflates the activity_player layout, or takes a view already inflated from it, and gives typed
 * access to its root and sixteen required descendant views through public final fields. Both
 * inflate overloads end in bind. bind looks up each id under the root and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it casts the root to
 * ConstraintLayout and passes everything to the private constructor. Because bind is the only
 * caller of that constructor, every field of a returned instance refers to a view that was present
 * at bind time.
 */
package com.valvira.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvira.iptv.R;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; the cast in bind fixes its type, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvPlayerLogo;

  @NonNull
  public final ImageView ivPlayerChannelLogo;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llWatchingInfo;

  @NonNull
  public final ConstraintLayout offlineContainer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final NestedScrollView playerScrollView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLinks;

  @NonNull
  public final RecyclerView rvMoreChannels;

  @NonNull
  public final TextView tvHdLabel;

  @NonNull
  public final TextView tvPlayerChannelName;

  @NonNull
  public final TextView tvWatchingText;

  /**
   * Typed as plain View, so the layout may use any view class for this id and callers get only the
   * View API.
   */
  @NonNull
  public final View vWatchingDot;

  /**
   * Private so that bind is the single path to an instance; it stores the references unchecked,
   * relying on bind's null checks.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvPlayerLogo, @NonNull ImageView ivPlayerChannelLogo,
      @NonNull ImageView ivReport, @NonNull ImageView ivShare, @NonNull LinearLayout llWatchingInfo,
      @NonNull ConstraintLayout offlineContainer, @NonNull FrameLayout playerContainer,
      @NonNull NestedScrollView playerScrollView, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLinks,
      @NonNull RecyclerView rvMoreChannels, @NonNull TextView tvHdLabel,
      @NonNull TextView tvPlayerChannelName, @NonNull TextView tvWatchingText,
      @NonNull View vWatchingDot) {
    this.rootView = rootView;
    this.cvPlayerLogo = cvPlayerLogo;
    this.ivPlayerChannelLogo = ivPlayerChannelLogo;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.llWatchingInfo = llWatchingInfo;
    this.offlineContainer = offlineContainer;
    this.playerContainer = playerContainer;
    this.playerScrollView = playerScrollView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rvLinks = rvLinks;
    this.rvMoreChannels = rvMoreChannels;
    this.tvHdLabel = tvHdLabel;
    this.tvPlayerChannelName = tvPlayerChannelName;
    this.tvWatchingText = tvWatchingText;
    this.vWatchingDot = vWatchingDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so layout_ attributes on the layout's top element are
    // not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which bind needs. A non-null parent still supplies the layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Example: if ivReport is absent, id still holds R.id.ivReport when the break runs. The later
    // lookups are skipped, and the message names ivReport even if other views are missing too.
    missingId: {
      id = R.id.cvPlayerLogo;
      // findChildViewById searches the root's descendants for the id, and its result is cast to
      // the variable's type on assignment. A view with the right id but a different class throws
      // ClassCastException rather than the missing-view error.
      MaterialCardView cvPlayerLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvPlayerLogo == null) {
        break missingId;
      }

      id = R.id.ivPlayerChannelLogo;
      ImageView ivPlayerChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerChannelLogo == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llWatchingInfo;
      LinearLayout llWatchingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWatchingInfo == null) {
        break missingId;
      }

      id = R.id.offlineContainer;
      ConstraintLayout offlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineContainer == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerScrollView;
      NestedScrollView playerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (playerScrollView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvLinks;
      RecyclerView rvLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvLinks == null) {
        break missingId;
      }

      id = R.id.rvMoreChannels;
      RecyclerView rvMoreChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreChannels == null) {
        break missingId;
      }

      id = R.id.tvHdLabel;
      TextView tvHdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHdLabel == null) {
        break missingId;
      }

      id = R.id.tvPlayerChannelName;
      TextView tvPlayerChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerChannelName == null) {
        break missingId;
      }

      id = R.id.tvWatchingText;
      TextView tvWatchingText = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchingText == null) {
        break missingId;
      }

      id = R.id.vWatchingDot;
      View vWatchingDot = ViewBindings.findChildViewById(rootView, id);
      if (vWatchingDot == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed; a root of another class throws
      // ClassCastException here.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, cvPlayerLogo,
          ivPlayerChannelLogo, ivReport, ivShare, llWatchingInfo, offlineContainer, playerContainer,
          playerScrollView, playerView, progressBar, rvLinks, rvMoreChannels, tvHdLabel,
          tvPlayerChannelName, tvWatchingText, vWatchingDot);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry, e.g. ending
    // in id/ivReport, so the message shows the layout id. The label and this local may share the
    // name missingId because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
