/*
 * Binds a feedback question item: a LinearLayout root holding a question text and a
 * FeedbackFormMultiSelectView. The inflate overloads hand the new root to bind, which casts the
 * root first and then looks up the two children, throwing on the first one absent. The holder
 * keeps only these final references.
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
import com.lorberia.thrive.common.ui.view.feedback.FeedbackFormMultiSelectView;

public final class ItemFeedbackFormMultiselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate view: bind stores the root here, so container and getRoot return one object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FeedbackFormMultiSelectView customMultiselect;

  @NonNull
  public final TextView tvQuestion;

  private ItemFeedbackFormMultiselectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull FeedbackFormMultiSelectView customMultiselect, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.container = container;
    this.customMultiselect = customMultiselect;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackFormMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackFormMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the item root; with attachToRoot true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_feedback_form_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackFormMultiselectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view reports its own resource name.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of the wrong type throws ClassCastException
      // before any missing child is reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.custom_multiselect;
      FeedbackFormMultiSelectView customMultiselect = ViewBindings.findChildViewById(rootView, id);
      if (customMultiselect == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ItemFeedbackFormMultiselectBinding((LinearLayout) rootView, container,
          customMultiselect, tvQuestion);
    }
    // If the multi-select view is present but tv_question is not, id was last set to
    // R.id.tv_question and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
