/*
 * Turns the activity_create_account layout into typed fields for the continue button, the name
 * field, the back arrow and the creation progress bar. The one-argument inflate passes no parent
 * and no attach; both overloads end in bind. bind checks the four ids in declaration order and
 * throws on the first one missing, so every returned binding has all its views set.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * View holder for R.layout.activity_create_account. Each public field matches one R.id lookup in
 * bind.
 */
public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view of another class under btn_continue causes a ClassCastException when the generic lookup
   * result is assigned.
   */
  @NonNull
  public final RoundedIconButton btnContinue;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ProgressBar pbCreation;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private ActivityCreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnContinue, @NonNull EditText etName,
      @NonNull ImageView ivBackButton, @NonNull ProgressBar pbCreation) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etName = etName;
    this.ivBackButton = ivBackButton;
    this.pbCreation = pbCreation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root's layout_ attributes are not applied, and the
    // root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root instead of the parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of the lookup that failed.
    int id;
    missingId: {
      id = R.id.btn_continue;
      RoundedIconButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.pb_creation;
      ProgressBar pbCreation = ViewBindings.findChildViewById(rootView, id);
      if (pbCreation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root class throws
      // ClassCastException here.
      return new ActivityCreateAccountBinding((ConstraintLayout) rootView, btnContinue, etName,
          ivBackButton, pbCreation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first view that is missing, such as
    // "com.lorberia.thrive:id/et_name".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
