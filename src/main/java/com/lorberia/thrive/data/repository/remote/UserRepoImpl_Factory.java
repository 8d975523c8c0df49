/*
 * Builds UserRepoImpl for Dagger: create() returns one shared factory from its holder, and each
 * get() returns a new UserRepoImpl through newInstance().
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class UserRepoImpl_Factory implements Factory<UserRepoImpl> {
  @Override
  public UserRepoImpl get() {
    return newInstance();
  }

  public static UserRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRepoImpl newInstance() {
    return new UserRepoImpl();
  }

  private static final class InstanceHolder {
    private static final UserRepoImpl_Factory INSTANCE = new UserRepoImpl_Factory();
  }
}
