/*
 * Supplies UserRepoLocalImpl objects for Dagger from its no-argument constructor.
 */
package com.lorberia.thrive.data.repository.local;

import dagger.internal.Factory;

public final class UserRepoLocalImpl_Factory implements Factory<UserRepoLocalImpl> {
  @Override
  public UserRepoLocalImpl get() {
    return newInstance();
  }

  public static UserRepoLocalImpl_Factory create() {
    // Every caller shares one factory, created on first access to the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static UserRepoLocalImpl newInstance() {
    return new UserRepoLocalImpl();
  }

  private static final class InstanceHolder {
    private static final UserRepoLocalImpl_Factory INSTANCE = new UserRepoLocalImpl_Factory();
  }
}
