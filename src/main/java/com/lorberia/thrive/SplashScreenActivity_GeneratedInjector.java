package com.lorberia.thrive;

/**
 * Entry point the activity component implements to fill a SplashScreenActivity's injected fields.
 */
public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
