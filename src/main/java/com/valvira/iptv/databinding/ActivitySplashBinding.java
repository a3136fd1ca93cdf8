/*
 * Binds the activity_splash layout to typed fields. inflate builds the view tree and delegates to
 * bind. bind resolves four required descendants by id in a fixed order and either constructs the
 * holder or throws a NullPointerException naming the first id not found. The root must be a
 * ConstraintLayout, since bind casts it before calling the private constructor.
 */
package com.valvira.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvira.iptv.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRotatingBorder;

  @NonNull
  public final ImageView ivSplashLogo;

  /**
   * Held as FrameLayout, so the layout element with this id must be a FrameLayout or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final TextView tvFooter;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRotatingBorder, @NonNull ImageView ivSplashLogo,
      @NonNull FrameLayout logoContainer, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.ivRotatingBorder = ivRotatingBorder;
    this.ivSplashLogo = ivSplashLogo;
    this.logoContainer = logoContainer;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached and has no parent to
    // build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // Lookups run in this order, so with both ivRotatingBorder and tvFooter missing, only
      // ivRotatingBorder is reported.
      id = R.id.ivRotatingBorder;
      ImageView ivRotatingBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivRotatingBorder == null) {
        break missingId;
      }

      id = R.id.ivSplashLogo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, ivRotatingBorder,
          ivSplashLogo, logoContainer, tvFooter);
    }
    // The message carries the resource name rather than the raw integer, so the failing layout id
    // can be read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
