/*
 * Binds the main layout's views to typed fields: a toolbar with a title text and two image views,
 * a second text view, two frame layouts, and four linear layouts, three of them under nav IDs.
 * Both inflate overloads end in bind, which resolves eleven child views by ID in a fixed order and
 * throws on the first one absent. The root is stored twice, once as rootView and once as main.
 */
package com.valvira.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvira.iptv.R;

public final class ActivityMainBinding implements ViewBinding {
  public final FrameLayout adContainer;
  public final LinearLayout bottomNavigation;
  public final ImageView ivMenu;
  public final ImageView ivSearch;
  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by looking up
   * R.id.main.
   */
  public final ConstraintLayout main;
  public final FrameLayout mainContainer;
  public final LinearLayout navFav;
  public final LinearLayout navLiveEvent;
  public final LinearLayout navLiveTv;
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a layout with any other root
   * type throws ClassCastException.
   */
  private final ConstraintLayout rootView;
  public final Toolbar toolbar;
  public final TextView tvMarqueeAd;
  public final TextView tvToolbarTitle;

  private ActivityMainBinding(ConstraintLayout rootView, FrameLayout adContainer, LinearLayout bottomNavigation, ImageView ivMenu, ImageView ivSearch, ConstraintLayout main, FrameLayout mainContainer, LinearLayout navFav, LinearLayout navLiveEvent, LinearLayout navLiveTv, Toolbar toolbar, TextView tvMarqueeAd, TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomNavigation = bottomNavigation;
    this.ivMenu = ivMenu;
    this.ivSearch = ivSearch;
    this.main = main;
    this.mainContainer = mainContainer;
    this.navFav = navFav;
    this.navLiveEvent = navLiveEvent;
    this.navLiveTv = navLiveTv;
    this.toolbar = toolbar;
    this.tvMarqueeAd = tvMarqueeAd;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached until the
   * caller adds it somewhere.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false makes the inflater return the inflated root itself rather than parent; the
   * manual addView attaches it only on request, and a null parent with attachToParent true throws
   * NullPointerException.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Each step overwrites id before its lookup, so whichever step fails, id names the missing
    // view when control falls through to the throw.
    int id = R.id.adContainer;
    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
    if (adContainer != null) {
      id = R.id.bottomNavigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation != null) {
        id = R.id.ivMenu;
        ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
        if (ivMenu != null) {
          id = R.id.ivSearch;
          ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
          if (ivSearch != null) {
            // This step cannot fail because it uses the root itself, so it leaves id unchanged; id
            // still holds R.id.ivSearch until main_container is assigned on the next line.
            ConstraintLayout main = (ConstraintLayout) rootView;
            id = R.id.main_container;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer != null) {
              id = R.id.nav_fav;
              LinearLayout navFav = ViewBindings.findChildViewById(rootView, id);
              if (navFav != null) {
                id = R.id.nav_live_event;
                LinearLayout navLiveEvent = ViewBindings.findChildViewById(rootView, id);
                if (navLiveEvent != null) {
                  id = R.id.nav_live_tv;
                  LinearLayout navLiveTv = ViewBindings.findChildViewById(rootView, id);
                  if (navLiveTv != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                      id = R.id.tvMarqueeAd;
                      TextView tvMarqueeAd = ViewBindings.findChildViewById(rootView, id);
                      if (tvMarqueeAd != null) {
                        id = R.id.tvToolbarTitle;
                        TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvToolbarTitle != null) {
                          // Reached only when all eleven lookups returned non-null; the root is
                          // passed twice, once as rootView and once as main.
                          return new ActivityMainBinding((ConstraintLayout) rootView, adContainer, bottomNavigation, ivMenu, ivSearch, main, mainContainer, navFav, navLiveEvent, navLiveTv, toolbar, tvMarqueeAd, tvToolbarTitle);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if nav_fav is absent, id equals R.id.nav_fav here, and getResourceName turns it
    // into a name of the form package:type/entry, such as com.valvira.iptv:id/nav_fav, which ends
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
