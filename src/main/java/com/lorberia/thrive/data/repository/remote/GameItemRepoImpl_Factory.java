/*
 * Gives Dagger a way to build GameItemRepoImpl. create() always returns the same holder-held
 * factory, while get() and newInstance() each construct a new repository with no arguments.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class GameItemRepoImpl_Factory implements Factory<GameItemRepoImpl> {
  @Override
  public GameItemRepoImpl get() {
    return newInstance();
  }

  public static GameItemRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GameItemRepoImpl newInstance() {
    return new GameItemRepoImpl();
  }

  private static final class InstanceHolder {
    private static final GameItemRepoImpl_Factory INSTANCE = new GameItemRepoImpl_Factory();
  }
}
