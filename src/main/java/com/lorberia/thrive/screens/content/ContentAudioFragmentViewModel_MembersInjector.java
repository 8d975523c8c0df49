/*
 * Assigns every dependency of a ContentAudioFragmentViewModel that has already been constructed.
 * The resource provider and shared-preference manager go through BaseViewModel_MembersInjector,
 * and four progress and journey use cases go through the static inject methods here. Because the
 * view model has a no-argument constructor, this field-setting is its only wiring. The factory
 * reuses the same static methods, so both paths fill the fields the same way. Each Provider is
 * read once per injectMembers call.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.userjourneys.AddTaskByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.AddTaskUserProgressUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapStatusUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateUserDayProgressTaskUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentAudioFragmentViewModel_MembersInjector implements MembersInjector<ContentAudioFragmentViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider;

  private final Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider;

  private final Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider;

  private final Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider;

  /**
   * Stores the six Providers without calling them, so nothing is resolved until injectMembers
   * runs.
   */
  public ContentAudioFragmentViewModel_MembersInjector(
      Provider<ResourceProvider> mResourceProvider,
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

  /**
   * The parameter order matches this constructor and the factory's create, so the same Provider
   * list can be passed to either one.
   */
  public static MembersInjector<ContentAudioFragmentViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider,
      Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider,
      Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider,
      Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider) {
    return new ContentAudioFragmentViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider, updateUserDayProgressTaskUseCaseProvider, addTaskUserProgressUseCaseProvider, addTaskByJourneyIdUseCaseProvider, updateDayCompletionMapStatusUseCaseProvider);
  }

  /**
   * Base-class fields are set before the subclass fields, and each line reads its Provider at that
   * moment. If one get throws, the fields earlier in the sequence are already assigned and the
   * later ones keep their previous values.
   */
  @Override
  public void injectMembers(ContentAudioFragmentViewModel instance) {
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectUpdateUserDayProgressTaskUseCase(instance, updateUserDayProgressTaskUseCaseProvider.get());
    injectAddTaskUserProgressUseCase(instance, addTaskUserProgressUseCaseProvider.get());
    injectAddTaskByJourneyIdUseCase(instance, addTaskByJourneyIdUseCaseProvider.get());
    injectUpdateDayCompletionMapStatusUseCase(instance, updateDayCompletionMapStatusUseCaseProvider.get());
  }

  /**
   * Writes straight into the view model's field with no null check, so a null use case is stored
   * as it is. The factory's get calls this as well.
   */
  public static void injectUpdateUserDayProgressTaskUseCase(
      ContentAudioFragmentViewModel instance,
      UpdateUserDayProgressTaskUseCase updateUserDayProgressTaskUseCase) {
    instance.updateUserDayProgressTaskUseCase = updateUserDayProgressTaskUseCase;
  }

  /**
   * Same direct assignment as the other helpers; calling it a second time replaces the earlier
   * value.
   */
  public static void injectAddTaskUserProgressUseCase(ContentAudioFragmentViewModel instance,
      AddTaskUserProgressUseCase addTaskUserProgressUseCase) {
    instance.addTaskUserProgressUseCase = addTaskUserProgressUseCase;
  }

  /**
   * Public and static, so it can be called without an injector instance, which is how
   * ContentAudioFragmentViewModel_Factory uses it.
   */
  public static void injectAddTaskByJourneyIdUseCase(ContentAudioFragmentViewModel instance,
      AddTaskByJourneyIdUseCase addTaskByJourneyIdUseCase) {
    instance.addTaskByJourneyIdUseCase = addTaskByJourneyIdUseCase;
  }

  /**
   * Last of the four use-case assignments, both in injectMembers and in the factory's get.
   */
  public static void injectUpdateDayCompletionMapStatusUseCase(
      ContentAudioFragmentViewModel instance,
      UpdateDayCompletionMapStatusUseCase updateDayCompletionMapStatusUseCase) {
    instance.updateDayCompletionMapStatusUseCase = updateDayCompletionMapStatusUseCase;
  }
}
