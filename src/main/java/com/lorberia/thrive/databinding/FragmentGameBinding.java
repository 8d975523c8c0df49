/*
 * Binds the fragment_game layout, a ConstraintLayout root holding a GameView, an ImageView and a
 * CustomProgressBar, to final fields. Callers inflate through inflate, which ends in bind, or call
 * bind on an existing root. bind needs all three ids present and otherwise throws naming the first
 * one missing.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.screens.home.game.gamearea.GameView;

public final class FragmentGameBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final ImageView ivButtonShop;

  @NonNull
  public final CustomProgressBar loader;

  private FragmentGameBinding(@NonNull ConstraintLayout rootView, @NonNull GameView gameView,
      @NonNull ImageView ivButtonShop, @NonNull CustomProgressBar loader) {
    this.rootView = rootView;
    this.gameView = gameView;
    this.ivButtonShop = ivButtonShop;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView instead of the inflater, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // The checks run game_view, iv_button_shop, loader. For example, if only loader is absent, the
    // first two are found and the exception names loader.
    missingId: {
      id = R.id.game_view;
      GameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.iv_button_shop;
      ImageView ivButtonShop = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonShop == null) {
        break missingId;
      }

      id = R.id.loader;
      CustomProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when all three children are found; a root that is not a ConstraintLayout
      // makes the cast throw.
      return new FragmentGameBinding((ConstraintLayout) rootView, gameView, ivButtonShop, loader);
    }
    // Converts the id from the break into a name such as package:id/game_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
