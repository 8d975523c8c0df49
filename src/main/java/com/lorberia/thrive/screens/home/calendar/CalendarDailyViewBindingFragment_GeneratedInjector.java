/*
 * Declares the single method through which a CalendarDailyViewBindingFragment receives its
 * injected fields.
 */
package com.lorberia.thrive.screens.home.calendar;

public interface CalendarDailyViewBindingFragment_GeneratedInjector {
  void injectCalendarDailyViewBindingFragment(
      CalendarDailyViewBindingFragment calendarDailyViewBindingFragment);
}
