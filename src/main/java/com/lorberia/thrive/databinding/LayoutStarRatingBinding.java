/*
 * Gives typed access to the views in R.layout.layout_star_rating: a ConstraintLayout root holding
 * a submit Button, a RatingBar and a title TextView. Both inflate methods create the tree and pass
 * it to bind. bind looks up the three children in order and throws a NullPointerException that
 * names the first one absent.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class LayoutStarRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final TextView tvRatingTitle;

  private LayoutStarRatingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull RatingBar rbRating, @NonNull TextView tvRatingTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rbRating = rbRating;
    this.tvRatingTitle = tvRatingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root for bind; when asked, attaching
    // is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_star_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarRatingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: with btn_submit and rb_rating present but tv_rating_title absent, the third check
    // breaks with id = R.id.tv_rating_title, and the thrown message ends with that entry name.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rb_rating;
      RatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new LayoutStarRatingBinding((ConstraintLayout) rootView, btnSubmit, rbRating,
          tvRatingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
