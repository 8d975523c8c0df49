/*
 * The activity component is built on first use behind a double-checked lock. The first
 * context-available callback triggers a one-time injection through the component's generated
 * injector, and ViewModel creation goes through Hilt's activity factory.
 */
package com.lorberia.thrive.screens;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MilestoneDescriptionActivity, which sits directly on AppCompatActivity because it
 * overrides onCreate itself. It owns the activity component, which the content fragments it hosts
 * need, and injects once the activity has a context.
 */
public abstract class Hilt_MilestoneDescriptionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked lock in componentManager() hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run per instance, even when inject() is called again.
   */
  private boolean injected = false;

  Hilt_MilestoneDescriptionActivity() {
    super();
    // Registered in the constructor because ComponentActivity dispatches context-available
    // listeners during its own onCreate, and a later registration would miss that dispatch.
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
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Called at most once per instance; it is protected so that a subclass can supply
          // another manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection does nothing.
      injected = true;
      ((MilestoneDescriptionActivity_GeneratedInjector) this.generatedComponent()).injectMilestoneDescriptionActivity(UnsafeCasts.<MilestoneDescriptionActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models are created from the activity component,
    // while other view models fall back to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
