/*
 * Binds a rating question item: a LinearLayout root containing a FeedbackFormRatingView and a
 * question text. The inflate overloads load the layout and hand its root to bind, which casts the
 * root, finds the two children in order and either builds the holder or throws naming the first
 * absent id. Fields are final once the private constructor runs.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.feedback.FeedbackFormRatingView;

public final class ItemFeedbackFormRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root again under another name, since bind casts rootView for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FeedbackFormRatingView rating;

  @NonNull
  public final TextView tvQuestion;

  private ItemFeedbackFormRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FeedbackFormRatingView rating,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.container = container;
    this.rating = rating;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackFormRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackFormRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the item root, which bind requires; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.item_feedback_form_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackFormRatingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view reports its own resource name.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      // Resolved before tv_question, so a layout missing both reports rating.
      id = R.id.rating;
      FeedbackFormRatingView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ItemFeedbackFormRatingBinding((LinearLayout) rootView, container, rating,
          tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
