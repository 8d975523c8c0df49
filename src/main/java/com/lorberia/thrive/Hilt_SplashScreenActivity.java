/*
 * The constructor adds a context-available listener, and inject casts this activity to
 * GeneratedComponentManagerHolder, takes its component and calls injectSplashScreenActivity on it.
 */
package com.lorberia.thrive;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lorberia.thrive.common.BaseViewModel;
import com.lorberia.thrive.common.VMActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SplashScreenActivity that fills its injected fields once the activity has a context.
 */
public abstract class Hilt_SplashScreenActivity<M extends BaseViewModel> extends VMActivity<M> {
  /**
   * Set to true before the injector runs, so fields are filled at most once for each instance.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in com.lorberia.thrive can extend it.
   */
  Hilt_SplashScreenActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Overrides VMActivity's inject hook, so a call through that hook does the same one-time
   * injection.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashScreenActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSplashScreenActivity(UnsafeCasts.<SplashScreenActivity>unsafeCast(this));
    }
  }
}
