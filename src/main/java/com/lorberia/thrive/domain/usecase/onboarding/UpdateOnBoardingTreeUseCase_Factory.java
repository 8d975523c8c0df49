/*
 * Produces UpdateOnBoardingTreeUseCase instances, each given an OnBoardingTreeRepository from one
 * stored provider. get() resolves the provider and passes the repository to newInstance, where the
 * use case constructor runs. create is a static wrapper around the public constructor.
 */
package com.lorberia.thrive.domain.usecase.onboarding;

import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateOnBoardingTreeUseCase_Factory implements Factory<UpdateOnBoardingTreeUseCase> {
  private final Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider;

  public UpdateOnBoardingTreeUseCase_Factory(
      Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider) {
    this.onBoardingTreeRepositoryProvider = onBoardingTreeRepositoryProvider;
  }

  @Override
  public UpdateOnBoardingTreeUseCase get() {
    // Resolves the provider on each call and returns a new use case. Sharing of the repository is
    // left to the provider.
    return newInstance(onBoardingTreeRepositoryProvider.get());
  }

  public static UpdateOnBoardingTreeUseCase_Factory create(
      Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider) {
    return new UpdateOnBoardingTreeUseCase_Factory(onBoardingTreeRepositoryProvider);
  }

  public static UpdateOnBoardingTreeUseCase newInstance(
      OnBoardingTreeRepository onBoardingTreeRepository) {
    // Needs no provider; get() also delegates here.
    return new UpdateOnBoardingTreeUseCase(onBoardingTreeRepository);
  }
}
