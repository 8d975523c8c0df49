/*
 * Supplies ContentRepoImpl instances to Dagger: create() returns one shared factory held in a
 * nested holder class, and each get() builds a new repository through newInstance().
 */
package com.lorberia.thrive.data.repository.remote;

import dagger.internal.Factory;

public final class ContentRepoImpl_Factory implements Factory<ContentRepoImpl> {
  @Override
  public ContentRepoImpl get() {
    return newInstance();
  }

  public static ContentRepoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentRepoImpl newInstance() {
    return new ContentRepoImpl();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder only on first use of create(), so the single factory is
     * created lazily and without explicit locking.
     */
    private static final ContentRepoImpl_Factory INSTANCE = new ContentRepoImpl_Factory();
  }
}
