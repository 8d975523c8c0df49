/*
 * Builds a ResourceProvider from an Android Context and a MoshiConverter. On each get() it fetches
 * both from their providers, context first, and passes them to
 * CoreModule.INSTANCE.provideResource$atom_productionFitnessRelease. The static method of the same
 * name lets callers supply the two objects directly. A null result is rejected with an exception.
 */
package com.lorberia.thrive.common.hilt;

import android.content.Context;

import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.data.MoshiConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideResource$atom_productionFitnessReleaseFactory implements Factory<ResourceProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  /**
   * Both providers are kept rather than their values, so nothing is built until get() runs.
   */
  public CoreModule_ProvideResource$atom_productionFitnessReleaseFactory(
      Provider<Context> contextProvider, Provider<MoshiConverter> moshiConverterProvider) {
    this.contextProvider = contextProvider;
    this.moshiConverterProvider = moshiConverterProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideResource$atom_productionFitnessRelease(contextProvider.get(), moshiConverterProvider.get());
  }

  public static CoreModule_ProvideResource$atom_productionFitnessReleaseFactory create(
      Provider<Context> contextProvider, Provider<MoshiConverter> moshiConverterProvider) {
    return new CoreModule_ProvideResource$atom_productionFitnessReleaseFactory(contextProvider, moshiConverterProvider);
  }

  public static ResourceProvider provideResource$atom_productionFitnessRelease(Context context,
      MoshiConverter moshiConverter) {
    // A null ResourceProvider from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideResource$atom_productionFitnessRelease(context, moshiConverter));
  }
}
