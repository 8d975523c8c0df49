/*
 * Supplies GetOnBoardingTreeByIdUseCase instances, each given an OnBoardingTreeRepository. get()
 * pulls the repository from the stored provider and passes it to newInstance, which runs the use
 * case constructor. create only wraps the constructor.
 */
package com.lorberia.thrive.domain.usecase.onboarding;

import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnBoardingTreeByIdUseCase_Factory implements Factory<GetOnBoardingTreeByIdUseCase> {
  private final Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider;

  public GetOnBoardingTreeByIdUseCase_Factory(
      Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider) {
    this.onBoardingTreeRepositoryProvider = onBoardingTreeRepositoryProvider;
  }

  @Override
  public GetOnBoardingTreeByIdUseCase get() {
    // Each call yields a new use case. The repository is fetched from the provider again every
    // time.
    return newInstance(onBoardingTreeRepositoryProvider.get());
  }

  public static GetOnBoardingTreeByIdUseCase_Factory create(
      Provider<OnBoardingTreeRepository> onBoardingTreeRepositoryProvider) {
    return new GetOnBoardingTreeByIdUseCase_Factory(onBoardingTreeRepositoryProvider);
  }

  public static GetOnBoardingTreeByIdUseCase newInstance(
      OnBoardingTreeRepository onBoardingTreeRepository) {
    // The only place this factory calls the use case constructor; get() goes through it.
    return new GetOnBoardingTreeByIdUseCase(onBoardingTreeRepository);
  }
}
