/*
 * Builds ContentAudioFragmentViewModel instances for Dagger. Unlike the splash factory, this view
 * model has a no-argument constructor, so every dependency is set as a field. The two base-class
 * fields go through BaseViewModel_MembersInjector first, then four progress and journey use cases
 * go through ContentAudioFragmentViewModel_MembersInjector. Six Providers are kept from
 * construction and each is read on every get call, so each new view model receives whatever every
 * Provider yields at that moment.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.userjourneys.AddTaskByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.AddTaskUserProgressUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapStatusUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateUserDayProgressTaskUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentAudioFragmentViewModel_Factory implements Factory<ContentAudioFragmentViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider;

  private final Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider;

  private final Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider;

  private final Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider;

  public ContentAudioFragmentViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider,
      Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider,
      Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider,
      Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.updateUserDayProgressTaskUseCaseProvider = updateUserDayProgressTaskUseCaseProvider;
    this.addTaskUserProgressUseCaseProvider = addTaskUserProgressUseCaseProvider;
    this.addTaskByJourneyIdUseCaseProvider = addTaskByJourneyIdUseCaseProvider;
    this.updateDayCompletionMapStatusUseCaseProvider = updateDayCompletionMapStatusUseCaseProvider;
  }

  @Override
  public ContentAudioFragmentViewModel get() {
    // newInstance takes no arguments, so the object is complete only after all six calls below.
    // They run in the same order as injectMembers in
    // ContentAudioFragmentViewModel_MembersInjector.
    ContentAudioFragmentViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    // The use-case fields are assigned through static helpers that write straight into the view
    // model. Those fields must therefore be visible to that injector class, which means they
    // cannot be private.
    ContentAudioFragmentViewModel_MembersInjector.injectUpdateUserDayProgressTaskUseCase(instance, updateUserDayProgressTaskUseCaseProvider.get());
    ContentAudioFragmentViewModel_MembersInjector.injectAddTaskUserProgressUseCase(instance, addTaskUserProgressUseCaseProvider.get());
    ContentAudioFragmentViewModel_MembersInjector.injectAddTaskByJourneyIdUseCase(instance, addTaskByJourneyIdUseCaseProvider.get());
    ContentAudioFragmentViewModel_MembersInjector.injectUpdateDayCompletionMapStatusUseCase(instance, updateDayCompletionMapStatusUseCaseProvider.get());
    return instance;
  }

  /**
   * This is the static counterpart of the constructor. The parameter order must match the
   * constructor's: the base-class Providers first, then the four use cases.
   */
  public static ContentAudioFragmentViewModel_Factory create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider,
      Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider,
      Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider,
      Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider) {
    return new ContentAudioFragmentViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider, updateUserDayProgressTaskUseCaseProvider, addTaskUserProgressUseCaseProvider, addTaskByJourneyIdUseCaseProvider, updateDayCompletionMapStatusUseCaseProvider);
  }

  /**
   * Creates the bare object with none of the six fields set. A caller using it directly must run
   * the members injector, because this path leaves every field unassigned.
   */
  public static ContentAudioFragmentViewModel newInstance() {
    return new ContentAudioFragmentViewModel();
  }
}
