/*
 * Hilt entry point that sets the injected fields on a ContentFlowActivity.
 */
package com.lorberia.thrive.screens.content;

public interface ContentFlowActivity_GeneratedInjector {
  void injectContentFlowActivity(ContentFlowActivity contentFlowActivity);
}
