/*
 * Builds ResourceProvider objects for Dagger by taking a Context and a MoshiConverter from their
 * providers and passing both to the constructor.
 */
package com.lorberia.thrive.common.utils;

import android.content.Context;

import com.lorberia.thrive.data.MoshiConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Factory<ResourceProvider> {
  private final Provider<Context> mContextProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  public ResourceProvider_Factory(
      Provider<Context> mContextProvider, Provider<MoshiConverter> moshiConverterProvider) {
    this.mContextProvider = mContextProvider;
    this.moshiConverterProvider = moshiConverterProvider;
  }

  @Override
  public ResourceProvider get() {
    // Asks both providers again on every call and builds a new ResourceProvider each time. Whether
    // the same Context or MoshiConverter comes back is up to the providers.
    return newInstance(mContextProvider.get(), moshiConverterProvider.get());
  }

  public static ResourceProvider_Factory create(
      Provider<Context> mContextProvider, Provider<MoshiConverter> moshiConverterProvider) {
    return new ResourceProvider_Factory(mContextProvider, moshiConverterProvider);
  }

  /**
   * Static route for callers that already hold both dependencies; it bypasses the providers.
   */
  public static ResourceProvider newInstance(Context mContext, MoshiConverter moshiConverter) {
    return new ResourceProvider(mContext, moshiConverter);
  }
}
