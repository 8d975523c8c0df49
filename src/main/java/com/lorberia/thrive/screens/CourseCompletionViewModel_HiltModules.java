/*
 * Two Dagger modules register CourseCompletionViewModel. BindsModule binds it into a String-keyed
 * ViewModel map, and KeyModule contributes the same class-name string to a String set. Both
 * classes have private constructors and are used only through their static and abstract members.
 */
package com.lorberia.thrive.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CourseCompletionViewModel_HiltModules {
  private CourseCompletionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.CourseCompletionViewModel")
    public abstract ViewModel binds(CourseCompletionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.CourseCompletionViewModel";
    }
  }
}
