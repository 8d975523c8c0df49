/*
 * Gives typed access to the dialog_frag_nursery_carousel layout. Its ConstraintLayout root holds a
 * LinearLayout, a GameView, a ViewPager2, an ImageView and two TextViews. inflate builds the tree,
 * attaches it when asked, and hands the root to bind. bind resolves six ids in a fixed order and
 * constructs the binding only when all six are found. Otherwise it throws NullPointerException
 * naming the first id that is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lorberia.thrive.R;
import com.lorberia.thrive.screens.home.game.gamearea.GameView;

public final class DialogFragNurseryCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id is R.id.errorLayout, in camel case unlike the other ids here, so a rename in the layout
   * must keep that exact entry name.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final ImageView ivAddedImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView tvAddedDesc;

  @NonNull
  public final TextView tvAddedTitle;

  private DialogFragNurseryCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull GameView gameView,
      @NonNull ImageView ivAddedImage, @NonNull ViewPager2 pager, @NonNull TextView tvAddedDesc,
      @NonNull TextView tvAddedTitle) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.gameView = gameView;
    this.ivAddedImage = ivAddedImage;
    this.pager = pager;
    this.tvAddedDesc = tvAddedDesc;
    this.tvAddedTitle = tvAddedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragNurseryCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragNurseryCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the result is the ConstraintLayout root bind expects, not parent.
    View root = inflater.inflate(R.layout.dialog_frag_nursery_carousel, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragNurseryCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order of checks: errorLayout, game_view, iv_added_image, pager, tv_added_desc,
      // tv_added_title; the first failure decides the reported id.
      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.game_view;
      // The generic return type is bound by this assignment. If the view with this id is not a
      // GameView, a ClassCastException is thrown here instead of the missing-id exception.
      GameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.iv_added_image;
      ImageView ivAddedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddedImage == null) {
        break missingId;
      }

      id = R.id.pager;
      // The same applies here: the view must be a ViewPager2, not another pager class.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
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

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new DialogFragNurseryCarouselBinding((ConstraintLayout) rootView, errorLayout,
          gameView, ivAddedImage, pager, tvAddedDesc, tvAddedTitle);
    }
    // Example: if errorLayout is present and game_view is absent, id still holds R.id.game_view
    // and the message ends with id/game_view. The four later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
