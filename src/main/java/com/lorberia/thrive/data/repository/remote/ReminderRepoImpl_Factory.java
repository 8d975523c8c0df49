/*
 * Lets Dagger construct ReminderRepoImpl. The factory is one instance held lazily in
 * InstanceHolder, and both get() and the static newInstance() return a new repository on every
 * call.
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class ReminderRepoImpl_Factory implements Factory<ReminderRepoImpl> {
  @Override
  public ReminderRepoImpl get() {
    return newInstance();
  }

  public static ReminderRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReminderRepoImpl newInstance() {
    return new ReminderRepoImpl();
  }

  private static final class InstanceHolder {
    private static final ReminderRepoImpl_Factory INSTANCE = new ReminderRepoImpl_Factory();
  }
}
