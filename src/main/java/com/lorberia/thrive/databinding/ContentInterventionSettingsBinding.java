/*
 * Binds the content_intervention_settings layout: a ConstraintLayout root with one RecyclerView
 * child. inflate builds the tree and passes it to bind. bind finds the RecyclerView by id, throws
 * if it is absent, and otherwise returns a holder of the two views.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ContentInterventionSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView interventionSettingsRecyclerView;

  private ContentInterventionSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView interventionSettingsRecyclerView) {
    this.rootView = rootView;
    this.interventionSettingsRecyclerView = interventionSettingsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInterventionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInterventionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at inflation; attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_intervention_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInterventionSettingsBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when the block is left by break, id is always
    // interventionSettingsRecyclerView.
    missingId: {
      id = R.id.interventionSettingsRecyclerView;
      RecyclerView interventionSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (interventionSettingsRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // the child was found.
      return new ContentInterventionSettingsBinding((ConstraintLayout) rootView,
          interventionSettingsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
