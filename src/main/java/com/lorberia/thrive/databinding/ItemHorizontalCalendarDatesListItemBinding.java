/*
 * Gives typed access to the item_horizontal_calendar_dates_list_item layout, whose root is a
 * MaterialCardView. The root is exposed both by getRoot() and as the cardview field. The
 * container, a completion image and a date text are found beneath it by id. bind builds the
 * instance only when all three children exist, and both inflate methods pass through it.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;

public final class ItemHorizontalCalendarDatesListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root returned by getRoot().
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivCompletionStatus;

  @NonNull
  public final TextView tvRoutineDate;

  private ItemHorizontalCalendarDatesListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull LinearLayout container,
      @NonNull ImageView ivCompletionStatus, @NonNull TextView tvRoutineDate) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.container = container;
    this.ivCompletionStatus = ivCompletionStatus;
    this.tvRoutineDate = tvRoutineDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalCalendarDatesListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalCalendarDatesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the card itself, not parent; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_horizontal_calendar_dates_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalCalendarDatesListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root that is not a MaterialCardView throws
      // ClassCastException before any lookup.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // Unlike the root, container is a child here; id is set before each of the three lookups so
      // a break leaves it at the first missing view.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_completionStatus;
      ImageView ivCompletionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCompletionStatus == null) {
        break missingId;
      }

      id = R.id.tv_routineDate;
      TextView tvRoutineDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRoutineDate == null) {
        break missingId;
      }

      return new ItemHorizontalCalendarDatesListItemBinding((MaterialCardView) rootView, cardview,
          container, ivCompletionStatus, tvRoutineDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
