/*
 * Wraps ContentAudioFragmentViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * String, checking that the result is not null before returning it. create hands out one shared
 * instance.
 */
package com.lorberia.thrive.screens.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentAudioFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContentAudioFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContentAudioFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized when create first reads INSTANCE, which gives one factory
     * per class loader without explicit locking.
     */
    private static final ContentAudioFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentAudioFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
