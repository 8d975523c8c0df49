/*
 * Supplies GetGoalByTypeUseCase through Dagger's Factory interface from a GoalRepo provider and a
 * CoroutineDispatcher provider, both held in final fields. get() resolves them and forwards the
 * values to newInstance, the single place in this class that calls the constructor.
 */
package com.lorberia.thrive.domain.usecase.game.goal;

import com.lorberia.thrive.domain.repository.GoalRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetGoalByTypeUseCase_Factory implements Factory<GetGoalByTypeUseCase> {
  private final Provider<GoalRepo> goalRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetGoalByTypeUseCase_Factory(Provider<GoalRepo> goalRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.goalRepoProvider = goalRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetGoalByTypeUseCase get() {
    // Both providers are resolved again on every get(), so each call builds a separate
    // GetGoalByTypeUseCase. newInstance takes the two values positionally, repo first.
    return newInstance(goalRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetGoalByTypeUseCase_Factory create(Provider<GoalRepo> goalRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetGoalByTypeUseCase_Factory(goalRepoProvider, coroutineDispatcherProvider);
  }

  public static GetGoalByTypeUseCase newInstance(GoalRepo goalRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetGoalByTypeUseCase(goalRepo, coroutineDispatcher);
  }
}
