/*
 * Gives typed access to the flow_navigation_header layout, a ConstraintLayout root holding back
 * and cancel ImageViews with their LinearLayout wrappers, a skip TextView, a StepProgressBar, a
 * CustomProgressBar and three TextViews for title, bold title and progress. inflate builds the
 * tree and hands it to bind, which looks up the ten children in a fixed order and builds the
 * binding only once all are found. The first absent child stops the lookup and its ID is named in
 * a NullPointerException. The root is exposed twice, through getRoot and as navigationContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.StepProgressBar;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;

public final class FlowNavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final LinearLayout llBtnBack;

  @NonNull
  public final LinearLayout llBtnCancel;

  /**
   * Same object as rootView; bind assigns the root to it rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout navigationContainer;

  @NonNull
  public final StepProgressBar pbSteps;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextView tvFragmentTitle;

  @NonNull
  public final TextView tvFragmentTitleBold;

  @NonNull
  public final TextView tvProgress;

  private FlowNavigationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCancel, @NonNull TextView btnSkip,
      @NonNull LinearLayout llBtnBack, @NonNull LinearLayout llBtnCancel,
      @NonNull ConstraintLayout navigationContainer, @NonNull StepProgressBar pbSteps,
      @NonNull CustomProgressBar progressBar, @NonNull TextView tvFragmentTitle,
      @NonNull TextView tvFragmentTitleBold, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnSkip = btnSkip;
    this.llBtnBack = llBtnBack;
    this.llBtnCancel = llBtnCancel;
    this.navigationContainer = navigationContainer;
    this.pbSteps = pbSteps;
    this.progressBar = progressBar;
    this.tvFragmentTitle = tvFragmentTitle;
    this.tvFragmentTitleBold = tvFragmentTitleBold;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params; when attachToParent is true, addView
    // attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.flow_navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowNavigationHeaderBinding bind(@NonNull View rootView) {
    // On a missing child, the resource name of its ID is reported.
    int id;
    // Lookups run btn_back, btn_cancel, btn_skip, ll_btn_back, ll_btn_cancel, pb_steps,
    // progress_bar, tv_fragment_title, tv_fragment_title_bold, tv_progress; id is reassigned
    // before each, so with only pb_steps and tv_progress absent the message names pb_steps.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }
      id = R.id.ll_btn_back;
      LinearLayout llBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBack == null) {
        break missingId;
      }
      id = R.id.ll_btn_cancel;
      LinearLayout llBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (llBtnCancel == null) {
        break missingId;
      }
      // Taken from the root by cast rather than lookup, so it cannot miss and leaves id unchanged,
      // though a root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout navigationContainer = (ConstraintLayout) rootView;

      id = R.id.pb_steps;
      StepProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tv_fragment_title;
      TextView tvFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentTitle == null) {
        break missingId;
      }
      id = R.id.tv_fragment_title_bold;
      TextView tvFragmentTitleBold = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentTitleBold == null) {
        break missingId;
      }
      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }
      // Every reference is non-null at this point, matching the @NonNull fields it fills.
      return new FlowNavigationHeaderBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          btnSkip, llBtnBack, llBtnCancel, navigationContainer, pbSteps, progressBar,
          tvFragmentTitle, tvFragmentTitleBold, tvProgress);
    }
    // getResourceName turns the failed ID into its resource name for the message; it throws
    // Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
