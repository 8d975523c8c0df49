/*
 * Builds GetOnBoardingUserProgressUseCase objects from a single OnBoardingUserProgressRepository
 * provider. The provider is stored once, through either the constructor or create. Each get()
 * resolves it and hands the repository to newInstance, which calls the use case constructor. Code
 * that already holds a repository can call newInstance itself.
 */
package com.lorberia.thrive.domain.usecase.onboarding;

import com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnBoardingUserProgressUseCase_Factory implements Factory<GetOnBoardingUserProgressUseCase> {
  /**
   * Final and set only in the constructor, so the provider cannot change after the factory is
   * built.
   */
  private final Provider<OnBoardingUserProgressRepository> onBoardingUserProgressRepositoryProvider;

  public GetOnBoardingUserProgressUseCase_Factory(
      Provider<OnBoardingUserProgressRepository> onBoardingUserProgressRepositoryProvider) {
    this.onBoardingUserProgressRepositoryProvider = onBoardingUserProgressRepositoryProvider;
  }

  @Override
  public GetOnBoardingUserProgressUseCase get() {
    // Every call produces a new use case, with the repository taken from the provider on that
    // call.
    return newInstance(onBoardingUserProgressRepositoryProvider.get());
  }

  public static GetOnBoardingUserProgressUseCase_Factory create(
      Provider<OnBoardingUserProgressRepository> onBoardingUserProgressRepositoryProvider) {
    return new GetOnBoardingUserProgressUseCase_Factory(onBoardingUserProgressRepositoryProvider);
  }

  public static GetOnBoardingUserProgressUseCase newInstance(
      OnBoardingUserProgressRepository onBoardingUserProgressRepository) {
    return new GetOnBoardingUserProgressUseCase(onBoardingUserProgressRepository);
  }
}
