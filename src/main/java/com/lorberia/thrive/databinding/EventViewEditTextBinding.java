/*
 * Gives typed access to the event_view_edit_text layout: a LinearLayout root holding one EditText
 * with the viewEditText ID. Both inflate overloads build the view tree and pass it to bind, which
 * finds the child, casts the root and builds the binding, or throws if the child is absent.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class EventViewEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText viewEditText;

  private EventViewEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText viewEditText) {
    this.rootView = rootView;
    this.viewEditText = viewEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventViewEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params shape the root without adding
    // it; the addView below does that, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.event_view_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewEditTextBinding bind(@NonNull View rootView) {
    // On a missing child, the resource name of its ID is reported.
    int id;
    // Breaking out of this block keeps id set to the ID that was not found, for the message below.
    missingId: {
      id = R.id.viewEditText;
      EditText viewEditText = ViewBindings.findChildViewById(rootView, id);
      if (viewEditText == null) {
        break missingId;
      }
      return new EventViewEditTextBinding((LinearLayout) rootView, viewEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
