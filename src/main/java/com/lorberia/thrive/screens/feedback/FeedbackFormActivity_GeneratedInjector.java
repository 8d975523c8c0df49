package com.lorberia.thrive.screens.feedback;

/**
 * Hilt entry point through which a FeedbackFormActivity receives its injected members.
 */
public interface FeedbackFormActivity_GeneratedInjector {
  void injectFeedbackFormActivity(FeedbackFormActivity feedbackFormActivity);
}
