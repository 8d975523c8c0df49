/*
 * Gives typed access to the dialog_app_rating layout: a LinearLayout root with a
 * RoundedIconButton, an ImageView and a TextView. inflate creates the tree, optionally attaches it
 * to a parent, and passes the root to bind. bind looks up three ids in order and throws
 * NullPointerException naming the first absent one. The llBottomSheet field is not looked up at
 * all; it is the root itself.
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

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogAppRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedIconButton btnRateOnPlaystore;

  @NonNull
  public final ImageView ivRatingMascot;

  /**
   * Refers to the same object as getRoot(), since bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final TextView tvReviewLater;

  private DialogAppRatingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedIconButton btnRateOnPlaystore, @NonNull ImageView ivRatingMascot,
      @NonNull LinearLayout llBottomSheet, @NonNull TextView tvReviewLater) {
    this.rootView = rootView;
    this.btnRateOnPlaystore = btnRateOnPlaystore;
    this.ivRatingMascot = ivRatingMascot;
    this.llBottomSheet = llBottomSheet;
    this.tvReviewLater = tvReviewLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the returned view is the layout root that bind expects, even when
    // a parent is given for layout params.
    View root = inflater.inflate(R.layout.dialog_app_rating, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_rate_on_playstore;
      RoundedIconButton btnRateOnPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (btnRateOnPlaystore == null) {
        break missingId;
      }

      id = R.id.iv_rating_mascot;
      ImageView ivRatingMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingMascot == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so this step cannot fail and does not change id. A
      // failing tv_review_later lookup after it is therefore still reported correctly.
      LinearLayout llBottomSheet = (LinearLayout) rootView;

      id = R.id.tv_review_later;
      TextView tvReviewLater = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLater == null) {
        break missingId;
      }

      // Both casts of rootView throw ClassCastException if the root is not a LinearLayout.
      return new DialogAppRatingBinding((LinearLayout) rootView, btnRateOnPlaystore, ivRatingMascot,
          llBottomSheet, tvReviewLater);
    }
    // Example: with btn_rate_on_playstore present and iv_rating_mascot absent, the message ends
    // with id/iv_rating_mascot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
