/*
 * Injects RewardActivity's dependencies once, as soon as the activity gets a context. The
 * constructor registers a context-available listener, and that listener calls inject, which asks
 * the component held by this activity to fill in the RewardActivity's fields.
 */
package com.lorberia.thrive.screens.reward;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lorberia.thrive.common.BaseViewModel;
import com.lorberia.thrive.common.VMActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RewardActivity<M extends BaseViewModel> extends VMActivity<M> {
  /**
   * Guards inject, so repeat calls from the listener or elsewhere inject only once.
   */
  private boolean injected = false;

  Hilt_RewardActivity() {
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

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RewardActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRewardActivity((RewardActivity) UnsafeCasts.<RewardActivity>unsafeCast(this));
    }
  }
}
