/*
 * Produces CreateOnBoardingTreeUseCase objects, each given an OnBoardingTreeRepository from the
 * stored provider. get() resolves that provider and passes the repository to newInstance, which
 * alone calls the use case constructor. create and the public constructor do nothing beyond
 * storing the provider.
 */
package com.lorberia.thrive.domain.usecase.onboarding;

import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOnBoardingTreeUseCase_Factory implements Factory<CreateOnBoardingTreeUseCase> {
  private final Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider;

  public CreateOnBoardingTreeUseCase_Factory(
      Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider) {
    this.onBoardingTreeRepositoryProvider = onBoardingTreeRepositoryProvider;
  }

  @Override
  public CreateOnBoardingTreeUseCase get() {
    // A new use case is built on every call. Sharing of the repository across calls depends on the
    // provider's binding.
    return newInstance(onBoardingTreeRepositoryProvider.get());
  }

  public static CreateOnBoardingTreeUseCase_Factory create(
      Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider) {
    return new CreateOnBoardingTreeUseCase_Factory(onBoardingTreeRepositoryProvider);
  }

  public static CreateOnBoardingTreeUseCase newInstance(
      OnBoardingTreeRepository onBoardingTreeRepository) {
    // Direct construction path that needs no provider; get() also routes through it.
    return new CreateOnBoardingTreeUseCase(onBoardingTreeRepository);
  }
}
