/*
 * Binds the dialog_queue_add_confirm layout: a LinearLayout root holding add and back
 * RoundedIconButtons, an image, and cost, description and tree text views. Callers either inflate
 * the layout, which hands the fresh tree to bind, or call bind on a tree they already have. bind
 * resolves the six children by id in declaration order. It returns a binding with every field
 * non-null, or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogQueueAddConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedIconButton btnAdd;

  @NonNull
  public final RoundedIconButton btnBack;

  @NonNull
  public final ImageView ivAddConfirmImage;

  @NonNull
  public final TextView tvAddConfirmCost;

  @NonNull
  public final TextView tvAddConfirmDesc;

  @NonNull
  public final TextView tvAddConfirmTree;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogQueueAddConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedIconButton btnAdd, @NonNull RoundedIconButton btnBack,
      @NonNull ImageView ivAddConfirmImage, @NonNull TextView tvAddConfirmCost,
      @NonNull TextView tvAddConfirmDesc, @NonNull TextView tvAddConfirmTree) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.ivAddConfirmImage = ivAddConfirmImage;
    this.tvAddConfirmCost = tvAddConfirmCost;
    this.tvAddConfirmDesc = tvAddConfirmDesc;
    this.tvAddConfirmTree = tvAddConfirmTree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueAddConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueAddConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root. The optional addView afterwards
    // does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_queue_add_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueAddConfirmBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Views are searched in declaration order and a null ends the block at once, so only the first
    // gap is reported: with tv_add_confirm_cost and tv_add_confirm_tree both missing, the message
    // names tv_add_confirm_cost.
    missingId: {
      id = R.id.btn_add;
      RoundedIconButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RoundedIconButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_add_confirm_image;
      ImageView ivAddConfirmImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddConfirmImage == null) {
        break missingId;
      }

      id = R.id.tv_add_confirm_cost;
      TextView tvAddConfirmCost = ViewBindings.findChildViewById(rootView, id);
      if (tvAddConfirmCost == null) {
        break missingId;
      }

      id = R.id.tv_add_confirm_desc;
      TextView tvAddConfirmDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddConfirmDesc == null) {
        break missingId;
      }

      id = R.id.tv_add_confirm_tree;
      TextView tvAddConfirmTree = ViewBindings.findChildViewById(rootView, id);
      if (tvAddConfirmTree == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogQueueAddConfirmBinding((LinearLayout) rootView, btnAdd, btnBack,
          ivAddConfirmImage, tvAddConfirmCost, tvAddConfirmDesc, tvAddConfirmTree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
