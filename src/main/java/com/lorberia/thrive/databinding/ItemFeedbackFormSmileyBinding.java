/*
 * Binds a smiley question item: a LinearLayout root with a SmileRating from the imported
 * smilerating library and a question text. Inflation passes the root to bind, which casts it,
 * looks up the rating control and then the question text, and throws on the first one missing;
 * otherwise the holder is built with final fields.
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

import com.hsalf.smilerating.SmileRating;
import com.lorberia.thrive.R;

public final class ItemFeedbackFormSmileyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, cast from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SmileRating smileRating;

  @NonNull
  public final TextView tvQuestion;

  private ItemFeedbackFormSmileyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull SmileRating smileRating,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.container = container;
    this.smileRating = smileRating;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackFormSmileyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackFormSmileyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens below so bind always
    // receives the item root.
    View root = inflater.inflate(R.layout.item_feedback_form_smiley, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackFormSmileyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view reports its own resource name.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.smile_rating;
      SmileRating smileRating = ViewBindings.findChildViewById(rootView, id);
      if (smileRating == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ItemFeedbackFormSmileyBinding((LinearLayout) rootView, container, smileRating,
          tvQuestion);
    }
    // With smile_rating found but tv_question absent, id still holds R.id.tv_question, so the
    // message names it; getResourceName resolves the id against the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
