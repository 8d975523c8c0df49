/*
 * Supplies GetOnBoardingTreeUseCase instances backed by an OnBoardingTreeRepository. The provider
 * is kept in a final field. get() resolves it on every call and forwards the repository to
 * newInstance, which calls the use case constructor.
 */
package com.lorberia.thrive.domain.usecase.onboarding;

import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnBoardingTreeUseCase_Factory implements Factory<GetOnBoardingTreeUseCase> {
  private final Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider;

  public GetOnBoardingTreeUseCase_Factory(
      Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider) {
    this.onBoardingTreeRepositoryProvider = onBoardingTreeRepositoryProvider;
  }

  @Override
  public GetOnBoardingTreeUseCase get() {
    // A separate use case object comes back each time. Whether the repository is reused depends on
    // the provider.
    return newInstance(onBoardingTreeRepositoryProvider.get());
  }

  public static GetOnBoardingTreeUseCase_Factory create(
      Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider) {
    return new GetOnBoardingTreeUseCase_Factory(onBoardingTreeRepositoryProvider);
  }

  public static GetOnBoardingTreeUseCase newInstance(
      OnBoardingTreeRepository onBoardingTreeRepository) {
    // Usable directly with an existing repository, bypassing the provider.
    return new GetOnBoardingTreeUseCase(onBoardingTreeRepository);
  }
}
