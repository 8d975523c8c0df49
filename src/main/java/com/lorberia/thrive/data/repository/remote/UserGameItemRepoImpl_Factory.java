/*
 * Provides UserGameItemRepoImpl for injection: create() hands back the single factory from its
 * holder class, and get() forwards to newInstance(), which builds a new repository with no
 * dependencies.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class UserGameItemRepoImpl_Factory implements Factory<UserGameItemRepoImpl> {
  @Override
  public UserGameItemRepoImpl get() {
    return newInstance();
  }

  public static UserGameItemRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserGameItemRepoImpl newInstance() {
    return new UserGameItemRepoImpl();
  }

  private static final class InstanceHolder {
    private static final UserGameItemRepoImpl_Factory INSTANCE = new UserGameItemRepoImpl_Factory();
  }
}
