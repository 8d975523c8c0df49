/*
 * Binds the sapling onboarding dialog layout, rooted in a ConstraintLayout, to typed fields for an
 * inner container, a showMe button, a title, a tree image and a tree name. Both inflate overloads
 * inflate R.layout.dialog_sapling_onboarding and pass the root to bind. bind finds each child by
 * its ID and throws on the first one missing; otherwise it builds the instance through the private
 * constructor.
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

public final class DialogSaplingOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by the contianer ID among the root's descendants; the field
   * and the ID share the same spelling, so both change together.
   */
  @NonNull
  public final ConstraintLayout contianer;

  @NonNull
  public final RoundedIconButton showMe;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tree;

  @NonNull
  public final TextView treeName;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check first.
   */
  private DialogSaplingOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contianer, @NonNull RoundedIconButton showMe,
      @NonNull TextView title, @NonNull ImageView tree, @NonNull TextView treeName) {
    this.rootView = rootView;
    this.contianer = contianer;
    this.showMe = showMe;
    this.title = title;
    this.tree = tree;
    this.treeName = treeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaplingOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaplingOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sapling_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaplingOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contianer;
      ConstraintLayout contianer = ViewBindings.findChildViewById(rootView, id);
      if (contianer == null) {
        break missingId;
      }

      // Some IDs here, such as showMe, use camelCase while others use underscores; each lookup
      // must use the ID exactly as the layout declares it.
      id = R.id.showMe;
      RoundedIconButton showMe = ViewBindings.findChildViewById(rootView, id);
      if (showMe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tree;
      ImageView tree = ViewBindings.findChildViewById(rootView, id);
      if (tree == null) {
        break missingId;
      }

      id = R.id.tree_name;
      TextView treeName = ViewBindings.findChildViewById(rootView, id);
      if (treeName == null) {
        break missingId;
      }

      return new DialogSaplingOnboardingBinding((ConstraintLayout) rootView, contianer, showMe,
          title, tree, treeName);
    }
    // The message carries the resource name of the first missing child, so a layout lacking
    // tree_name fails with a message naming tree_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
