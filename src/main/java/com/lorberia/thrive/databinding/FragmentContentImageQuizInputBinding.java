/*
 * Binds the fragment_content_image_quiz_input layout, rooted at a ConstraintLayout, to typed
 * fields. The fields cover a MaterialCardView, an EditText, an ImageView, an ImageLoaderView and
 * three TextViews. Inflation goes through either inflate overload into bind. bind finds each of
 * the seven children by id in the order written and builds the binding only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;

public final class FragmentContentImageQuizInputBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to ConstraintLayout when the binding
   * is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvActionButton;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageLoaderView ivContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQuestion;

  private FragmentContentImageQuizInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvActionButton, @NonNull EditText etAnswer, @NonNull TextView hint,
      @NonNull ImageView ivCheck, @NonNull ImageLoaderView ivContent, @NonNull TextView tvContent,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.cvActionButton = cvActionButton;
    this.etAnswer = etAnswer;
    this.hint = hint;
    this.ivCheck = ivCheck;
    this.ivContent = ivContent;
    this.tvContent = tvContent;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentImageQuizInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container resolves the root's layout params and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentImageQuizInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes inflate return this layout's root instead of
    // parent, so bind always receives the right view. Attaching happens afterwards only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_content_image_quiz_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All seven lookups must succeed. The cast of the root to ConstraintLayout comes last, inside
   * the constructor call, so a wrong root type surfaces only after every child has been found.
   */
  @NonNull
  public static FragmentContentImageQuizInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.cv_action_button;
      MaterialCardView cvActionButton = ViewBindings.findChildViewById(rootView, id);
      if (cvActionButton == null) {
        break missingId;
      }

      id = R.id.et_answer;
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The search is limited to views under rootView, so an iv_content id used in other layouts
      // does not interfere as long as this tree holds its own.
      id = R.id.iv_content;
      ImageLoaderView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new FragmentContentImageQuizInputBinding((ConstraintLayout) rootView, cvActionButton,
          etAnswer, hint, ivCheck, ivContent, tvContent, tvQuestion);
    }
    // Only reached by a break, when id still names the failed lookup. For example, a tree without
    // et_answer produces a message naming that entry, and hint through tv_question are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
