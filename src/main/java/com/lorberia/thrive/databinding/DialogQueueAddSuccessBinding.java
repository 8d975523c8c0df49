/*
 * Binds the dialog_queue_add_success layout, whose RelativeLayout root holds a back button, two
 * images, two LinearLayout containers and five text views, to typed public fields. The inflate
 * overloads create the tree and pass it to bind. bind resolves each of the ten children by id, in
 * field order, and returns the binding only when all are present. On the first missing child it
 * leaves the labelled block and throws a NullPointerException carrying that child's resource name,
 * so callers never see a partly filled binding.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogQueueAddSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedIconButton btnBack;

  @NonNull
  public final ImageView ivAddConfirmImage;

  @NonNull
  public final ImageView ivAddedImage;

  /**
   * Required like every other child; bind fails if no view below the root carries this id.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llTreeDetails;

  @NonNull
  public final TextView tvAddConfirmCost;

  @NonNull
  public final TextView tvAddConfirmDesc;

  @NonNull
  public final TextView tvAddConfirmTree;

  @NonNull
  public final TextView tvAddedDesc;

  @NonNull
  public final TextView tvAddedTitle;

  /**
   * Private; only bind calls it, after all ten lookups have succeeded, so every argument is
   * non-null.
   */
  private DialogQueueAddSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedIconButton btnBack, @NonNull ImageView ivAddConfirmImage,
      @NonNull ImageView ivAddedImage, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llTreeDetails, @NonNull TextView tvAddConfirmCost,
      @NonNull TextView tvAddConfirmDesc, @NonNull TextView tvAddConfirmTree,
      @NonNull TextView tvAddedDesc, @NonNull TextView tvAddedTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAddConfirmImage = ivAddConfirmImage;
    this.ivAddedImage = ivAddedImage;
    this.linearLayout3 = linearLayout3;
    this.llTreeDetails = llTreeDetails;
    this.tvAddConfirmCost = tvAddConfirmCost;
    this.tvAddConfirmDesc = tvAddConfirmDesc;
    this.tvAddConfirmTree = tvAddConfirmTree;
    this.tvAddedDesc = tvAddedDesc;
    this.tvAddedTitle = tvAddedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent. Attaching is done
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_queue_add_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueAddSuccessBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Order matters for the message: a null result breaks out at once, so if both iv_added_image
    // and tv_added_title are absent, only iv_added_image is named.
    missingId: {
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

      id = R.id.iv_added_image;
      ImageView ivAddedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddedImage == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_tree_details;
      LinearLayout llTreeDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTreeDetails == null) {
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

      id = R.id.tv_added_desc;
      TextView tvAddedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedDesc == null) {
        break missingId;
      }

      id = R.id.tv_added_title;
      TextView tvAddedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here.
      return new DialogQueueAddSuccessBinding((RelativeLayout) rootView, btnBack,
          ivAddConfirmImage, ivAddedImage, linearLayout3, llTreeDetails, tvAddConfirmCost,
          tvAddConfirmDesc, tvAddConfirmTree, tvAddedDesc, tvAddedTitle);
    }
    // id still holds the lookup that failed. getResourceName turns it into a package-qualified
    // name, such as one ending in id/tv_added_desc, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
