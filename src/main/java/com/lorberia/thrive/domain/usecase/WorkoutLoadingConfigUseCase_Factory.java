/*
 * Supplies WorkoutLoadingConfigUseCase through Dagger's Factory interface. The single stored
 * provider is read on each get() call, and its value goes to newInstance, which invokes the
 * constructor.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.local.WorkoutLoadingConfigRepoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkoutLoadingConfigUseCase_Factory implements Factory<WorkoutLoadingConfigUseCase> {
  private final Provider<WorkoutLoadingConfigRepoImpl> workoutLoadingConfigRepoImplProvider;

  public WorkoutLoadingConfigUseCase_Factory(
      Provider<WorkoutLoadingConfigRepoImpl> workoutLoadingConfigRepoImplProvider) {
    this.workoutLoadingConfigRepoImplProvider = workoutLoadingConfigRepoImplProvider;
  }

  @Override
  public WorkoutLoadingConfigUseCase get() {
    // The provider is dereferenced here and not in the constructor, so a null provider fails only
    // when get() runs. Every call returns a new use case object.
    return newInstance(workoutLoadingConfigRepoImplProvider.get());
  }

  public static WorkoutLoadingConfigUseCase_Factory create(
      Provider<WorkoutLoadingConfigRepoImpl> workoutLoadingConfigRepoImplProvider) {
    return new WorkoutLoadingConfigUseCase_Factory(workoutLoadingConfigRepoImplProvider);
  }

  public static WorkoutLoadingConfigUseCase newInstance(
      WorkoutLoadingConfigRepoImpl workoutLoadingConfigRepoImpl) {
    return new WorkoutLoadingConfigUseCase(workoutLoadingConfigRepoImpl);
  }
}
