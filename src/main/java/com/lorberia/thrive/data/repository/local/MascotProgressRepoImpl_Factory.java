/*
 * Supplies MascotProgressRepoImpl objects for Dagger through a shared factory with no
 * dependencies.
 */
package com.lorberia.thrive.data.repository.local;

import dagger.internal.Factory;

public final class MascotProgressRepoImpl_Factory implements Factory<MascotProgressRepoImpl> {
  @Override
  public MascotProgressRepoImpl get() {
    return newInstance();
  }

  public static MascotProgressRepoImpl_Factory create() {
    // Returns the same lazily created instance on every call; each get on it still builds a new
    // repository.
    return InstanceHolder.INSTANCE;
  }

  public static MascotProgressRepoImpl newInstance() {
    return new MascotProgressRepoImpl();
  }

  private static final class InstanceHolder {
    private static final MascotProgressRepoImpl_Factory INSTANCE = new MascotProgressRepoImpl_Factory();
  }
}
