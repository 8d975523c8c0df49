/*
 * Binds the fragment_content_text_quiz layout, a NestedScrollView root with a RoundedIconButton, a
 * RecyclerView and a TextView, to final fields. inflate and bind follow the same path as the other
 * content bindings: inflate, optionally add to a parent, then resolve each required id.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class FragmentContentTextQuizBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundedIconButton btnAction;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final TextView tvHeader;

  private FragmentContentTextQuizBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundedIconButton btnAction, @NonNull RecyclerView rvQuestions,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.rvQuestions = rvQuestions;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentTextQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentTextQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater; a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.fragment_content_text_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentTextQuizBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // The checks go btn_action, rv_questions, tv_header. For example, if rv_questions is absent,
    // tv_header is never searched and the message names rv_questions.
    missingId: {
      id = R.id.btn_action;
      RoundedIconButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or the cast throws even when all three children
      // exist.
      return new FragmentContentTextQuizBinding((NestedScrollView) rootView, btnAction, rvQuestions,
          tvHeader);
    }
    // The id kept from the break is turned into a name like package:id/tv_header for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
