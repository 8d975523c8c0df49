/*
 * Wraps the calendar shimmer layout, whose root is a MaterialCardView, and exposes only that root,
 * with no child lookups. Both inflate overloads pass the inflated view to bind, which rejects null
 * and casts it.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;

public final class CalenderShimmerBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    private CalenderShimmerBinding(@NonNull MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CalenderShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalenderShimmerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. A true
        // attachToParent with a null parent fails on addView.
        View root = inflater.inflate(R.layout.calender_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalenderShimmerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new CalenderShimmerBinding((MaterialCardView) rootView);
    }
}
