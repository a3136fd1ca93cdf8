/*
 * Binds the login layout's views to typed fields so callers can reach them without repeated
 * lookups. Both inflate overloads end in bind, which accepts an already inflated root. bind
 * resolves five child views by ID in a fixed order, and the first one not found stops the binding
 * with an exception.
 */
package com.valvira.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvira.iptv.R;

public final class ActivityLoginBinding implements ViewBinding {
  public final Button btnSignin;
  public final EditText etEmail;
  public final EditText etPassword;
  public final ImageView ivLogo;
  public final ImageView ivTogglePassword;
  /**
   * getRoot returns this root; bind casts it to ConstraintLayout, so a layout with any other root
   * type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  private ActivityLoginBinding(ConstraintLayout rootView, Button btnSignin, EditText etEmail, EditText etPassword, ImageView ivLogo, ImageView ivTogglePassword) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.ivTogglePassword = ivTogglePassword;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root rather than parent; the root
   * is added by hand only when attachToParent is true, and parent must then be non-null.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // id always holds the ID being looked up, so when a lookup returns null the throw below names
    // exactly that view; the nesting stops at the first missing one.
    int id = R.id.btnSignin;
    Button btnSignin = ViewBindings.findChildViewById(rootView, id);
    if (btnSignin != null) {
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail != null) {
        id = R.id.etPassword;
        EditText etPassword = ViewBindings.findChildViewById(rootView, id);
        if (etPassword != null) {
          id = R.id.ivLogo;
          ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
          if (ivLogo != null) {
            id = R.id.ivTogglePassword;
            ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
            if (ivTogglePassword != null) {
              return new ActivityLoginBinding((ConstraintLayout) rootView, btnSignin, etEmail, etPassword, ivLogo, ivTogglePassword);
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
