/*
 * Provides UserQueueObjectsRepoImpl for injection. create() returns a single factory that is built
 * lazily on first access, and get() calls newInstance(), which constructs a new repository on
 * every call without caching it.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class UserQueueObjectsRepoImpl_Factory implements Factory<UserQueueObjectsRepoImpl> {
  @Override
  public UserQueueObjectsRepoImpl get() {
    return newInstance();
  }

  public static UserQueueObjectsRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserQueueObjectsRepoImpl newInstance() {
    return new UserQueueObjectsRepoImpl();
  }

  private static final class InstanceHolder {
    private static final UserQueueObjectsRepoImpl_Factory INSTANCE = new UserQueueObjectsRepoImpl_Factory();
  }
}
