/*
 * Creates GetRewardsByDateTypeUseCase instances for Dagger, pairing a user reward repository with
 * a coroutine dispatcher. The factory holds the two providers from create. In get it resolves them
 * in repository-then-dispatcher order before delegating to newInstance.
 */
package com.lorberia.thrive.domain.usecase.user;

import com.lorberia.thrive.domain.repository.UserRewardRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetRewardsByDateTypeUseCase_Factory implements Factory<GetRewardsByDateTypeUseCase> {
  private final Provider<UserRewardRepo> userRewardRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetRewardsByDateTypeUseCase_Factory(Provider<UserRewardRepo> userRewardRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userRewardRepoProvider = userRewardRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetRewardsByDateTypeUseCase get() {
    return newInstance(userRewardRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetRewardsByDateTypeUseCase_Factory create(
      Provider<UserRewardRepo> userRewardRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetRewardsByDateTypeUseCase_Factory(userRewardRepoProvider, coroutineDispatcherProvider);
  }

  /**
   * Code outside the graph can use this to build the use case from ready objects. The parameter
   * order mirrors the constructor, and swapping the two arguments would fail to compile because
   * their types differ.
   */
  public static GetRewardsByDateTypeUseCase newInstance(UserRewardRepo userRewardRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetRewardsByDateTypeUseCase(userRewardRepo, coroutineDispatcher);
  }
}
