/*
 * Gives typed access to the item_messages_list_item layout: a LinearLayout root, also exposed as
 * container, holding one message text. With a single child to check, bind needs no labeled block
 * and throws directly if tv_message is absent.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ItemMessagesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvMessage;

  private ItemMessagesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.container = container;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_messages_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagesListItemBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before the child lookup.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.tv_message;
    TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvMessage == null) {
      // The message carries the resource name of the tv_message id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemMessagesListItemBinding((LinearLayout) rootView, container, tvMessage);
  }
}
