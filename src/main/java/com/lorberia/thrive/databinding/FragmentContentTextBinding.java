/*
 * Binds the fragment_content_text layout to typed references to its five required children under a
 * NestedScrollView root. Both inflate methods reach bind, which either returns a complete instance
 * or throws naming the missing view. No instance exists with a null field, because the constructor
 * is private and only bind calls it after checking every lookup.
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

public final class FragmentContentTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, not a separate child.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * This is a LinearLayout found by the rootLL id among the root's descendants, so it is a
   * different object from the NestedScrollView held in rootView.
   */
  @NonNull
  public final LinearLayout rootLL;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  private FragmentContentTextBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout rootLL,
      @NonNull RecyclerView rvActions, @NonNull TextView tvContent,
      @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rootLL = rootLL;
    this.rvActions = rvActions;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so layout attributes on the root that depend on a
    // container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens only through addView, after
    // inflation and before bind.
    View root = inflater.inflate(R.layout.fragment_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentTextBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // Five checks in this order: ll_content, rootLL, rv_actions, tv_content, tv_content_title. The
    // first absent id ends the block, so any later views are not searched.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rootLL;
      LinearLayout rootLL = ViewBindings.findChildViewById(rootView, id);
      if (rootLL == null) {
        break missingId;
      }

      id = R.id.rv_actions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // The NestedScrollView cast fails with ClassCastException for a root of any other type, even
      // if every child was found.
      return new FragmentContentTextBinding((NestedScrollView) rootView, llContent, rootLL,
          rvActions, tvContent, tvContentTitle);
    }
    // Builds the error text from the id that caused the break. For example, a missing rootLL
    // yields a message ending in id/rootLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
