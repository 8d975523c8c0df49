package com.lorberia.thrive.screens.home.game.gamearea;

import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.common.BaseViewBindingFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FragmentGame. Hilt_BaseFragment calls inject() on attach; this override fills
 * FragmentGame's own fields along with the base-fragment ones.
 */
public abstract class Hilt_FragmentGame<B extends ViewBinding> extends BaseViewBindingFragment<B> {
  private boolean injected = false;

  Hilt_FragmentGame() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentGame_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectFragmentGame(UnsafeCasts.<FragmentGame>unsafeCast(this));
    }
  }
}
