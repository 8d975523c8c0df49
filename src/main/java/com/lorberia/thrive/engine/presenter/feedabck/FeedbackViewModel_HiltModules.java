/*
 * Two Dagger modules register FeedbackViewModel with Hilt. BindsModule puts it into the ViewModel
 * map under its class name, and KeyModule adds that same name to the key set Hilt's factory
 * checks.
 */
package com.lorberia.thrive.engine.presenter.feedabck;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt ViewModel registration for FeedbackViewModel. Both string keys must equal the class's fully
 * qualified name.
 */
public final class FeedbackViewModel_HiltModules {
  /**
   * Only holds the nested modules; it is never instantiated.
   */
  private FeedbackViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel")
    public abstract ViewModel binds(FeedbackViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel";
    }
  }
}
