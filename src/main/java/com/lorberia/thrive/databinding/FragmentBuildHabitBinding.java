/*
 * Binds the build habit screen, a ConstraintLayout holding a confirm button, a center image and a
 * content block with text. inflate builds fragment_build_habit and calls bind. bind looks up five
 * ids in order and constructs the binding only when all exist; otherwise it throws an exception
 * naming the first missing id. The fields are final and set once, so they stay tied to that one
 * tree.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class FragmentBuildHabitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RoundedIconButton is an app view class; the layout must declare btn_confirm with that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedIconButton btnConfirm;

  @NonNull
  public final ImageView ivCenter;

  /**
   * Both llContent and tvContent1 are looked up from the root, so bind only requires each to exist
   * somewhere below it, not that tv_content1 sits inside ll_content.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvTitle;

  private FragmentBuildHabitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnConfirm, @NonNull ImageView ivCenter,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCenter = ivCenter;
    this.llContent = llContent;
    this.tvContent1 = tvContent1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; the
    // addView below then attaches it only when asked, and a null parent then throws there.
    View root = inflater.inflate(R.layout.fragment_build_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildHabitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking btn_confirm fails here and the message names it, with
      // no other id tried.
      id = R.id.btn_confirm;
      RoundedIconButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every constructor argument is non-null.
      return new FragmentBuildHabitBinding((ConstraintLayout) rootView, btnConfirm, ivCenter,
          llContent, tvContent1, tvTitle);
    }
    // id is left at the failing lookup, for example R.id.tv_content1 when only that view is
    // absent, and its resource name is built from rootView's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
