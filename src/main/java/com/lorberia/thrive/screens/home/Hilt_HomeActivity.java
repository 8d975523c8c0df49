/*
 * Injects HomeActivity's dependencies through Hilt as soon as the activity gets a context. The
 * constructor registers a context listener that calls inject, and inject uses a flag so the
 * component injects only on the first call, however many calls follow.
 */
package com.lorberia.thrive.screens.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.common.BaseViewModel;
import com.lorberia.thrive.common.VMBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeActivity<M extends BaseViewModel, B extends ViewBinding> extends VMBaseActivity<M, B> {

    private boolean injected = false;

    Hilt_HomeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before injecting, so later calls return at once. The cast chain needs
        // the runtime object to be both a component holder and a HomeActivity, or a
        // ClassCastException follows.
        if (!injected) {
            injected = true;
            ((HomeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeActivity(((HomeActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
