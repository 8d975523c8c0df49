/*
 * Hilt entry point that sets the injected fields on a WebViewActivity.
 */
package com.lorberia.thrive.screens;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
