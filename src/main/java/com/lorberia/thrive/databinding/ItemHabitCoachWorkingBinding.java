/*
 * Gives typed access to the item_habit_coach_working layout: a ConstraintLayout root with a
 * ShapeableImageView and a TextView. bind is the single place views are looked up. Both inflate
 * methods call it, and it either returns a full binding or throws.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorberia.thrive.R;

public final class ItemHabitCoachWorkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView icImg;

  @NonNull
  public final TextView tvCoaching;

  private ItemHabitCoachWorkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView icImg, @NonNull TextView tvCoaching) {
    this.rootView = rootView;
    this.icImg = icImg;
    this.tvCoaching = tvCoaching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitCoachWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitCoachWorkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view the root itself;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_habit_coach_working, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitCoachWorkingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception below names whichever view was missing
    // first, ic_img being checked before tv_coaching.
    missingId: {
      id = R.id.ic_img;
      // The result is assigned to a ShapeableImageView, so a view of another type under ic_img
      // fails with ClassCastException here.
      ShapeableImageView icImg = ViewBindings.findChildViewById(rootView, id);
      if (icImg == null) {
        break missingId;
      }

      id = R.id.tv_coaching;
      TextView tvCoaching = ViewBindings.findChildViewById(rootView, id);
      if (tvCoaching == null) {
        break missingId;
      }

      return new ItemHabitCoachWorkingBinding((ConstraintLayout) rootView, icImg, tvCoaching);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
