package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.UserRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * UserRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesUserRepoFactory implements Factory<UserRepo> {
  @Override
  public UserRepo get() {
    return providesUserRepo();
  }

  public static Repos_ProvidesUserRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRepo providesUserRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesUserRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesUserRepoFactory INSTANCE = new Repos_ProvidesUserRepoFactory();
  }
}
