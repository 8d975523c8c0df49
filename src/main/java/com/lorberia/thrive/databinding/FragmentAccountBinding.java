/*
 * Binds the fragment_account layout: inflate creates the view tree and bind resolves nine required
 * children into final fields. The account screen's code then works with those fields. bind
 * searches the children one at a time in declaration order and stops at the first one it cannot
 * find. It then throws a NullPointerException that carries that view's resource name. Only when
 * all nine are present does it cast the root to ConstraintLayout and call the private constructor,
 * so a finished binding never holds a null field.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Holds the views of fragment_account, the older account screen with the guest and signed-in
 * states.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnSignInGoogle;

  @NonNull
  public final CustomProgressBar pbSignIn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleEmail;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnSignInGoogle, @NonNull CustomProgressBar pbSignIn,
      @NonNull TextView tvDescription, @NonNull TextView tvEmail, @NonNull TextView tvLogout,
      @NonNull TextView tvName, @NonNull TextView tvProvider, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleEmail) {
    this.rootView = rootView;
    this.btnSignInGoogle = btnSignInGoogle;
    this.pbSignIn = pbSignIn;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvProvider = tvProvider;
    this.tvTitle = tvTitle;
    this.tvTitleEmail = tvTitleEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachment is decided by attachToParent alone. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run btn_sign_in_google through tv_title_email. On a miss, the break leaves
    // id naming the missing view, so the error below always reports the first absent one.
    missingId: {
      id = R.id.btn_sign_in_google;
      // findChildViewById is generic, so assigning to RoundedIconButton inserts a cast. A view
      // with this id that is of another class throws ClassCastException here, not the missing-view
      // error.
      RoundedIconButton btnSignInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInGoogle == null) {
        break missingId;
      }

      id = R.id.pb_sign_in;
      CustomProgressBar pbSignIn = ViewBindings.findChildViewById(rootView, id);
      if (pbSignIn == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_provider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      // The root cast runs last, so missing children are reported before a wrong root type would
      // be.
      return new FragmentAccountBinding((ConstraintLayout) rootView, btnSignInGoogle, pbSignIn,
          tvDescription, tvEmail, tvLogout, tvName, tvProvider, tvTitle, tvTitleEmail);
    }
    // Converts the failing numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
