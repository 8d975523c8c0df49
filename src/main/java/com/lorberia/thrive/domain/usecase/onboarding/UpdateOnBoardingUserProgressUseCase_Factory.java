/*
 * Supplies UpdateOnBoardingUserProgressUseCase objects that each receive an
 * OnBoardingUserProgressRepository. The provider is kept in a final field. get() resolves it and
 * forwards the repository to newInstance, which constructs the use case. create and the public
 * constructor only record the provider.
 */
package com.lorberia.thrive.domain.usecase.onboarding;

import com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateOnBoardingUserProgressUseCase_Factory implements Factory<UpdateOnBoardingUserProgressUseCase> {
  private final Provider<OnBoardingUserProgressRepository> onBoardingUserProgressRepositoryProvider;

  public UpdateOnBoardingUserProgressUseCase_Factory(
      Provider<OnBoardingUserProgressRepository> onBoardingUserProgressRepositoryProvider) {
    this.onBoardingUserProgressRepositoryProvider = onBoardingUserProgressRepositoryProvider;
  }

  @Override
  public UpdateOnBoardingUserProgressUseCase get() {
    // Each call builds a distinct use case. The repository is taken from the provider anew every
    // time, so any reuse of it depends on that provider's binding.
    return newInstance(onBoardingUserProgressRepositoryProvider.get());
  }

  public static UpdateOnBoardingUserProgressUseCase_Factory create(
      Provider<OnBoardingUserProgressRepository> onBoardingUserProgressRepositoryProvider) {
    return new UpdateOnBoardingUserProgressUseCase_Factory(onBoardingUserProgressRepositoryProvider);
  }

  public static UpdateOnBoardingUserProgressUseCase newInstance(
      OnBoardingUserProgressRepository onBoardingUserProgressRepository) {
    // Lets callers construct the use case directly from an existing repository, without going
    // through a provider.
    return new UpdateOnBoardingUserProgressUseCase(onBoardingUserProgressRepository);
  }
}
