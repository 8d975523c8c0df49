/*
 * Gives typed access to the item_user_review layout, which has a ConstraintLayout root and ten
 * child views: five image views, a divider view, a linear layout and three text views. The inflate
 * overloads build the tree and then call bind. bind looks up each view by id in a fixed order and
 * throws a NullPointerException that names the first id it cannot find. When every view is found,
 * all of them go to the private constructor, so no field of an instance is null.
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

public final class ItemUserReviewBinding implements ViewBinding {
  /**
   * Root of the layout, handed out only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivImg1 through ivImg5 are looked up in numeric order, so a gap among them is reported by the
   * lowest missing number.
   */
  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivImg4;

  @NonNull
  public final ImageView ivImg5;

  @NonNull
  public final View viewHr;

  @NonNull
  public final LinearLayout vpLl;

  @NonNull
  public final TextView vpTvDesc;

  @NonNull
  public final TextView vpTvHeading;

  @NonNull
  public final TextView vpTvUser;

  /**
   * The arguments follow the lookup order in bind; only bind calls this, after all ten lookups
   * have succeeded.
   */
  private ItemUserReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull ImageView ivImg4,
      @NonNull ImageView ivImg5, @NonNull View viewHr, @NonNull LinearLayout vpLl,
      @NonNull TextView vpTvDesc, @NonNull TextView vpTvHeading, @NonNull TextView vpTvUser) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.ivImg5 = ivImg5;
    this.viewHr = viewHr;
    this.vpLl = vpLl;
    this.vpTvDesc = vpTvDesc;
    this.vpTvHeading = vpTvHeading;
    this.vpTvUser = vpTvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while the false flag defers
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.item_user_review, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first records its id, so a break leaves id naming the absent view. If iv_img3
    // and vp_tv_user are both missing, for example, only iv_img3 is reported, because it is
    // checked first.
    missingId: {
      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.iv_img4;
      ImageView ivImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg4 == null) {
        break missingId;
      }

      id = R.id.iv_img5;
      ImageView ivImg5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg5 == null) {
        break missingId;
      }

      id = R.id.view_hr;
      View viewHr = ViewBindings.findChildViewById(rootView, id);
      if (viewHr == null) {
        break missingId;
      }

      id = R.id.vp_ll;
      LinearLayout vpLl = ViewBindings.findChildViewById(rootView, id);
      if (vpLl == null) {
        break missingId;
      }

      id = R.id.vp_tv_desc;
      TextView vpTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (vpTvDesc == null) {
        break missingId;
      }

      id = R.id.vp_tv_heading;
      TextView vpTvHeading = ViewBindings.findChildViewById(rootView, id);
      if (vpTvHeading == null) {
        break missingId;
      }

      id = R.id.vp_tv_user;
      TextView vpTvUser = ViewBindings.findChildViewById(rootView, id);
      if (vpTvUser == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here even when every child was found.
      return new ItemUserReviewBinding((ConstraintLayout) rootView, ivImg1, ivImg2, ivImg3, ivImg4,
          ivImg5, viewHr, vpLl, vpTvDesc, vpTvHeading, vpTvUser);
    }
    // The numeric id becomes a name of the form package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
