/*
 * Builds UserGameProgressRepoImpl for Dagger. create() always returns the same lazily initialized
 * factory, while each get() creates another UserGameProgressRepoImpl, so any sharing of the
 * repository has to happen elsewhere.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class UserGameProgressRepoImpl_Factory implements Factory<UserGameProgressRepoImpl> {
  @Override
  public UserGameProgressRepoImpl get() {
    return newInstance();
  }

  public static UserGameProgressRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserGameProgressRepoImpl newInstance() {
    return new UserGameProgressRepoImpl();
  }

  private static final class InstanceHolder {
    private static final UserGameProgressRepoImpl_Factory INSTANCE = new UserGameProgressRepoImpl_Factory();
  }
}
