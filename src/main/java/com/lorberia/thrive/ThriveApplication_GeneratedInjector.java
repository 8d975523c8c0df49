package com.lorberia.thrive;

/**
 * Entry point the singleton component implements to fill the application's injected fields.
 */
public interface ThriveApplication_GeneratedInjector {
  void injectThriveApplication(ThriveApplication thriveApplication);
}
