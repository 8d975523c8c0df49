/*
 * Declares the one method a component uses to inject a BaseActivity.
 */
package com.lorberia.thrive.common;

public interface BaseActivity_GeneratedInjector {
    void injectBaseActivity(BaseActivity data);
}
