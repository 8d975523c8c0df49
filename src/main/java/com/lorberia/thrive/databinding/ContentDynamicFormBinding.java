/*
 * Binds the dynamic form layout, whose root LinearLayout is itself the form container. bind does
 * no child lookups: it rejects a null root, then stores the same view as both the root and
 * llDynamicForm.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.R;

public final class ContentDynamicFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root returned by getRoot, so views added to it go directly into the
     * inflated layout's top element.
     */
    @NonNull
    public final LinearLayout llDynamicForm;

    private ContentDynamicFormBinding(@NonNull LinearLayout rootView,
                                      @NonNull LinearLayout llDynamicForm) {
        this.rootView = rootView;
        this.llDynamicForm = llDynamicForm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentDynamicFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentDynamicFormBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_dynamic_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentDynamicFormBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass both casts, since casting null succeeds, and
        // produce a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout llDynamicForm = (LinearLayout) rootView;
        return new ContentDynamicFormBinding((LinearLayout) rootView, llDynamicForm);
    }
}
