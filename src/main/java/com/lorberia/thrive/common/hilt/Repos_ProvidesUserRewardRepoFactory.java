package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.UserRewardRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * UserRewardRepo needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesUserRewardRepoFactory implements Factory<UserRewardRepo> {
  @Override
  public UserRewardRepo get() {
    return providesUserRewardRepo();
  }

  public static Repos_ProvidesUserRewardRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRewardRepo providesUserRewardRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesUserRewardRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesUserRewardRepoFactory INSTANCE = new Repos_ProvidesUserRewardRepoFactory();
  }
}
