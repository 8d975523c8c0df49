package com.lorberia.thrive.screens.home.calendar;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.common.VMBaseViewBindingFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of CalendarDailyViewBindingFragment. Hilt_BaseFragment calls inject() on attach; this
 * override fills the calendar fragment's own fields along with the base-fragment ones.
 */
public abstract class Hilt_CalendarDailyViewBindingFragment<M extends ViewModel, B extends ViewBinding> extends VMBaseViewBindingFragment<M, B> {
  private boolean injected = false;

  Hilt_CalendarDailyViewBindingFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CalendarDailyViewBindingFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCalendarDailyViewBindingFragment(UnsafeCasts.<CalendarDailyViewBindingFragment>unsafeCast(this));
    }
  }
}
