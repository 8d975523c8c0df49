package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.domain.repository.MascotConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * MascotConfigRepository needs no dependencies, so one factory is shared and each get() calls Repos again.
 */
public final class Repos_ProvidesMascotConfigRepoFactory implements Factory<MascotConfigRepository> {
  @Override
  public MascotConfigRepository get() {
    return providesMascotConfigRepo();
  }

  public static Repos_ProvidesMascotConfigRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MascotConfigRepository providesMascotConfigRepo() {
    // Throws if Repos returns null.
    return Preconditions.checkNotNullFromProvides(Repos.INSTANCE.providesMascotConfigRepo());
  }

  private static final class InstanceHolder {
    private static final Repos_ProvidesMascotConfigRepoFactory INSTANCE = new Repos_ProvidesMascotConfigRepoFactory();
  }
}
