/*
 * Supplies the view model key string from KeyModule.provide through one shared factory instance
 * and rejects a null result.
 */
package com.lorberia.thrive.screens.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContentFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first use, so the shared instance is created lazily and
    // only once under JVM class-initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if provide ever returns null.
    return Preconditions.checkNotNullFromProvides(ContentFlowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContentFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
