/*
 * Gives typed access to the event_view_rounded_button layout: a ConstraintLayout root holding a
 * RoundedIconButton under btn_start and a LinearLayout under ll_btn_start. Both inflate overloads
 * create the tree and pass it to bind, which looks up btn_start then ll_btn_start and, on success,
 * casts the root to ConstraintLayout for the binding.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class EventViewRoundedButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnStart;

  @NonNull
  public final LinearLayout llBtnStart;

  private EventViewRoundedButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnStart, @NonNull LinearLayout llBtnStart) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.llBtnStart = llBtnStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewRoundedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewRoundedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only gives layout params; attachment is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_view_rounded_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewRoundedButtonBinding bind(@NonNull View rootView) {
    // On a missing child, the resource name of its ID is reported.
    int id;
    // A break leaves id at the lookup that failed: with btn_start found and ll_btn_start absent,
    // the exception message ends with the resource name of ll_btn_start.
    missingId: {
      id = R.id.btn_start;
      RoundedIconButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }
      id = R.id.ll_btn_start;
      LinearLayout llBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (llBtnStart == null) {
        break missingId;
      }
      return new EventViewRoundedButtonBinding((ConstraintLayout) rootView, btnStart, llBtnStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
