/*
 * Binds the fragment_edit_name layout, whose root is a ConstraintLayout, to seven required
 * children: a RoundedIconButton, an EditText, an ImageView, two Guidelines, a CustomProgressBar
 * and a TextView. inflate inflates the layout, adds it to the parent only when asked and then
 * calls bind. bind resolves every id before building the instance, so no field is ever null.
 * Unlike the content bindings, the root type here is ConstraintLayout, and getRoot returns it with
 * that type.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class FragmentEditNameBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnEditNameSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBackButton;

  /**
   * Guidelines are views inside the ConstraintLayout and are looked up like any other child, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final CustomProgressBar pbEditName;

  /**
   * Required just like leftGuideline; both are checked by bind.
   */
  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView tvEditNameTitle;

  private FragmentEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnEditNameSave, @NonNull EditText etName,
      @NonNull ImageView ivBackButton, @NonNull Guideline leftGuideline,
      @NonNull CustomProgressBar pbEditName, @NonNull Guideline rightGuideline,
      @NonNull TextView tvEditNameTitle) {
    this.rootView = rootView;
    this.btnEditNameSave = btnEditNameSave;
    this.etName = etName;
    this.ivBackButton = ivBackButton;
    this.leftGuideline = leftGuideline;
    this.pbEditName = pbEditName;
    this.rightGuideline = rightGuideline;
    this.tvEditNameTitle = tvEditNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater. The addView below carries it out instead,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNameBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // Seven checks in this order: btn_edit_name_save, et_name, iv_back_button, left_guideline,
    // pb_edit_name, right_guideline, tv_edit_name_title. If both guidelines are absent, the break
    // happens at left_guideline and only that one is named.
    missingId: {
      id = R.id.btn_edit_name_save;
      RoundedIconButton btnEditNameSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEditNameSave == null) {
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

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.pb_edit_name;
      CustomProgressBar pbEditName = ViewBindings.findChildViewById(rootView, id);
      if (pbEditName == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.tv_edit_name_title;
      TextView tvEditNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNameTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all seven lookups have passed.
      return new FragmentEditNameBinding((ConstraintLayout) rootView, btnEditNameSave, etName,
          ivBackButton, leftGuideline, pbEditName, rightGuideline, tvEditNameTitle);
    }
    // The leftover id becomes a name of the form package:id/entry. For example, a missing et_name
    // gives "Missing required view with ID: package:id/et_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
