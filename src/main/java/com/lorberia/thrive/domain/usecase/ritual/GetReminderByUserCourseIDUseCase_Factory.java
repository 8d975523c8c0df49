/*
 * Builds GetReminderByUserCourseIDUseCase instances for Dagger from two providers, a coroutine
 * dispatcher and a reminder repository. The graph calls create once to wrap the providers, then
 * calls get each time it needs an instance. newInstance is the direct path that skips providers
 * entirely.
 */
package com.lorberia.thrive.domain.usecase.ritual;

import com.lorberia.thrive.domain.repository.ReminderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetReminderByUserCourseIDUseCase_Factory implements Factory<GetReminderByUserCourseIDUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ReminderRepo> reminderRepoProvider;

  public GetReminderByUserCourseIDUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ReminderRepo> reminderRepoProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.reminderRepoProvider = reminderRepoProvider;
  }

  /**
   * Each call resolves the dispatcher before the repository and constructs a new use case. Whether
   * those two dependencies are shared between calls is decided by the providers passed to create,
   * not here.
   */
  @Override
  public GetReminderByUserCourseIDUseCase get() {
    return newInstance(coroutineDispatcherProvider.get(), reminderRepoProvider.get());
  }

  public static GetReminderByUserCourseIDUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ReminderRepo> reminderRepoProvider) {
    return new GetReminderByUserCourseIDUseCase_Factory(coroutineDispatcherProvider, reminderRepoProvider);
  }

  public static GetReminderByUserCourseIDUseCase newInstance(
      CoroutineDispatcher coroutineDispatcher, ReminderRepo reminderRepo) {
    return new GetReminderByUserCourseIDUseCase(coroutineDispatcher, reminderRepo);
  }
}
