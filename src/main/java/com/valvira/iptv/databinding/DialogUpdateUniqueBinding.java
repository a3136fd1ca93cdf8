/*
 * Binds the dialog_update_unique layout to a RelativeLayout root and two required children, one
 * kept only as a View and one as a MaterialButton. Both inflate paths call bind. bind either
 * builds the holder through the private constructor or throws a NullPointerException with the
 * resource name of the first missing id.
 */
package com.valvira.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvira.iptv.R;

public final class DialogUpdateUniqueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class may carry this id in the layout; callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View btnUpdateLater;

  @NonNull
  public final MaterialButton btnUpdateNow;

  private DialogUpdateUniqueBinding(@NonNull RelativeLayout rootView,
      @NonNull View btnUpdateLater, @NonNull MaterialButton btnUpdateNow) {
    this.rootView = rootView;
    this.btnUpdateLater = btnUpdateLater;
    this.btnUpdateNow = btnUpdateNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. With attachToParent true the
    // view is added to parent afterwards, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_update_unique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateUniqueBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnUpdateLater;
      View btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btnUpdateNow;
      MaterialButton btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      return new DialogUpdateUniqueBinding((RelativeLayout) rootView, btnUpdateLater, btnUpdateNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
