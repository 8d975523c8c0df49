/*
 * Hands out GetMascotDataUseCase instances built from one MascotConfigRepository provider. get()
 * resolves that provider and passes the repository to newInstance, which calls the use case
 * constructor. create only wraps the public constructor.
 */
package com.lorberia.thrive.domain.usecase.mascot;

import com.lorberia.thrive.domain.repository.MascotConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMascotDataUseCase_Factory implements Factory<GetMascotDataUseCase> {
  private final Provider<MascotConfigRepository> mascotConfigRepositoryProvider;

  public GetMascotDataUseCase_Factory(Provider<MascotConfigRepository> mascotConfigRepositoryProvider) {
    this.mascotConfigRepositoryProvider = mascotConfigRepositoryProvider;
  }

  @Override
  public GetMascotDataUseCase get() {
    // Every call constructs a new use case. The repository passed in is whatever the provider
    // returns on this call.
    return newInstance(mascotConfigRepositoryProvider.get());
  }

  public static GetMascotDataUseCase_Factory create(
      Provider<MascotConfigRepository> mascotConfigRepositoryProvider) {
    return new GetMascotDataUseCase_Factory(mascotConfigRepositoryProvider);
  }

  public static GetMascotDataUseCase newInstance(MascotConfigRepository mascotConfigRepository) {
    return new GetMascotDataUseCase(mascotConfigRepository);
  }
}
