/*
 * Shows a bottom-anchored dialog with a time picker preset to an hour and minute from its
 * arguments. Pressing the continue button hands the TimePicker itself to the parent fragment,
 * which reads the chosen time, and then the dialog dismisses. The parent must implement both
 * OnClickListener and DialogInterface.OnDismissListener, since onAttach casts it to both. It also
 * hears every dismissal.
 */
package com.lorberia.thrive.screens.ritualsetup.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public class DialogTimePicker extends DialogFragment {
    private static final String KEY_DEFAULT_HOUR = "default_hour";
    private static final String KEY_DEFAULT_MINUTES = "default_minutes";

    private DialogInterface.OnDismissListener mDismissListener;
    OnClickListener mListener;

    /**
     * Preset hour as the picker takes it, 0 to 23. It stays 0 when no arguments are set, as does
     * initMinutes.
     */
    private int initHour;
    private int initMinutes;
    private RoundedIconButton btnContinue;
    private TimePicker timePicker;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a missing value opens the picker at 0.
            this.initHour = bundle.getInt(KEY_DEFAULT_HOUR);
            this.initMinutes = bundle.getInt(KEY_DEFAULT_MINUTES);
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature has to be removed before content is set, so it is done while the
            // dialog is created.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        // Applied once the window exists: full width, wrapped height, anchored to the bottom, with
        // a transparent window background.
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
        View view = inflater.inflate(R.layout.dialog_time_picker, container, false);
        timePicker = view.findViewById(R.id.time_picker);
        btnContinue = view.findViewById(R.id.btn_continue);
        // setHour and setMinute exist from API 23. Older devices use the deprecated setCurrentHour
        // and setCurrentMinute, which take the same values boxed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(initHour);
            timePicker.setMinute(initMinutes);
        } else {
            timePicker.setCurrentHour(initHour);
            timePicker.setCurrentMinute(initMinutes);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnContinue.setOnClickListener(view1 -> {
            // The listener runs before the dismiss below, while the picker still holds the user's
            // selection.
            if (mListener != null)
                mListener.onTimePick(timePicker);
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that does not implement both interfaces throws ClassCastException
        // here. With no parent, both stay null and the button only dismisses.
        mListener = (OnClickListener) getParentFragment();
        mDismissListener = (DialogInterface.OnDismissListener) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
        mDismissListener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The parent's dismiss listener hears every dismissal, whether from the continue button or
        // a cancel.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }

    public interface OnClickListener {
        void onTimePick(TimePicker timePicker);
    }

    /**
     * Hour and minutes go into the arguments, so they survive fragment recreation.
     */
    public static DialogTimePicker getInstance(int defaultHour, int defaultMinutes) {
        DialogTimePicker timePicker = new DialogTimePicker();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DEFAULT_HOUR, defaultHour);
        bundle.putInt(KEY_DEFAULT_MINUTES, defaultMinutes);
        timePicker.setArguments(bundle);
        return timePicker;
    }
}
