/*
 * Wraps the view tree of the feedback rating layout, a LinearLayout root holding five
 * ImageButtons, and exposes them as fields so callers can wire them without their own lookups.
 * Both inflate overloads build the tree and pass it to bind. bind finds each button by ID in a
 * fixed order and either returns a binding or throws, naming the first ID it could not find.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ViewFeedbackFormRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton rating1;

  @NonNull
  public final ImageButton rating2;

  @NonNull
  public final ImageButton rating3;

  @NonNull
  public final ImageButton rating4;

  @NonNull
  public final ImageButton rating5;

  private ViewFeedbackFormRatingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton rating1, @NonNull ImageButton rating2, @NonNull ImageButton rating3,
      @NonNull ImageButton rating4, @NonNull ImageButton rating5) {
    this.rootView = rootView;
    this.rating1 = rating1;
    this.rating2 = rating2;
    this.rating3 = rating3;
    this.rating4 = rating4;
    this.rating5 = rating5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackFormRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackFormRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and the value
    // handed to bind stays the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.view_feedback_form_rating, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackFormRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the missing ID. If
    // rating_3 is absent, the message below names rating_3 and rating_4 and rating_5 are never
    // searched.
    missingId: {
      id = R.id.rating_1;
      ImageButton rating1 = ViewBindings.findChildViewById(rootView, id);
      if (rating1 == null) {
        break missingId;
      }

      id = R.id.rating_2;
      ImageButton rating2 = ViewBindings.findChildViewById(rootView, id);
      if (rating2 == null) {
        break missingId;
      }

      id = R.id.rating_3;
      ImageButton rating3 = ViewBindings.findChildViewById(rootView, id);
      if (rating3 == null) {
        break missingId;
      }

      id = R.id.rating_4;
      ImageButton rating4 = ViewBindings.findChildViewById(rootView, id);
      if (rating4 == null) {
        break missingId;
      }

      id = R.id.rating_5;
      ImageButton rating5 = ViewBindings.findChildViewById(rootView, id);
      if (rating5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ViewFeedbackFormRatingBinding((LinearLayout) rootView, rating1, rating2, rating3,
          rating4, rating5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
