/*
 * Supplies BackgroundSoundsRepoImpl objects for Dagger from a shared preference key string and the
 * BackgroundSounds class object. Both are read from their providers on each get call.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.models.preferences.BackgroundSounds;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundSoundsRepoImpl_Factory implements Factory<BackgroundSoundsRepoImpl> {
  private final Provider<String> sharedPrefKeyProvider;

  /**
   * Provides the Class token passed on as baseEntityClass; its type fixes it to BackgroundSounds.
   */
  private final Provider<Class<BackgroundSounds>> baseEntityClassProvider;

  public BackgroundSoundsRepoImpl_Factory(
      Provider<String> sharedPrefKeyProvider,
      Provider<Class<BackgroundSounds>> baseEntityClassProvider) {
    this.sharedPrefKeyProvider = sharedPrefKeyProvider;
    this.baseEntityClassProvider = baseEntityClassProvider;
  }

  @Override
  public BackgroundSoundsRepoImpl get() {
    return newInstance(sharedPrefKeyProvider.get(), baseEntityClassProvider.get());
  }

  public static BackgroundSoundsRepoImpl_Factory create(
      Provider<String> sharedPrefKeyProvider,
      Provider<Class<BackgroundSounds>> baseEntityClassProvider) {
    return new BackgroundSoundsRepoImpl_Factory(sharedPrefKeyProvider, baseEntityClassProvider);
  }

  /**
   * Direct route to the constructor, which takes the key first and then the class.
   */
  public static BackgroundSoundsRepoImpl newInstance(String sharedPrefKey,
      Class<BackgroundSounds> baseEntityClass) {
    return new BackgroundSoundsRepoImpl(sharedPrefKey, baseEntityClass);
  }
}
