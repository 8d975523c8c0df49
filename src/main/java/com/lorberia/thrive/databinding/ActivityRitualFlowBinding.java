/*
 * Binds the ritual flow layout, a LinearLayout containing a fragment holder and a flow navigation
 * header, each exposed as its own nested binding. bind finds the two included views by id and
 * binds each through its binding class. It also exposes the root itself as llRv.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

/**
 * Obtainable only through bind, because the constructor is private.
 */
@SuppressWarnings("unused")
public final class ActivityRitualFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentFragmentHolderBinding contentFragmentHolder;

  @NonNull
  public final FlowNavigationHeaderBinding flowNavigationHeader;

  /**
   * The root view under another name; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout llRv;

  private ActivityRitualFlowBinding(@NonNull LinearLayout rootView,
      @NonNull ContentFragmentHolderBinding contentFragmentHolder,
      @NonNull FlowNavigationHeaderBinding flowNavigationHeader, @NonNull LinearLayout llRv) {
    this.rootView = rootView;
    this.contentFragmentHolder = contentFragmentHolder;
    this.flowNavigationHeader = flowNavigationHeader;
    this.llRv = llRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRitualFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRitualFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it below.
    View root = inflater.inflate(R.layout.activity_ritual_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRitualFlowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // Only two lookups happen. After a break, id names whichever of content_fragment_holder or
    // flow_navigation_header was found absent first.
    missingId: {
      id = R.id.content_fragment_holder;
      View contentFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentFragmentHolder == null) {
        break missingId;
      }
      // The nested bind runs immediately, so an exception from it propagates before the header is
      // even looked up.
      ContentFragmentHolderBinding binding_contentFragmentHolder = ContentFragmentHolderBinding.bind(contentFragmentHolder);

      id = R.id.flow_navigation_header;
      View flowNavigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (flowNavigationHeader == null) {
        break missingId;
      }
      FlowNavigationHeaderBinding binding_flowNavigationHeader = FlowNavigationHeaderBinding.bind(flowNavigationHeader);

      // There is no lookup and no null check here: llRv is the root cast to LinearLayout, and a
      // different root type throws ClassCastException.
      LinearLayout llRv = (LinearLayout) rootView;

      return new ActivityRitualFlowBinding((LinearLayout) rootView, binding_contentFragmentHolder,
          binding_flowNavigationHeader, llRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
