package com.lorberia.thrive.screens.home.account;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.common.VMBaseViewBindingFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of FragmentAccountHome. Hilt_BaseFragment calls inject() on attach; this override fills
 * FragmentAccountHome's own fields along with the base-fragment ones.
 */
public abstract class Hilt_FragmentAccountHome<M extends ViewModel, B extends ViewBinding> extends VMBaseViewBindingFragment<M, B> {
  private boolean injected = false;

  Hilt_FragmentAccountHome() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentAccountHome_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectFragmentAccountHome(UnsafeCasts.<FragmentAccountHome>unsafeCast(this));
    }
  }
}
