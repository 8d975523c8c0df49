/*
 * Binds the account chat layout under a RelativeLayout root: a message input with its send label,
 * a profile image in a card, a progress indicator and a message list. Inflation funnels into bind,
 * which finds the seven children one by one and stops at the first that is absent. Callers get
 * either a fully populated binding or a NullPointerException naming the missing id; there is no
 * partial result.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;

public final class ContentAccountChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etMessage;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final CardView ivProfileWrapper;

    @NonNull
    public final LinearLayout llInput;

    @NonNull
    public final CustomProgressBar pbChart;

    /**
     * Only the RecyclerView itself is bound; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvMessages;

    @NonNull
    public final TextView tvButtonSend;

    /**
     * Private: the only way to build one is through bind, which passes the cast root plus the
     * seven non-null children.
     */
    private ContentAccountChatBinding(@NonNull RelativeLayout rootView,
                                      @NonNull EditText etMessage, @NonNull ImageView ivProfile,
                                      @NonNull CardView ivProfileWrapper, @NonNull LinearLayout llInput,
                                      @NonNull CustomProgressBar pbChart, @NonNull RecyclerView rvMessages,
                                      @NonNull TextView tvButtonSend) {
        this.rootView = rootView;
        this.etMessage = etMessage;
        this.ivProfile = ivProfile;
        this.ivProfileWrapper = ivProfileWrapper;
        this.llInput = llInput;
        this.pbChart = pbChart;
        this.rvMessages = rvMessages;
        this.tvButtonSend = tvButtonSend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentAccountChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAccountChatBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the parent only shapes layout params.
        // attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.content_account_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAccountChatBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id set to the view that was not found.
        int id;
        missingId: {
            // Each step sets id before its lookup, so a break always leaves id naming the view
            // just missed. For example, if et_message is found but ll_input is not, id holds
            // R.id.ll_input when control leaves the block.
            id = R.id.et_message;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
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

            id = R.id.ll_input;
            LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.pb_chart;
            CustomProgressBar pbChart = ViewBindings.findChildViewById(rootView, id);
            if (pbChart == null) {
                break missingId;
            }

            id = R.id.rv_messages;
            RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
            if (rvMessages == null) {
                break missingId;
            }

            id = R.id.tv_button_send;
            TextView tvButtonSend = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonSend == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null. The root cast throws
            // ClassCastException if the layout's top element is not a RelativeLayout.
            return new ContentAccountChatBinding((RelativeLayout) rootView, etMessage, ivProfile,
                    ivProfileWrapper, llInput, pbChart, rvMessages, tvButtonSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
