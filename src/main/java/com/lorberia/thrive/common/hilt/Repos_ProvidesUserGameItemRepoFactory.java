package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.UserGameItemRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * UserGameItemRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesUserGameItemRepoFactory implements Factory<UserGameItemRepo> {
  @Override
  public UserGameItemRepo get() {
    return providesUserGameItemRepo();
  }

  public static Repos_ProvidesUserGameItemRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserGameItemRepo providesUserGameItemRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesUserGameItemRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesUserGameItemRepoFactory INSTANCE = new Repos_ProvidesUserGameItemRepoFactory();
  }
}
