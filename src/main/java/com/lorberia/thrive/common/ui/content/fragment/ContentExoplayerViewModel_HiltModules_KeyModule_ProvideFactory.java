/*
 * Supplies KeyModule's key string to Dagger as a Factory. A single shared instance is created by
 * InstanceHolder when create() is first called, and it is reused after that.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentExoplayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContentExoplayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(ContentExoplayerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContentExoplayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentExoplayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
