/*
 * Gives typed access to a quiz layout whose root is a NestedScrollView and which holds an action
 * button, a list of choices, a question and its sub-header. Each inflate overload inflates the
 * layout and then calls bind, which must find all four children before it builds the instance.
 * bind also works on a view inflated by other code.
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

/**
 * Instances come only from bind, so every public field is non-null once a caller holds one.
 */
public final class FragmentContentQuizBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundedIconButton btnAction;

  @NonNull
  public final RecyclerView rvChoices;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionSubHeader;

  private FragmentContentQuizBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundedIconButton btnAction, @NonNull RecyclerView rvChoices,
      @NonNull TextView tvQuestion, @NonNull TextView tvQuestionSubHeader) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.rvChoices = rvChoices;
    this.tvQuestion = tvQuestion;
    this.tvQuestionSubHeader = tvQuestionSubHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no container layout params.
    return FragmentContentQuizBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here. Adding the view to the parent happens only through the
    // explicit addView below, and bind then runs on the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_content_quiz, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return FragmentContentQuizBinding.bind(root);
  }

  @NonNull
  public static FragmentContentQuizBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order btn_action, rv_choices, tv_question, tv_question_sub_header. When
    // several views are absent, only the first of these in that order is reported.
    missingId: {
      id = R.id.btn_action;
      // The lookup returns a generic view. If a view with this id has a different class, the
      // assignment throws ClassCastException rather than reaching the missing-id path.
      RoundedIconButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.rv_choices;
      RecyclerView rvChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvChoices == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_sub_header;
      TextView tvQuestionSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSubHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView, even after all four
      // lookups succeed.
      return new FragmentContentQuizBinding((NestedScrollView) rootView, btnAction, rvChoices,
          tvQuestion, tvQuestionSubHeader);
    }
    // Converts the id left by the failed step into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
