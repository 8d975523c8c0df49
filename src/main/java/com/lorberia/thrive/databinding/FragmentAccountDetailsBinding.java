/*
 * Binds the fragment_account_details layout, resolving sixteen required children into final fields
 * for the account details screen. inflate builds the tree from the layout and defers to bind. bind
 * looks up each child in a fixed order, breaks out at the first one it cannot find and reports it
 * by resource name in a NullPointerException. On success it casts the root to ConstraintLayout and
 * passes every view to the private constructor. Callers therefore get either a fully populated
 * binding or an exception, never a partial one. The field types are fixed here, so changing a
 * view's class in the layout requires matching changes to the field, the constructor and bind.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds the views of fragment_account_details: the name, e-mail and provider rows, the Google
 * sign-in prompt for guests and the delete and logout actions for signed-in users.
 */
public final class FragmentAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView despite its name, so the layout view with id btn_delete_account must be a
   * TextView or a subclass of it. Any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnDeleteAccount;

  @NonNull
  public final RoundedIconButton btnSignInGoogle;

  @NonNull
  public final ImageView ivBackButton;

  /**
   * llSignInContainer and llSignInPrompt are separate LinearLayouts with their own ids, so each
   * can be shown or hidden on its own.
   */
  @NonNull
  public final LinearLayout llSignInContainer;

  @NonNull
  public final LinearLayout llSignInPrompt;

  @NonNull
  public final CustomProgressBar pbSignIn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEditName;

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

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitleProvider;

  /**
   * Reached only from bind once all sixteen lookups succeed. The parameter order must match the
   * call in bind, because most parameters share the TextView type and a swap would still compile.
   */
  private FragmentAccountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDeleteAccount, @NonNull RoundedIconButton btnSignInGoogle,
      @NonNull ImageView ivBackButton, @NonNull LinearLayout llSignInContainer,
      @NonNull LinearLayout llSignInPrompt, @NonNull CustomProgressBar pbSignIn,
      @NonNull TextView tvDescription, @NonNull TextView tvEditName, @NonNull TextView tvEmail,
      @NonNull TextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvProvider,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleEmail, @NonNull TextView tvTitleName,
      @NonNull TextView tvTitleProvider) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSignInGoogle = btnSignInGoogle;
    this.ivBackButton = ivBackButton;
    this.llSignInContainer = llSignInContainer;
    this.llSignInPrompt = llSignInPrompt;
    this.pbSignIn = pbSignIn;
    this.tvDescription = tvDescription;
    this.tvEditName = tvEditName;
    this.tvEmail = tvEmail;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvProvider = tvProvider;
    this.tvTitle = tvTitle;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitleName = tvTitleName;
    this.tvTitleProvider = tvTitleProvider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller attaches the root itself.
   */
  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. attachToParent decides whether the root
    // is added, and true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_delete_account, btn_sign_in_google, iv_back_button, ll_sign_in_container,
    // ll_sign_in_prompt, pb_sign_in, then the ten text views. If both ll_sign_in_prompt and
    // tv_email are absent, only ll_sign_in_prompt is reported, because the search stops at the
    // first miss.
    missingId: {
      id = R.id.btn_delete_account;
      TextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_sign_in_google;
      // The generic lookup casts to RoundedIconButton, so a view with this id but another class
      // throws ClassCastException rather than reaching the missing-view path.
      RoundedIconButton btnSignInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInGoogle == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_container;
      LinearLayout llSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSignInContainer == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_prompt;
      LinearLayout llSignInPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llSignInPrompt == null) {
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

      id = R.id.tv_edit_name;
      TextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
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

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_title_provider;
      TextView tvTitleProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProvider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root is cast only here,
      // after every child has been found.
      return new FragmentAccountDetailsBinding((ConstraintLayout) rootView, btnDeleteAccount,
          btnSignInGoogle, ivBackButton, llSignInContainer, llSignInPrompt, pbSignIn, tvDescription,
          tvEditName, tvEmail, tvLogout, tvName, tvProvider, tvTitle, tvTitleEmail, tvTitleName,
          tvTitleProvider);
    }
    // id still holds the first missing view's id, which getResourceName turns into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
