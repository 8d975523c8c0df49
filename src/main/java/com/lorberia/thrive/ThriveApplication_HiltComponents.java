/*
 * Declares the app's seven Hilt components as abstract nested classes, each one a contract for the
 * matching nested class of DaggerThriveApplication_HiltComponents_SingletonC. Each contract
 * combines a standard Hilt component interface, injector interfaces for the app's classes at that
 * level and hilt-android entry points. The builder entry points link the components into a tree:
 * SingletonC gives ActivityRetainedC and ServiceC builders, ActivityRetainedC gives ActivityC
 * builders, and ActivityC gives FragmentC and ViewC builders.
 */
package com.lorberia.thrive;

import com.lorberia.thrive.common.BaseActivity_GeneratedInjector;
import com.lorberia.thrive.common.BaseFragment_GeneratedInjector;
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment_GeneratedInjector;
import com.lorberia.thrive.engine.presenter.DialogMeditationComplete_GeneratedInjector;
import com.lorberia.thrive.screens.MilestoneDescriptionActivity_GeneratedInjector;
import com.lorberia.thrive.screens.WebViewActivity_GeneratedInjector;
import com.lorberia.thrive.screens.content.ContentFlowActivity_GeneratedInjector;
import com.lorberia.thrive.screens.feedback.FeedbackFormActivity_GeneratedInjector;
import com.lorberia.thrive.screens.home.HomeActivity_GeneratedInjector;
import com.lorberia.thrive.screens.home.account.FragmentAccountHome_GeneratedInjector;
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewBindingFragment_GeneratedInjector;
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame_GeneratedInjector;
import com.lorberia.thrive.screens.home.game.shop.DialogViewBindingFragmentShop_GeneratedInjector;
import com.lorberia.thrive.screens.reward.RewardActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component hierarchy DaggerThriveApplication_HiltComponents_SingletonC implements. Each
 * component lists the entry points the hilt-android runtime and the Hilt_ classes cast it to.
 */
public final class ThriveApplication_HiltComponents {
  /**
   * Private constructor: the outer class only groups the nested components.
   */
  private ThriveApplication_HiltComponents() {
  }

  /**
   * Application-wide component. Implementing ThriveApplication_GeneratedInjector is what lets
   * Hilt_ThriveApplication cast generatedComponent() and inject the application.
   */
  public abstract static class SingletonC implements ThriveApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Outlives a single activity instance across configuration changes; it supplies ActivityC
   * builders and the retained-lifecycle object, so a binding scoped here survives an activity
   * being recreated.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * The type returned by the parent's builder entry point, which the runtime uses to create a
     * child component.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One for each activity. An activity with a Hilt_ base must have its injector listed here, or
   * the cast in that base fails at run time; Hilt_SplashScreenActivity relies on
   * SplashScreenActivity_GeneratedInjector. BaseActivity_GeneratedInjector is listed next to the
   * injectors of its subclasses.
   */
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      ContentFlowActivity_GeneratedInjector,
      FeedbackFormActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      MilestoneDescriptionActivity_GeneratedInjector,
      RewardActivity_GeneratedInjector,
      SplashScreenActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One for each fragment, as a child of ActivityC. It lists the injectors of fragments and dialog
   * fragments and gives the builder for views attached to a fragment.
   */
  public abstract static class FragmentC implements BaseFragment_GeneratedInjector,
      ContentBaseFragment_GeneratedInjector,
      FragmentAccountHome_GeneratedInjector,
      CalendarDailyViewBindingFragment_GeneratedInjector,
      FragmentGame_GeneratedInjector,
      DialogViewBindingFragmentShop_GeneratedInjector,
      DialogMeditationComplete_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * For views whose context is an activity; a view inside a fragment uses ViewWithFragmentC
   * instead, which can also reach fragment bindings.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One for each ViewModel; ViewModelFactoriesEntryPoint lets HiltViewModelFactory get the
   * ViewModel factories bound here.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Lists no injector interface, unlike ActivityC and FragmentC; only the standard service
   * component contract is declared.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
