/*
 * Supplies GetMascotProgressUseCase instances. Each one is given a MascotProgressRepository taken
 * from the single stored provider. The chain is get(), which resolves the provider, then
 * newInstance, which calls the use case constructor. create is a static alternative to the public
 * constructor.
 */
package com.lorberia.thrive.domain.usecase.mascot;

import com.lorberia.thrive.domain.repository.MascotProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMascotProgressUseCase_Factory implements Factory<GetMascotProgressUseCase> {
  /**
   * Typed as the MascotProgressRepository interface, so any binding for that interface satisfies
   * it.
   */
  private final Provider<MascotProgressRepository> mascotProgressRepoImplProvider;

  public GetMascotProgressUseCase_Factory(
      Provider<MascotProgressRepository> mascotProgressRepoImplProvider) {
    this.mascotProgressRepoImplProvider = mascotProgressRepoImplProvider;
  }

  @Override
  public GetMascotProgressUseCase get() {
    // Returns a new use case on each call, resolved from the provider every time.
    return newInstance(mascotProgressRepoImplProvider.get());
  }

  public static GetMascotProgressUseCase_Factory create(
      Provider<MascotProgressRepository> mascotProgressRepoImplProvider) {
    return new GetMascotProgressUseCase_Factory(mascotProgressRepoImplProvider);
  }

  public static GetMascotProgressUseCase newInstance(
      MascotProgressRepository mascotProgressRepository) {
    return new GetMascotProgressUseCase(mascotProgressRepository);
  }
}
