/*
 * Builds a ContentFlowViewModel from fourteen providers in two phases. First, eight use cases are
 * fetched and passed to the constructor through newInstance. Then the remaining six values are
 * written into fields through the static setters of BaseViewModel_MembersInjector and
 * ContentFlowViewModel_MembersInjector. The providers are stored once and read again on every get
 * call, so each call produces a separate view model. The parameter order in the constructor and in
 * create must match the field assignments. The 8th and 14th parameters share a type, so swapping
 * them would still compile.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.home.GetArticleTasksWithState;
import com.lorberia.thrive.domain.usecase.journey.GetJourneyByIdUseCase;
import com.lorberia.thrive.domain.usecase.journey.GetTaskContentUseCase;
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.AddTaskByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.UpdateActivePreferencesInUserJourneyUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.AddTaskUserProgressUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapStatusUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateUserDayProgressTaskUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentFlowViewModel_Factory implements Factory<ContentFlowViewModel> {
  /**
   * The first eight providers feed the constructor arguments in this declared order; the last six
   * feed field injection after construction.
   */
  private final Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider;

  private final Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider;

  private final Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider;

  private final Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider;

  private final Provider<GetTaskContentUseCase> getTaskContentUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetJourneyByIdUseCase> getJourneyByIdUseCaseProvider;

  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider;

  /**
   * This provider and mPreferenceUtilsProvider fill fields declared on the base view model, so
   * they are written through BaseViewModel_MembersInjector rather than
   * ContentFlowViewModel_MembersInjector.
   */
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<GetUserProgressMetaDataUseCase> getUserProgressMetadataUseCaseProvider;

  private final Provider<UpdateActivePreferencesInUserJourneyUseCase> updateActivePreferencesInUserJourneyUseCaseProvider;

  private final Provider<GetArticleTasksWithState> getArticleTasksWithStateProvider;

  /**
   * Same type as getUserJourneyByJourneyIdUseCaseProvider but read separately: that one goes to
   * the constructor and this one to a field. Whether both end up holding one object depends on how
   * that binding is scoped.
   */
  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyUseCaseProvider;

  /**
   * Only stores the providers and fetches nothing, so a provider that cannot build its value fails
   * only when get is called.
   */
  public ContentFlowViewModel_Factory(
      Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider,
      Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider,
      Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider,
      Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider,
      Provider<GetTaskContentUseCase> getTaskContentUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetJourneyByIdUseCase> getJourneyByIdUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetadataUseCaseProvider,
      Provider<UpdateActivePreferencesInUserJourneyUseCase> updateActivePreferencesInUserJourneyUseCaseProvider,
      Provider<GetArticleTasksWithState> getArticleTasksWithStateProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyUseCaseProvider) {
    this.updateUserDayProgressTaskUseCaseProvider = updateUserDayProgressTaskUseCaseProvider;
    this.addTaskUserProgressUseCaseProvider = addTaskUserProgressUseCaseProvider;
    this.addTaskByJourneyIdUseCaseProvider = addTaskByJourneyIdUseCaseProvider;
    this.updateDayCompletionMapStatusUseCaseProvider = updateDayCompletionMapStatusUseCaseProvider;
    this.getTaskContentUseCaseProvider = getTaskContentUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getJourneyByIdUseCaseProvider = getJourneyByIdUseCaseProvider;
    this.getUserJourneyByJourneyIdUseCaseProvider = getUserJourneyByJourneyIdUseCaseProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.getUserProgressMetadataUseCaseProvider = getUserProgressMetadataUseCaseProvider;
    this.updateActivePreferencesInUserJourneyUseCaseProvider = updateActivePreferencesInUserJourneyUseCaseProvider;
    this.getArticleTasksWithStateProvider = getArticleTasksWithStateProvider;
    this.getUserJourneyUseCaseProvider = getUserJourneyUseCaseProvider;
  }

  @Override
  public ContentFlowViewModel get() {
    // Constructor arguments come first, and this factory has not yet set any of the six injected
    // fields while the constructor runs, so constructor code cannot rely on them.
    ContentFlowViewModel instance = newInstance(updateUserDayProgressTaskUseCaseProvider.get(), addTaskUserProgressUseCaseProvider.get(), addTaskByJourneyIdUseCaseProvider.get(), updateDayCompletionMapStatusUseCaseProvider.get(), getTaskContentUseCaseProvider.get(), getUserUseCaseProvider.get(), getJourneyByIdUseCaseProvider.get(), getUserJourneyByJourneyIdUseCaseProvider.get());
    // Base-class fields are filled before the subclass fields, the same order that injectMembers
    // uses in ContentFlowViewModel_MembersInjector.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    // These static setters assign package-visible fields directly, which works because this
    // factory is in the same package as the view model.
    ContentFlowViewModel_MembersInjector.injectGetUserProgressMetadataUseCase(instance, getUserProgressMetadataUseCaseProvider.get());
    ContentFlowViewModel_MembersInjector.injectUpdateActivePreferencesInUserJourneyUseCase(instance, updateActivePreferencesInUserJourneyUseCaseProvider.get());
    ContentFlowViewModel_MembersInjector.injectGetArticleTasksWithState(instance, getArticleTasksWithStateProvider.get());
    ContentFlowViewModel_MembersInjector.injectGetUserJourneyUseCase(instance, getUserJourneyUseCaseProvider.get());
    // If any provider throws partway through, the exception propagates and the partly filled
    // instance is never returned.
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor; its argument order must match the
   * constructor's exactly.
   */
  public static ContentFlowViewModel_Factory create(
      Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider,
      Provider<AddTaskUserProgressUseCase> addTaskUserProgressUseCaseProvider,
      Provider<AddTaskByJourneyIdUseCase> addTaskByJourneyIdUseCaseProvider,
      Provider<UpdateDayCompletionMapStatusUseCase> updateDayCompletionMapStatusUseCaseProvider,
      Provider<GetTaskContentUseCase> getTaskContentUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetJourneyByIdUseCase> getJourneyByIdUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetadataUseCaseProvider,
      Provider<UpdateActivePreferencesInUserJourneyUseCase> updateActivePreferencesInUserJourneyUseCaseProvider,
      Provider<GetArticleTasksWithState> getArticleTasksWithStateProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyUseCaseProvider) {
    return new ContentFlowViewModel_Factory(updateUserDayProgressTaskUseCaseProvider, addTaskUserProgressUseCaseProvider, addTaskByJourneyIdUseCaseProvider, updateDayCompletionMapStatusUseCaseProvider, getTaskContentUseCaseProvider, getUserUseCaseProvider, getJourneyByIdUseCaseProvider, getUserJourneyByJourneyIdUseCaseProvider, mResourceProvider, mPreferenceUtilsProvider, getUserProgressMetadataUseCaseProvider, updateActivePreferencesInUserJourneyUseCaseProvider, getArticleTasksWithStateProvider, getUserJourneyUseCaseProvider);
  }

  /**
   * Plain constructor call with already resolved values and no field injection. A caller that uses
   * it directly must set the six injected fields itself, for example through
   * ContentFlowViewModel_MembersInjector.
   */
  public static ContentFlowViewModel newInstance(
      UpdateUserDayProgressTaskUseCase updateUserDayProgressTaskUseCase,
      AddTaskUserProgressUseCase addTaskUserProgressUseCase,
      AddTaskByJourneyIdUseCase addTaskByJourneyIdUseCase,
      UpdateDayCompletionMapStatusUseCase updateDayCompletionMapStatusUseCase,
      GetTaskContentUseCase getTaskContentUseCase, GetUserUseCase getUserUseCase,
      GetJourneyByIdUseCase getJourneyByIdUseCase,
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase) {
    return new ContentFlowViewModel(updateUserDayProgressTaskUseCase, addTaskUserProgressUseCase, addTaskByJourneyIdUseCase, updateDayCompletionMapStatusUseCase, getTaskContentUseCase, getUserUseCase, getJourneyByIdUseCase, getUserJourneyByJourneyIdUseCase);
  }
}
