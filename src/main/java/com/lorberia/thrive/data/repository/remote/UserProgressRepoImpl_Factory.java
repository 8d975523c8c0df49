/*
 * Gives Dagger UserProgressRepoImpl instances. One factory is kept in InstanceHolder and returned
 * by create(), and every get() goes through newInstance() to construct another repository.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class UserProgressRepoImpl_Factory implements Factory<UserProgressRepoImpl> {
  @Override
  public UserProgressRepoImpl get() {
    return newInstance();
  }

  public static UserProgressRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserProgressRepoImpl newInstance() {
    return new UserProgressRepoImpl();
  }

  private static final class InstanceHolder {
    private static final UserProgressRepoImpl_Factory INSTANCE = new UserProgressRepoImpl_Factory();
  }
}
