/*
 * Binds the content-flow screen: the ConstraintLayout root, four guidelines, a fragment container
 * and two included sub-layouts, each wrapped in its own binding class. inflate expands
 * R.layout.activity_content_flow and calls bind, which walks the ids in a fixed order and binds
 * each include as soon as its view is found. It throws a NullPointerException naming the first id
 * it cannot resolve, so a caller holds either every view or none.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ActivityContentFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under R.id.fragment_holder, so the views inside that include are reached
   * through this nested binding rather than through this class.
   */
  @NonNull
  public final ContentFragmentHolderBinding fragmentHolder;

  @NonNull
  public final Guideline guidelineParentBottom;

  @NonNull
  public final Guideline guidelineParentLeft;

  @NonNull
  public final Guideline guidelineParentRight;

  @NonNull
  public final Guideline guidelineParentTop;

  @NonNull
  public final LinearLayout llFragmentContainer;

  /**
   * This is the same object as rootView; bind fills it with a cast, not an id lookup.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final FlowNavigationHeaderBinding navigationHeader;

  private ActivityContentFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentFragmentHolderBinding fragmentHolder,
      @NonNull Guideline guidelineParentBottom, @NonNull Guideline guidelineParentLeft,
      @NonNull Guideline guidelineParentRight, @NonNull Guideline guidelineParentTop,
      @NonNull LinearLayout llFragmentContainer, @NonNull ConstraintLayout llRoot,
      @NonNull FlowNavigationHeaderBinding navigationHeader) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.guidelineParentBottom = guidelineParentBottom;
    this.guidelineParentLeft = guidelineParentLeft;
    this.guidelineParentRight = guidelineParentRight;
    this.guidelineParentTop = guidelineParentTop;
    this.llFragmentContainer = llFragmentContainer;
    this.llRoot = llRoot;
    this.navigationHeader = navigationHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and addView below does the attach. parent must
    // therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_content_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentFlowBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_holder;
      View fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }
      // ContentFragmentHolderBinding.bind runs before the guidelines are checked, so it runs even
      // when a later lookup fails. Any exception it throws for its own views leaves bind directly
      // instead of going through the missing-id message below.
      ContentFragmentHolderBinding binding_fragmentHolder = ContentFragmentHolderBinding.bind(fragmentHolder);

      id = R.id.guideline_parent_bottom;
      Guideline guidelineParentBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineParentBottom == null) {
        break missingId;
      }

      id = R.id.guideline_parent_left;
      Guideline guidelineParentLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineParentLeft == null) {
        break missingId;
      }

      id = R.id.guideline_parent_right;
      Guideline guidelineParentRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineParentRight == null) {
        break missingId;
      }

      id = R.id.guideline_parent_top;
      Guideline guidelineParentTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineParentTop == null) {
        break missingId;
      }

      id = R.id.ll_fragment_container;
      LinearLayout llFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentContainer == null) {
        break missingId;
      }

      // No id is assigned here, so a wrong root type shows up as a ClassCastException rather than
      // as a missing-view message.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.navigation_header;
      View navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }
      // The header is the last lookup, so its binding is built only after every other view has
      // been found.
      FlowNavigationHeaderBinding binding_navigationHeader = FlowNavigationHeaderBinding.bind(navigationHeader);

      return new ActivityContentFlowBinding((ConstraintLayout) rootView, binding_fragmentHolder,
          guidelineParentBottom, guidelineParentLeft, guidelineParentRight, guidelineParentTop,
          llFragmentContainer, llRoot, binding_navigationHeader);
    }
    // For example, if ll_fragment_container is missing, id still holds that id and the message
    // names it, while the header is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
