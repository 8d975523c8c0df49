/*
 * Creates a SharedPrefManager from the Context its provider returns, by calling
 * CoreModule.INSTANCE.provideSharedPrefManager$atom_productionFitnessRelease on every get(). The
 * static method of the same name does the same for a Context the caller already holds.
 */
package com.lorberia.thrive.common.hilt;

import android.content.Context;

import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideSharedPrefManager$atom_productionFitnessReleaseFactory implements Factory<SharedPrefManager> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideSharedPrefManager$atom_productionFitnessReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefManager get() {
    return provideSharedPrefManager$atom_productionFitnessRelease(contextProvider.get());
  }

  public static CoreModule_ProvideSharedPrefManager$atom_productionFitnessReleaseFactory create(
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideSharedPrefManager$atom_productionFitnessReleaseFactory(contextProvider);
  }

  public static SharedPrefManager provideSharedPrefManager$atom_productionFitnessRelease(
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSharedPrefManager$atom_productionFitnessRelease(context));
  }
}
