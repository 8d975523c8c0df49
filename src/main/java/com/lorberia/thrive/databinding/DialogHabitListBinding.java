/*
 * Gives typed access to the dialog_habit_list layout: a LinearLayout root containing an EditText,
 * a nested LinearLayout, a RecyclerView and two TextViews. inflate builds the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up five ids in order and throws
 * NullPointerException naming the first one not found. Unlike the app-rating binding,
 * llBottomSheet here is a child found by id, not the root.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class DialogHabitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * A separate view from getRoot(), resolved by R.id.ll_bottom_sheet inside the root.
   */
  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final RecyclerView rvRecommendation;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvHabitListSubTitle;

  private DialogHabitListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout llBottomSheet, @NonNull RecyclerView rvRecommendation,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvHabitListSubTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llBottomSheet = llBottomSheet;
    this.rvRecommendation = rvRecommendation;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHabitListSubTitle = tvHabitListSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is this layout's own root and bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.dialog_habit_list, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabitListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      // If the layout's root itself carried ll_bottom_sheet rather than a child, bind would fail
      // at this step.
      LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.rv_recommendation;
      RecyclerView rvRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendation == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_habit_list_sub_title;
      TextView tvHabitListSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitListSubTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogHabitListBinding((LinearLayout) rootView, etSearch, llBottomSheet,
          rvRecommendation, tvDialogTitle, tvHabitListSubTitle);
    }
    // Example: with et_search present but ll_bottom_sheet absent, the message ends with
    // id/ll_bottom_sheet, and the remaining three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
