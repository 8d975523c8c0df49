/*
 * Defers injection of ContentFlowActivity until its Context exists. The constructor registers a
 * listener, the listener calls inject, and inject asks the activity's component to fill its fields
 * once.
 */
package com.lorberia.thrive.screens.content;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.common.BaseViewModel;
import com.lorberia.thrive.common.VMBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ContentFlowActivity<M extends BaseViewModel, B extends ViewBinding> extends VMBaseActivity<M, B> {
  /**
   * Prevents a second injection; it is set before the component call, so a failed injection is not
   * retried.
   */
  private boolean injected = false;

  Hilt_ContentFlowActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registering in the constructor makes sure the listener is in place before the activity's
    // Context becomes available.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The casts are unchecked at compile time. At run time the activity must be a
      // GeneratedComponentManagerHolder whose component implements
      // ContentFlowActivity_GeneratedInjector, or a ClassCastException is thrown.
      injected = true;
      ((ContentFlowActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectContentFlowActivity(UnsafeCasts.<ContentFlowActivity>unsafeCast(this));
    }
  }
}
