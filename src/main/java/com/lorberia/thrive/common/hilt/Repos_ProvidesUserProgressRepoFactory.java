package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.UserProgressRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * UserProgressRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesUserProgressRepoFactory implements Factory<UserProgressRepo> {
  @Override
  public UserProgressRepo get() {
    return providesUserProgressRepo();
  }

  public static Repos_ProvidesUserProgressRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserProgressRepo providesUserProgressRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesUserProgressRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesUserProgressRepoFactory INSTANCE = new Repos_ProvidesUserProgressRepoFactory();
  }
}
