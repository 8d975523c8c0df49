/*
 * Binds the fragment_sapling_dialog layout, exposing the meditate button, the close icon, the tree
 * image and the two tree text views as final fields. inflate builds the tree and passes the root
 * to bind. bind looks up the five children in order and stops at the first one it cannot find,
 * throwing a NullPointerException that carries that view's resource name. With all five present,
 * it casts the root and calls the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Holds the views of fragment_sapling_dialog. The root must be a ConstraintLayout.
 */
public final class FragmentSaplingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnMeditate;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivTree;

  @NonNull
  public final TextView tvTreeDescription;

  @NonNull
  public final TextView tvTreeName;

  /**
   * Private, so bind's lookups are the only way to obtain an instance.
   */
  private FragmentSaplingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnMeditate, @NonNull ImageView ivCross,
      @NonNull ImageView ivTree, @NonNull TextView tvTreeDescription,
      @NonNull TextView tvTreeName) {
    this.rootView = rootView;
    this.btnMeditate = btnMeditate;
    this.ivCross = ivCross;
    this.ivTree = ivTree;
    this.tvTreeDescription = tvTreeDescription;
    this.tvTreeName = tvTreeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaplingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaplingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // addView below then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sapling_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaplingDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error below names the first missing view.
    int id;
    // The sequence is btn_meditate, iv_cross, iv_tree, tv_tree_description, tv_tree_name. A
    // missing iv_cross means neither of the image or text views after it is searched.
    missingId: {
      id = R.id.btn_meditate;
      // The generic lookup casts to RoundedIconButton, so a differently typed view with this id
      // throws ClassCastException here.
      RoundedIconButton btnMeditate = ViewBindings.findChildViewById(rootView, id);
      if (btnMeditate == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_tree;
      ImageView ivTree = ViewBindings.findChildViewById(rootView, id);
      if (ivTree == null) {
        break missingId;
      }

      id = R.id.tv_tree_description;
      TextView tvTreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTreeDescription == null) {
        break missingId;
      }

      id = R.id.tv_tree_name;
      TextView tvTreeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTreeName == null) {
        break missingId;
      }

      // Because the cast follows the lookups, a missing child is reported before a wrong root
      // type.
      return new FragmentSaplingDialogBinding((ConstraintLayout) rootView, btnMeditate, ivCross,
          ivTree, tvTreeDescription, tvTreeName);
    }
    // Converts the first missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
