/*
 * Builds ContentExoplayerViewModel instances. get() takes one value from each of the five use-case
 * providers and passes them to the constructor. It then sets the resource provider and preference
 * manager through BaseViewModel_MembersInjector. Those two members are set after the constructor
 * returns, so the constructor cannot rely on them. Each get() call builds a new view model and
 * queries every provider again. Any sharing of dependencies therefore depends on how the providers
 * themselves are scoped.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.WorkoutLoadingConfigUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.AddTaskByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.AddTaskUserProgressUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapStatusUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateUserDayProgressTaskUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentExoplayerViewModel_Factory implements Factory<ContentExoplayerViewModel> {
  private final Provider<WorkoutLoadingConfigUseCase> workoutLoadingConfigUseCaseProvider;

  private final Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider;

  private final Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider;

  private final Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider;

  private final Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider;

  /**
   * This feeds only the member-injection step, not the constructor, as does
   * mPreferenceUtilsProvider below.
   */
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  /**
   * Providers are only stored here. Nothing is resolved until get() is called.
   */
  public ContentExoplayerViewModel_Factory(
      Provider<WorkoutLoadingConfigUseCase> workoutLoadingConfigUseCaseProvider,
      Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider,
      Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider,
      Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider,
      Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.workoutLoadingConfigUseCaseProvider = workoutLoadingConfigUseCaseProvider;
    this.updateDayCompletionMapStatusUseCaseProvider = updateDayCompletionMapStatusUseCaseProvider;
    this.updateUserDayProgressTaskUseCaseProvider = updateUserDayProgressTaskUseCaseProvider;
    this.addTaskUserProgressUseCaseProvider = addTaskUserProgressUseCaseProvider;
    this.addTaskByJourneyIdUseCaseProvider = addTaskByJourneyIdUseCaseProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public ContentExoplayerViewModel get() {
    // Providers are called left to right, in the constructor's parameter order.
    ContentExoplayerViewModel instance = newInstance(workoutLoadingConfigUseCaseProvider.get(), updateDayCompletionMapStatusUseCaseProvider.get(), updateUserDayProgressTaskUseCaseProvider.get(), addTaskUserProgressUseCaseProvider.get(), addTaskByJourneyIdUseCaseProvider.get());
    // Member injection runs on the finished instance: the resource provider first, then the
    // preference manager.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  /**
   * This is equivalent to the constructor and is kept as a static entry point.
   */
  public static ContentExoplayerViewModel_Factory create(
      Provider<WorkoutLoadingConfigUseCase> workoutLoadingConfigUseCaseProvider,
      Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider,
      Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider,
      Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider,
      Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new ContentExoplayerViewModel_Factory(workoutLoadingConfigUseCaseProvider, updateDayCompletionMapStatusUseCaseProvider, updateUserDayProgressTaskUseCaseProvider, addTaskUserProgressUseCaseProvider, addTaskByJourneyIdUseCaseProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * This builds a view model from values already resolved, with no member injection. Callers using
   * it directly get an instance without the two members set.
   */
  public static ContentExoplayerViewModel newInstance(
      WorkoutLoadingConfigUseCase workoutLoadingConfigUseCase,
      UpdateDayCompletionMapStatusUseCase updateDayCompletionMapStatusUseCase,
      UpdateUserDayProgressTaskUseCase updateUserDayProgressTaskUseCase,
      AddTaskUserProgressUseCase addTaskUserProgressUseCase,
      AddTaskByJourneyIdUseCase addTaskByJourneyIdUseCase) {
    return new ContentExoplayerViewModel(workoutLoadingConfigUseCase, updateDayCompletionMapStatusUseCase, updateUserDayProgressTaskUseCase, addTaskUserProgressUseCase, addTaskByJourneyIdUseCase);
  }
}
