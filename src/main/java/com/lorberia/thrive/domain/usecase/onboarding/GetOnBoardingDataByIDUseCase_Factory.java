/*
 * Builds GetOnBoardingDataByIDUseCase objects for Dagger using one OnBoardingConfigRepository
 * provider. The provider is stored once at construction, either directly or through create. Each
 * get() resolves the provider and forwards the repository to newInstance, which invokes the use
 * case constructor.
 */
package com.lorberia.thrive.domain.usecase.onboarding;

import com.lorberia.thrive.domain.repository.OnBoardingConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnBoardingDataByIDUseCase_Factory implements Factory<GetOnBoardingDataByIDUseCase> {
  private final Provider<OnBoardingConfigRepository> onBoardingConfigRepositoryProvider;

  public GetOnBoardingDataByIDUseCase_Factory(
      Provider<OnBoardingConfigRepository> onBoardingConfigRepositoryProvider) {
    this.onBoardingConfigRepositoryProvider = onBoardingConfigRepositoryProvider;
  }

  @Override
  public GetOnBoardingDataByIDUseCase get() {
    // Resolves the provider on each call, so every returned use case is a distinct object. Whether
    // the repository inside it is shared is decided by the provider.
    return newInstance(onBoardingConfigRepositoryProvider.get());
  }

  public static GetOnBoardingDataByIDUseCase_Factory create(
      Provider<OnBoardingConfigRepository> onBoardingConfigRepositoryProvider) {
    return new GetOnBoardingDataByIDUseCase_Factory(onBoardingConfigRepositoryProvider);
  }

  public static GetOnBoardingDataByIDUseCase newInstance(
      OnBoardingConfigRepository onBoardingConfigRepository) {
    // Can be called directly with a ready repository, skipping the provider.
    return new GetOnBoardingDataByIDUseCase(onBoardingConfigRepository);
  }
}
