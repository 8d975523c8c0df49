/*
 * Wraps the preferences bottom sheet layout, whose root is a LinearLayout, and holds typed
 * references to its two name labels and three option rows. Both inflate overloads end in bind.
 * bind looks up each required child by id in a fixed order and builds the instance only when every
 * one is present. Otherwise it throws a NullPointerException naming the first id not found. The
 * root is exposed a second time as preferencesBottomSheet, so two fields point to the same view.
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

public final class BottomSheetPreferencesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btmSheetMusicName;

    @NonNull
    public final TextView btmSheetVoiceName;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final LinearLayout preferencesBottomSheet;

    @NonNull
    public final LinearLayout preferencesJourney;

    @NonNull
    public final LinearLayout preferencesMusic;

    @NonNull
    public final LinearLayout preferencesVoice;

    /**
     * Private, so instances come only from bind, after every looked-up child has been checked for
     * null.
     */
    private BottomSheetPreferencesBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView btmSheetMusicName, @NonNull TextView btmSheetVoiceName,
                                          @NonNull LinearLayout preferencesBottomSheet,
                                          @NonNull LinearLayout preferencesJourney,
                                          @NonNull LinearLayout preferencesMusic,
                                          @NonNull LinearLayout preferencesVoice) {
        this.rootView = rootView;
        this.btmSheetMusicName = btmSheetMusicName;
        this.btmSheetVoiceName = btmSheetVoiceName;
        this.preferencesBottomSheet = preferencesBottomSheet;
        this.preferencesJourney = preferencesJourney;
        this.preferencesMusic = preferencesMusic;
        this.preferencesVoice = preferencesVoice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetPreferencesBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. The add is done below, and only when asked. With
        // attachToParent true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.bottom_sheet_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetPreferencesBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id set to the view that was not found.
        int id;
        missingId: {
            id = R.id.btm_sheet_music_name;
            TextView btmSheetMusicName = ViewBindings.findChildViewById(rootView, id);
            if (btmSheetMusicName == null) {
                break missingId;
            }

            id = R.id.btm_sheet_voice_name;
            TextView btmSheetVoiceName = ViewBindings.findChildViewById(rootView, id);
            if (btmSheetVoiceName == null) {
                break missingId;
            }

            // Casts the root without a lookup, so a root that is not a LinearLayout throws
            // ClassCastException here, before the remaining ids are checked.
            LinearLayout preferencesBottomSheet = (LinearLayout) rootView;

            id = R.id.preferences_journey;
            LinearLayout preferencesJourney = ViewBindings.findChildViewById(rootView, id);
            if (preferencesJourney == null) {
                break missingId;
            }

            id = R.id.preferences_music;
            LinearLayout preferencesMusic = ViewBindings.findChildViewById(rootView, id);
            if (preferencesMusic == null) {
                break missingId;
            }

            id = R.id.preferences_voice;
            LinearLayout preferencesVoice = ViewBindings.findChildViewById(rootView, id);
            if (preferencesVoice == null) {
                break missingId;
            }

            return new BottomSheetPreferencesBinding((LinearLayout) rootView, btmSheetMusicName,
                    btmSheetVoiceName, preferencesBottomSheet, preferencesJourney, preferencesMusic,
                    preferencesVoice);
        }
        // Reached only through a break. getResourceName yields a package:type/entry string, so a
        // missing music label reports a name ending in :id/btm_sheet_music_name. When several
        // views are absent, only the first in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
