/*
 * Supplies MascotConfigRepoImpl objects for Dagger. The repository takes no dependencies, so one
 * shared factory instance serves every caller.
 */
package com.lorberia.thrive.data.repository.local;

import dagger.internal.Factory;

public final class MascotConfigRepoImpl_Factory implements Factory<MascotConfigRepoImpl> {
  @Override
  public MascotConfigRepoImpl get() {
    return newInstance();
  }

  public static MascotConfigRepoImpl_Factory create() {
    // The holder class loads on first access, so the single factory is created lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static MascotConfigRepoImpl newInstance() {
    return new MascotConfigRepoImpl();
  }

  private static final class InstanceHolder {
    private static final MascotConfigRepoImpl_Factory INSTANCE = new MascotConfigRepoImpl_Factory();
  }
}
