/*
 * Maps a content step's type string to the fragment that displays it. The shared FlowData is cast
 * to the subtype that fragment needs. Data of the wrong subtype throws ClassCastException, and an
 * unknown or null type throws UnsupportedOperationException. Only the audio, exoplayer and intro
 * fragments receive parentScrId.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.screens.ritualsetup.fragment.RitualCommitFragment;
import com.lorberia.thrive.screens.ritualsetup.fragment.RitualSettingsFragment;

public class ContentFragmentFactory {
    /**
     * The signature declares Exception, so callers must catch or declare it, even though every
     * branch shown throws only unchecked exceptions.
     */
    public static ContentBaseFragment fragmentFactory(String type, Flow.FlowData data, String parentScrId) throws Exception {
        // Calling equals on the literal keeps a null type from throwing NullPointerException. A
        // null type falls through to the final throw instead.
        if ("text".equals(type)) {
            return ContentTextFragment.getInstance((Flow.TextFlowData) data);
        } else if ("imageTextCentred".equals(type)) {
            return ContentImageTextCentredFragment.getInstance((Flow.ImageTextCentredFlowData) data);
        } else if ("imageText".equals(type)) {
            return ContentImageTextFragment.getInstance((Flow.ImageTextFlowData) data);
        } else if ("smallImageText".equals(type)) {
            // imageText, smallImageText and textImage all expect ImageTextFlowData but build
            // different fragments.
            return ContentSmallImageTextFragment.getInstance((Flow.ImageTextFlowData) data);
        } else if ("textImage".equals(type)) {
            return ContentTextImageFragment.getInstance((Flow.ImageTextFlowData) data);
        } else if ("textImageText".equals(type)) {
            return ContentTextImageTextFragment.getInstance((Flow.TextImageTextFlowData) data);
        } else if ("textQuiz".equals(type)) {
            return ContentTextQuizFragment.getInstance((Flow.TextQuizFlowData) data);
        } else if ("quiz".equals(type)) {
            return ContentQuizFragment.getInstance((Flow.QuizFlowData) data);
        } else if ("quizInput".equals(type)) {
            return ContentQuizInputFragment.getInstance((Flow.QuizInputFlowData) data);
        } else if ("quizResult".equals(type)) {
            return ContentQuizResultFragment.getInstance((Flow.QuizResultFlowData) data);
        } else if ("audio".equals(type)) {
            return ContentAudioFragment.getInstance((Flow.AudioFlowData) data, parentScrId);
        } else if ("exoplayer".equals(type)) {
            return ContentExoplayerFragment.getInstance((Flow.VideoFlowData) data, parentScrId);
        } else if ("intro".equals(type)) {
            // "intro" builds the same fragment as "exoplayer".
            return ContentExoplayerFragment.getInstance((Flow.VideoFlowData) data, parentScrId);
        } else if ("video".equals(type)) {
            return ContentVideoFragment.getInstance((Flow.VideoFlowData) data);
        } else if ("ritualSetupMatch".equals(type)) {
            // ritualSetupMatch reuses the plain text fragment, so its data must be a TextFlowData.
            return ContentTextFragment.getInstance((Flow.TextFlowData) data);
        } else if ("ritualReminderSettings".equals(type)) {
            return RitualSettingsFragment.getInstance((Flow.RitualReminderSettingsFlowData) data);
        } else if ("ritualSetupComplete".equals(type)) {
            return RitualCommitFragment.getInstance((Flow.RitualSetupCompleteFlowData) data);
        } else {
            // The exception carries no message, so the unmatched type string is not reported.
            throw new UnsupportedOperationException();
        }
    }
}
