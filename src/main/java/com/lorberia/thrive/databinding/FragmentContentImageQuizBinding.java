/*
 * Binds the fragment_content_image_quiz layout, whose root is a NestedScrollView, to six typed
 * child fields. The inflate overloads build the tree and delegate to bind. bind resolves each
 * child by id in a fixed order and either constructs the binding or throws, naming the first id it
 * could not find.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class FragmentContentImageQuizBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot. Unlike the other fields, it is private and is
   * never looked up by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundedIconButton btnAction;

  @NonNull
  public final ImageLoaderView ivContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvChoices;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionSubHeader;

  private FragmentContentImageQuizBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundedIconButton btnAction, @NonNull ImageLoaderView ivContent,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvChoices, @NonNull TextView tvQuestion,
      @NonNull TextView tvQuestionSubHeader) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivContent = ivContent;
    this.llRoot = llRoot;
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
  public static FragmentContentImageQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and with no container to resolve its layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentImageQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the returned view as the layout root, which bind
    // requires. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_content_image_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView. That cast happens only in the constructor call after all
   * six lookups succeed, so a missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static FragmentContentImageQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // A missing view breaks out with id still set to its resource id. For example, if rv_choices
    // is absent, the lookups for tv_question and tv_question_sub_header never run and
    // R.id.rv_choices is reported.
    missingId: {
      id = R.id.btn_action;
      RoundedIconButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageLoaderView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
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

      return new FragmentContentImageQuizBinding((NestedScrollView) rootView, btnAction, ivContent,
          llRoot, rvChoices, tvQuestion, tvQuestionSubHeader);
    }
    // getResourceName converts the numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
