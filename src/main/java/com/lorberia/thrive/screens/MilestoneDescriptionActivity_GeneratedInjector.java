package com.lorberia.thrive.screens;

/**
 * Declares one method that fills the injected members of a MilestoneDescriptionActivity.
 */
public interface MilestoneDescriptionActivity_GeneratedInjector {
  void injectMilestoneDescriptionActivity(MilestoneDescriptionActivity webViewActivity);
}
