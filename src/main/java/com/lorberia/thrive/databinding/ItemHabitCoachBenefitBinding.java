/*
 * Gives typed access to the three views of the item_habit_coach_benefit layout. Both inflate
 * methods end in bind, which finds each child by id and builds the instance only when every child
 * is present. Otherwise it throws, naming the first missing id.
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

public final class ItemHabitCoachBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icDone2;

  @NonNull
  public final TextView tvBenefits;

  private ItemHabitCoachBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icDone2, @NonNull TextView tvBenefits) {
    this.rootView = rootView;
    this.icDone2 = icDone2;
    this.tvBenefits = tvBenefits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitCoachBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitCoachBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the new root rather than parent, while parent
    // still supplies layout params; attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_habit_coach_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitCoachBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id at the first view not found, checked
    // in the order ic_done_2 then tv_benefits.
    missingId: {
      id = R.id.ic_done_2;
      ImageView icDone2 = ViewBindings.findChildViewById(rootView, id);
      if (icDone2 == null) {
        break missingId;
      }

      id = R.id.tv_benefits;
      TextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHabitCoachBenefitBinding((ConstraintLayout) rootView, icDone2, tvBenefits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
