package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.UserGameProgressRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * UserGameProgressRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesUserGameProgressRepoFactory implements Factory<UserGameProgressRepo> {
  @Override
  public UserGameProgressRepo get() {
    return providesUserGameProgressRepo();
  }

  public static Repos_ProvidesUserGameProgressRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserGameProgressRepo providesUserGameProgressRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesUserGameProgressRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesUserGameProgressRepoFactory INSTANCE = new Repos_ProvidesUserGameProgressRepoFactory();
  }
}
