/*
 * Binds a layout that is inflated straight into a parent supplied by the caller: inflate adds its
 * views to parent and then binds with parent as the root. getRoot therefore returns the parent,
 * typed only as View. bind requires one RecyclerView child and throws, naming its id, when it is
 * absent.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ViewFeedbackFormMultiselectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvChips;

  private ViewFeedbackFormMultiselectBinding(@NonNull View rootView,
      @NonNull RecyclerView rvChips) {
    this.rootView = rootView;
    this.rvChips = rvChips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackFormMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because the two-argument inflate attaches only when it is given a parent,
    // and bind then reads from parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, with a non-null parent, it is parent itself.
    inflater.inflate(R.layout.view_feedback_form_multiselect, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeedbackFormMultiselectBinding bind(@NonNull View rootView) {
    int id = R.id.rv_chips;
    RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
    if (rvChips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewFeedbackFormMultiselectBinding(rootView, rvChips);
  }
}
