/*
 * Shows a bottom-anchored dialog listing recommended strings with a search box. The list comes
 * from the arguments set by getInstance. A working copy is filtered as the user types, and when
 * nothing matches, the typed text becomes a single add-new row. A tap on a row, or the keyboard's
 * done key, reports the text with this fragment's tag to the parent fragment and dismisses. The
 * parent must implement both OnClickListener and DialogInterface.OnDismissListener, since onAttach
 * casts it to both.
 */
package com.lorberia.thrive.screens.ritualsetup.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.screens.ritualsetup.RecommendationAdapter;

import java.util.ArrayList;

public class DialogRecommendationList extends DialogFragment implements RecommendationAdapter.OnClickListener {
    private static final String KEY_RECOMMEND_LIST = "recommend_list";

    private DialogInterface.OnDismissListener mDismissListener;
    /**
     * Set from the parent fragment in onAttach and cleared in onDetach; null when there is no
     * parent.
     */
    OnClickListener mListener;

    /**
     * Full list from the arguments; filtering never changes it.
     */
    private ArrayList<String> recommendationList;
    /**
     * Separate copy handed to the adapter, which keeps the reference, so filterRecommendation
     * edits it in place and then notifies.
     */
    private ArrayList<String> filteredRecommendationList;
    private TextView dialogTitleTV;
    private RecyclerView recommendationRV;
    private EditText searchView;
    private RecommendationAdapter recommendationAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both lists stay null.
        if (bundle != null) {
            this.recommendationList = bundle.getStringArrayList(KEY_RECOMMEND_LIST);
            // clone makes a shallow copy, so clearing the filtered list leaves the full list
            // intact.
            filteredRecommendationList = (ArrayList<String>) recommendationList.clone();
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature must be removed before the dialog's content is set, which is why
            // this happens here and not later in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so size, gravity and animation are applied here.
        // The window is full width, wraps its height, sits at the bottom and has a transparent
        // background behind the layout.
        Window window = getDialog().getWindow();

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            setCancelable(true);
            window.getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_habit_list, container, false);
        dialogTitleTV = view.findViewById(R.id.tv_dialog_title);
        recommendationRV = view.findViewById(R.id.rv_recommendation);
        searchView = view.findViewById(R.id.et_search);

        // Starts in normal mode showing every item of the copied list.
        recommendationAdapter = new RecommendationAdapter(RecommendationAdapter.VIEW_TYPE_NORMAL,
                filteredRecommendationList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recommendationRV.setLayoutManager(layoutManager);
        recommendationRV.setAdapter(recommendationAdapter);
        recommendationAdapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialogTitleTV.setText(getDialogTitle());

        // The done key adds whatever is typed as a new item, even when it matches an existing one,
        // and consumes the event. Other actions are left to default handling.
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onAddNewItem(searchView.getText().toString());
                    return true;
                }
                return false;
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change, so the list follows each keystroke.
                filterRecommendation(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }

    /**
     * The title is the tag passed when the dialog was shown, or "Set Tag" when Utils.isEmpty
     * reports the tag empty.
     */
    private String getDialogTitle() {
        return Utils.isEmpty(getTag()) ? "Set Tag" : getTag();
    }

    private void filterRecommendation(String enteredKeyword) {
        filteredRecommendationList.clear();
        // An empty keyword restores the full list. Otherwise items are kept when Utils.isSubstring
        // matches them against the trimmed keyword.
        if (TextUtils.isEmpty(enteredKeyword)) {
            filteredRecommendationList.addAll((ArrayList<String>) recommendationList.clone());
        } else {
            for (String item : recommendationList) {
                if (Utils.isSubstring(item, enteredKeyword.trim()))
                    filteredRecommendationList.add(item);
            }
        }

        // No match: offer the typed text as a new item
        if (filteredRecommendationList.isEmpty() && !TextUtils.isEmpty(enteredKeyword)) {
            // Example: with items Run and Read, typing xyz matches nothing. The list becomes just
            // xyz in the add-new layout, and a tap calls onAddNewItem with xyz. The untrimmed text
            // is what gets added.
            recommendationAdapter.viewType = RecommendationAdapter.VIEW_TYPE_ADD_NEW;
            filteredRecommendationList.add(enteredKeyword);
        } else {
            recommendationAdapter.viewType = RecommendationAdapter.VIEW_TYPE_NORMAL;
        }
        // Mode and contents change together before one full refresh, because the adapter chooses
        // the row layout when it creates views.
        recommendationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts take the parent fragment; one that does not implement these interfaces throws
        // ClassCastException here.
        mListener = (OnClickListener) getParentFragment();
        mDismissListener = (DialogInterface.OnDismissListener) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the references keeps callbacks from reaching a parent after detach.
        mListener = null;
        mDismissListener = null;
    }

    public interface OnClickListener {
        void onItemClick(String item, String tag);

        void onAddNewItem(String item, String tag);
    }

    /**
     * The list goes into the arguments, so it is restored when the fragment is recreated.
     */
    public static DialogRecommendationList getInstance(ArrayList<String> recommendationList) {
        DialogRecommendationList dialogRecommendationList = new DialogRecommendationList();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_RECOMMEND_LIST, recommendationList);
        dialogRecommendationList.setArguments(bundle);
        return dialogRecommendationList;
    }

    @Override
    public void onItemClick(String item) {
        // The tag goes along so a parent that shows several of these dialogs can tell which one
        // answered.
        if (mListener != null) mListener.onItemClick(item, getTag());
        // dismissAllowingStateLoss does not throw when the fragment state has already been saved.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onAddNewItem(String item) {
        // Same path for the add-new row, which is also reached from the keyboard's done key.
        if (mListener != null) mListener.onAddNewItem(item, getTag());
        super.dismissAllowingStateLoss();
    }
}
