package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.MascotProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * MascotProgressRepository needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesMascotProgressRepoFactory implements Factory<MascotProgressRepository> {
  @Override
  public MascotProgressRepository get() {
    return providesMascotProgressRepo();
  }

  public static Repos_ProvidesMascotProgressRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MascotProgressRepository providesMascotProgressRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesMascotProgressRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesMascotProgressRepoFactory INSTANCE = new Repos_ProvidesMascotProgressRepoFactory();
  }
}
