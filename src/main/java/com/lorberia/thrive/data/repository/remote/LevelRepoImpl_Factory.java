/*
 * Supplies LevelRepoImpl to Dagger through a single shared factory from create(); get() never
 * caches, so each request receives a new LevelRepoImpl.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class LevelRepoImpl_Factory implements Factory<LevelRepoImpl> {
  @Override
  public LevelRepoImpl get() {
    return newInstance();
  }

  public static LevelRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LevelRepoImpl newInstance() {
    return new LevelRepoImpl();
  }

  private static final class InstanceHolder {
    private static final LevelRepoImpl_Factory INSTANCE = new LevelRepoImpl_Factory();
  }
}
