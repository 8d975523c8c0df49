/*
 * Wraps the view tree of the activity_home layout so callers reach the layout's children through
 * final fields instead of repeated lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each required child in a fixed order, hands the included header view
 * to ContentGameProgressHeaderBinding.bind and only then calls the private constructor. A missing
 * child ends bind with a NullPointerException that names the resource. The fields are set once, so
 * a binding stays tied to the tree it was built from.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomTouchableBottomNav;

/**
 * Binding for activity_home, rooted at a ConstraintLayout: the tab container, the forest
 * background, the bottom navigation and the included game progress header.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHome;

  @NonNull
  public final ImageView forestBackground;

  @NonNull
  public final CustomTouchableBottomNav navigation;

  /**
   * Binding of the included header layout, not a View.
   */
  @NonNull
  public final ContentGameProgressHeaderBinding viewGameProgressHeader;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHome,
      @NonNull ImageView forestBackground, @NonNull CustomTouchableBottomNav navigation,
      @NonNull ContentGameProgressHeaderBinding viewGameProgressHeader) {
    this.rootView = rootView;
    this.flHome = flHome;
    this.forestBackground = forestBackground;
    this.navigation = navigation;
    this.viewGameProgressHeader = viewGameProgressHeader;
  }

  /**
   * Returns the root that was handed to bind, typed as ConstraintLayout because bind casts it to
   * that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and the caller must attach it itself.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply the root's layout
    // params, while the addView below decides attachment. attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id set to that view.
    int id;
    // Lookups run fl_home, forest_background, navigation, header. If forest_background is absent,
    // navigation is never searched and the error names forest_background.
    missingId: {
      id = R.id.fl_home;
      FrameLayout flHome = ViewBindings.findChildViewById(rootView, id);
      if (flHome == null) {
        break missingId;
      }

      id = R.id.forest_background;
      ImageView forestBackground = ViewBindings.findChildViewById(rootView, id);
      if (forestBackground == null) {
        break missingId;
      }

      id = R.id.navigation;
      CustomTouchableBottomNav navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.view_game_progress_header;
      View viewGameProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewGameProgressHeader == null) {
        break missingId;
      }
      // The header's own child views are resolved by ContentGameProgressHeaderBinding.bind, not by
      // the lookups above.
      ContentGameProgressHeaderBinding binding_viewGameProgressHeader = ContentGameProgressHeaderBinding.bind(viewGameProgressHeader);

      // The cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once every child was found.
      return new ActivityHomeBinding((ConstraintLayout) rootView, flHome, forestBackground,
          navigation, binding_viewGameProgressHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
