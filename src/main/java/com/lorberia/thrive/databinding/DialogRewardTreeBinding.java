/*
 * Binds the reward-tree dialog layout, rooted in a ConstraintLayout, to typed fields for a close
 * button, a show button, a list of trees and a title. Either inflate overload inflates
 * R.layout.dialog_reward_tree and passes the root to bind. bind resolves the four children by ID
 * in order and throws on the first missing one; otherwise it calls the private constructor, so
 * every field of an instance is non-null.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogRewardTreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RoundedIconButton btnShow;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTrees;

  @NonNull
  public final TextView tvTitle;

  private DialogRewardTreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull RoundedIconButton btnShow,
      @NonNull RecyclerView rvTrees, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShow = btnShow;
    this.rvTrees = rvTrees;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout params and returns
    // the root itself; the root is attached below only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_reward_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardTreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_show;
      RoundedIconButton btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.rv_trees;
      RecyclerView rvTrees = ViewBindings.findChildViewById(rootView, id);
      if (rvTrees == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRewardTreeBinding((ConstraintLayout) rootView, btnClose, btnShow, rvTrees,
          tvTitle);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null; for
    // example, a layout without rv_trees yields a message ending in id/rv_trees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
