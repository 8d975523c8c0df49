/*
 * Wraps the mascot layout's view tree, a ConstraintLayout root with a continue button, two images
 * and two text views, and holds them as fields for callers. inflate creates the tree and delegates
 * to bind. bind looks up the five children by ID in order, reuses the root itself for clRootView,
 * and returns a binding or throws naming the first missing ID.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedTextIconButton;

public final class ViewMaffMascotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedTextIconButton btnContinue;

  /**
   * Points at the same object as the root view, so it needs no lookup of its own.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView ivHic;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubtitle;

  private ViewMaffMascotBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedTextIconButton btnContinue, @NonNull ConstraintLayout clRootView,
      @NonNull ImageView ivHic, @NonNull ImageView ivMascot, @NonNull TextView tvHeader,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clRootView = clRootView;
    this.ivHic = ivHic;
    this.ivMascot = ivMascot;
    this.tvHeader = tvHeader;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaffMascotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaffMascotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind always receives the inflated root even when it is attached, because parent is passed
    // only for layout params and the root is added by hand below.
    View root = inflater.inflate(R.layout.view_maff_mascot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaffMascotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A lookup that returns null breaks out to the shared error path with id holding the ID being
    // searched, so a missing iv_mascot yields a message naming iv_mascot.
    missingId: {
      id = R.id.btn_continue;
      RoundedTextIconButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // clRootView is the root cast to ConstraintLayout, and the cast throws ClassCastException if
      // the layout's root has another type.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.iv_hic;
      ImageView ivHic = ViewBindings.findChildViewById(rootView, id);
      if (ivHic == null) {
        break missingId;
      }

      id = R.id.iv_mascot;
      ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ViewMaffMascotBinding((ConstraintLayout) rootView, btnContinue, clRootView, ivHic,
          ivMascot, tvHeader, tvSubtitle);
    }
    // getResourceName turns the integer ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
