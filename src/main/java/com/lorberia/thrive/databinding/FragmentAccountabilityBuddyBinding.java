/*
 * Binds the accountability buddy screen, a ConstraintLayout holding two included layouts, and
 * exposes each include as its own binding object rather than as raw views. inflate builds
 * fragment_accountability_buddy and calls bind. bind finds each include's root by id and hands it
 * to that include's own bind.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class FragmentAccountabilityBuddyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the subtree under content_account; widgets inside that include are reached through
   * this object's fields, not through this class.
   */
  @NonNull
  public final ContentAccountBinding contentAccount;

  @NonNull
  public final ContentAccountChatBinding contentAccountChat;

  private FragmentAccountabilityBuddyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentAccountBinding contentAccount,
      @NonNull ContentAccountChatBinding contentAccountChat) {
    this.rootView = rootView;
    this.contentAccount = contentAccount;
    this.contentAccountChat = contentAccountChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountabilityBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountabilityBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accountability_buddy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountabilityBuddyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_account;
      // Held as a plain View because only the nested binding needs the concrete types inside it.
      View contentAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentAccount == null) {
        break missingId;
      }
      // The include is bound as soon as its root is found; if its own lookups throw, that
      // exception ends this bind before content_account_chat is tried.
      ContentAccountBinding binding_contentAccount = ContentAccountBinding.bind(contentAccount);

      id = R.id.content_account_chat;
      View contentAccountChat = ViewBindings.findChildViewById(rootView, id);
      if (contentAccountChat == null) {
        break missingId;
      }
      ContentAccountChatBinding binding_contentAccountChat = ContentAccountChatBinding.bind(contentAccountChat);

      return new FragmentAccountabilityBuddyBinding((ConstraintLayout) rootView,
          binding_contentAccount, binding_contentAccountChat);
    }
    // id still holds whichever include id was not found, so the message names the include root,
    // not a view inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
