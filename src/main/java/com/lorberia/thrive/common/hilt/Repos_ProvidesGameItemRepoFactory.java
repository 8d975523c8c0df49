/*
 * Serves the GameItemRepo from Repos.INSTANCE.providesGameItemRepo on each get(), after a non-null
 * check. One shared factory serves every caller.
 */
package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.GameItemRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Repos_ProvidesGameItemRepoFactory implements Factory<GameItemRepo> {
  @Override
  public GameItemRepo get() {
    return providesGameItemRepo();
  }

  public static Repos_ProvidesGameItemRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GameItemRepo providesGameItemRepo() {
    // Whether each call yields a new repository depends on the module method, not on this factory.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesGameItemRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesGameItemRepoFactory INSTANCE = new Repos_ProvidesGameItemRepoFactory();
  }
}
