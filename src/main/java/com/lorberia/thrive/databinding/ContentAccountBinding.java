/*
 * Holds typed references to the account content layout under a ConstraintLayout root: an unlock
 * button, a profile image with its card wrapper, a container and a description label. The inflate
 * overloads inflate the layout and hand the root to bind. bind resolves the five children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. All fields are
 * final and set once, so they point to the views found at bind time.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class ContentAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the app's RoundedIconButton. The lookup returns whatever view carries btn_unlock,
     * so a view of another class there causes a ClassCastException at the assignment in bind.
     */
    @NonNull
    public final RoundedIconButton btnUnlock;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final CardView ivProfileWrapper;

    @NonNull
    public final LinearLayout llContentAccount;

    @NonNull
    public final TextView tvDescription;

    private ContentAccountBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull RoundedIconButton btnUnlock, @NonNull ImageView ivProfile,
                                  @NonNull CardView ivProfileWrapper, @NonNull LinearLayout llContentAccount,
                                  @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.btnUnlock = btnUnlock;
        this.ivProfile = ivProfile;
        this.ivProfileWrapper = ivProfileWrapper;
        this.llContentAccount = llContentAccount;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only. Attaching happens in the next step,
        // so the caller decides, and attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.content_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAccountBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id set to the view that was not found.
        int id;
        missingId: {
            // Lookup order decides which id the error names: with both btn_unlock and
            // tv_description absent, the message names btn_unlock.
            id = R.id.btn_unlock;
            RoundedIconButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlock == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.iv_profile_wrapper;
            CardView ivProfileWrapper = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileWrapper == null) {
                break missingId;
            }

            id = R.id.ll_content_account;
            LinearLayout llContentAccount = ViewBindings.findChildViewById(rootView, id);
            if (llContentAccount == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; any other root
            // throws ClassCastException.
            return new ContentAccountBinding((ConstraintLayout) rootView, btnUnlock, ivProfile,
                    ivProfileWrapper, llContentAccount, tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
