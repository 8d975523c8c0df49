/*
 * Flow declares the Moshi-mapped data classes of content pages: Action for a page's exits, Choice
 * and Question for quiz answers, and one FlowData subclass per page layout. FlowData makes every
 * subclass Parcelable by writing the concrete class name and then the object's Moshi JSON, and
 * reading them back in that order. Because the whole object goes through JSON, any value changed
 * after reading travels with the parcel, including setter changes and the public flags. Moshi
 * matches JSON keys to the declared field names, private or public. A key missing from the JSON
 * leaves its field at the Java default: null, false or 0.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.models.course.TaskEventType;
import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page data of a content flow. Each flow node's "data" object is read with Moshi into the
 * FlowData type of its page (see ContentFragmentDataFactory); JSON keys are the field names here.
 */
public class Flow {

    /**
     * Base of every page's data. A page travels in a Parcel as its class name plus its JSON, so
     * every subclass parcels without code of its own.
     */
    public abstract static class FlowData implements Parcelable {

        @Override
        public int describeContents() {
            // Nothing in the parcel is a file descriptor, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The class name goes first because createFromParcel needs it to pick the adapter
            // before it can read the JSON; both sides must keep this order.
            dest.writeString(getClass().getName());
            // Uses the adapter of the runtime subclass, not of FlowData, so all of that subclass's
            // fields are written; Moshi's adapter lookup throws here for a field type it cannot
            // map.
            dest.writeString(adapter(getClass()).toJson(this));
        }

        /**
         * One CREATOR on the abstract base serves every subclass, since the concrete type is
         * recovered from the parcel's class name and not from which CREATOR was used.
         */
        public static final Creator<FlowData> CREATOR = new Creator<FlowData>() {
            @Override
            public FlowData createFromParcel(Parcel source) {
                try {
                    // Loads the class by its binary name, for example
                    // com.lorberia.thrive.models.content.Flow$AudioFlowData for a nested class, so
                    // renaming or moving a FlowData class makes parcels written under the old name
                    // fail here.
                    Class<?> type = Class.forName(source.readString());
                    // The JSON string is the second value written, so it must be read after the
                    // class name.
                    return (FlowData) adapter(type).fromJson(source.readString());
                } catch (ClassNotFoundException | IOException e) {
                    // createFromParcel cannot throw checked exceptions, so a missing class or
                    // unreadable JSON is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public FlowData[] newArray(int size) {
                return new FlowData[size];
            }
        };

        /**
         * The unchecked cast lets toJson take this and fromJson return a plain Object; each call
         * pairs the adapter with the class it was built for, so the cast matches in practice.
         */
        @SuppressWarnings("unchecked")
        private static JsonAdapter<Object> adapter(Class<?> type) {
            // The adapter comes from the app's shared Moshi instance, so any adapters registered
            // on it also apply to page data.
            return (JsonAdapter<Object>) MoshiConverter.getInstance().getMoshi().adapter(type);
        }
    }

    /**
     * A way out of a page: the button label (or a tap), the node it leads to, whether it completes
     * the task, and what it counts as for rewards.
     */
    public static class Action {
        private String label;
        /**
         * A null value, or a name containing finish, makes ContentFlowActivity end the flow
         * instead of opening another page.
         */
        private String next;
        /**
         * Moshi's standard enum adapter reads this by constant name, as in "taskEventType":
         * "PAGE_READ".
         */
        private TaskEventType taskEventType;
        /**
         * Public flags are mapped like the private fields, so the JSON key is the field name
         * itself, e.g. "isMarkCompletion": true.
         */
        public boolean isMarkCompletion;
        public boolean isTapToNavigate;
        public boolean isShowAlertDialog;

        public String getLabel() {
            return label;
        }

        public String getNext() {
            return next;
        }

        /**
         * Redirecting an action after it has been read also changes the parcelled page, because
         * writeToParcel serialises the current object.
         */
        public void setNext(String next) {
            this.next = next;
        }

        public TaskEventType getTaskEventType() {
            return taskEventType;
        }
    }

    /**
     * An answer of a quiz page, leading to its own next node.
     */
    public static class Choice {
        private String value;
        /**
         * Each choice carries its own next node, so a quiz can branch on the answer picked.
         */
        private String next;
        private TaskEventType taskEventType;
        /**
         * False when the JSON omits it.
         */
        public boolean isCorrect;

        public String getValue() {
            return value;
        }

        public String getNext() {
            return next;
        }

        public TaskEventType getTaskEventType() {
            return taskEventType;
        }
    }

    /**
     * A question of a text quiz; questionType is a QuestionType name and the typed answer is kept
     * in answer.
     */
    public static class Question {
        private String question;
        /**
         * As a String, any value in the JSON reads without error, and checking it against
         * QuestionType is left to the code that reads it.
         */
        private String questionType;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getQuestionType() {
            return questionType;
        }

        public String getAnswer() {
            return answer;
        }

        /**
         * Overwrites whatever answer came from the JSON (null when absent), and the new value is
         * kept through parcelling.
         */
        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    /**
     * The three subclasses add no fields, so each has the same JSON shape as Question.
     */
    public static class QuestionChoice extends Question {
    }

    public static class QuestionInput extends Question {
    }

    public static class QuestionFillBlank extends Question {
    }

    public static class TextFlowData extends FlowData {
        private String contentTitle;
        private String content;
        private String contentTextAlignment;
        private String gravity;
        private List<Action> actions;
        /**
         * This page-level flag is separate from the isTapToNavigate of each Action, and each is
         * read from its own JSON object.
         */
        public boolean isTapToNavigate;

        public String getContentTitle() {
            return contentTitle;
        }

        public String getContent() {
            return content;
        }

        /** A Direction name. */
        public String getContentTextAlignment() {
            return contentTextAlignment;
        }

        /** A Direction name. */
        public String getGravity() {
            return gravity;
        }

        public List<Action> getActions() {
            return actions;
        }
    }

    public static class ImageTextFlowData extends FlowData {
        private String contentTitle;
        private String imageId;
        private String content;
        private List<Action> actions;
        public boolean isTapToNavigate;

        public String getContentTitle() {
            return contentTitle;
        }

        /** A drawable name. */
        public String getImageId() {
            return imageId;
        }

        public String getContent() {
            return content;
        }

        public List<Action> getActions() {
            return actions;
        }
    }

    /**
     * Has the same fields and JSON shape as ImageTextFlowData; only the type differs.
     */
    public static class ImageTextCentredFlowData extends FlowData {
        private String contentTitle;
        private String imageId;
        private String content;
        private List<Action> actions;
        public boolean isTapToNavigate;

        public String getContentTitle() {
            return contentTitle;
        }

        /** A drawable name. */
        public String getImageId() {
            return imageId;
        }

        public String getContent() {
            return content;
        }

        public List<Action> getActions() {
            return actions;
        }
    }

    public static class TextImageTextFlowData extends FlowData {
        /**
         * JSON key order does not matter to Moshi, so contentSubTitle can appear anywhere in the
         * page's data object.
         */
        private String contentSubTitle;
        private String contentTitle;
        private String imageId;
        private String content;
        private List<Action> actions;
        public boolean isTapToNavigate;

        public String getContentTitle() {
            return contentTitle;
        }

        /** A drawable name. */
        public String getImageId() {
            return imageId;
        }

        public String getContent() {
            return content;
        }

        public List<Action> getActions() {
            return actions;
        }

        public String getContentSubTitle() {
            return contentSubTitle;
        }
    }

    public static class QuizResultFlowData extends FlowData {
        /**
         * Read from the JSON like any field and false when absent; being public it can be changed
         * at run time, and the new value survives parcelling.
         */
        public boolean isAnswerCorrect;
        private String contentTitle;
        private String imageId;
        private String content;
        private List<Action> actions;
        public boolean isTapToNavigate;

        public String getContentTitle() {
            return contentTitle;
        }

        /** A drawable name. */
        public String getImageId() {
            return imageId;
        }

        public String getContent() {
            return content;
        }

        public List<Action> getActions() {
            return actions;
        }
    }

    public static class TextQuizFlowData extends FlowData {
        private String header;
        /**
         * Built from a JSON array of question objects; setQuestions replaces the whole list, not
         * single items.
         */
        private List<Question> questions;
        /**
         * A single action, not a list, read from the "action" key.
         */
        private Action action;

        public String getHeader() {
            return header;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        public void setQuestions(List<Question> questions) {
            this.questions = questions;
        }

        public Action getAction() {
            return action;
        }
    }

    public static class QuizFlowData extends FlowData {
        private String question;
        private String subHeader;
        private String imageId;
        /**
         * Routing per answer lives in each Choice's next, while action is a separate exit read
         * from the "action" key.
         */
        private List<Choice> choices;
        private Action action;

        public String getQuestion() {
            return question;
        }

        public String getSubHeader() {
            return subHeader;
        }

        public String getImageId() {
            return imageId;
        }

        public List<Choice> getChoices() {
            return choices;
        }

        public Action getAction() {
            return action;
        }
    }

    public static class QuizInputFlowData extends FlowData {
        private String question;
        private String content;
        private String imageId;
        private String inputHint;
        private Action action;

        public String getQuestion() {
            return question;
        }

        public String getContent() {
            return content;
        }

        public String getImageId() {
            return imageId;
        }

        public String getInputHint() {
            return inputHint;
        }

        public Action getAction() {
            return action;
        }
    }

    /**
     * A video page; videoUri is a storage path, and onComplete is taken when the video ends.
     */
    public static class VideoFlowData extends FlowData {
        private String title;
        private String imageDescription;
        private String videoUri;
        private Action action;
        /**
         * A second Action read from the "onComplete" key, independent of action.
         */
        private Action onComplete;
        /**
         * Public and mutable; a value set at run time is written into the parcel with the rest of
         * the page.
         */
        public boolean isPlay;
        public boolean isTapToNavigate;

        public String getTitle() {
            return title;
        }

        public String getImageDescription() {
            return imageDescription;
        }

        public String getVideoUri() {
            return videoUri;
        }

        public Action getAction() {
            return action;
        }

        public Action getOnComplete() {
            return onComplete;
        }
    }

    /**
     * A meditation page; audioUri is a storage path, the images are drawable names, and onComplete
     * is taken when the audio ends.
     */
    public static class AudioFlowData extends FlowData {
        private String title;
        private String artist;
        private String header;
        /**
         * As an int field, a fractional JSON number such as 14.5 is rejected by Moshi instead of
         * being rounded.
         */
        private int headerTextSize;
        /**
         * Kept as the text the JSON gives; it is not parsed into a time here.
         */
        private String duration;
        private String audioUri;
        private String imageUri;
        private String backgroundImageUri;
        private String imageDescription;
        private Action action;
        private Action onComplete;
        public boolean isPlay;
        public boolean isTreeFromQueue;
        public boolean isTapToNavigate;

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        /**
         * The changed artist is kept when the page is parcelled, since the whole object is written
         * as JSON.
         */
        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getHeader() {
            return header;
        }

        /** In pixels; 0 keeps the default size. */
        public int getHeaderTextSize() {
            return headerTextSize;
        }

        public String getDuration() {
            return duration;
        }

        public String getAudioUri() {
            return audioUri;
        }

        public String getImageUri() {
            return imageUri;
        }

        public String getBackgroundImageUri() {
            return backgroundImageUri;
        }

        public String getImageDescription() {
            return imageDescription;
        }

        public Action getAction() {
            return action;
        }

        public Action getOnComplete() {
            return onComplete;
        }
    }

    public static class RitualSetupCompleteFlowData extends FlowData {
        /**
         * This page carries only an action and no content fields.
         */
        private Action action;

        public Action getAction() {
            return action;
        }
    }

    /**
     * The ritual reminder page: suggested anchor habits and locations, and the locations that suit
     * each anchor.
     */
    public static class RitualReminderSettingsFlowData extends FlowData {
        private List<String> anchors;
        private List<String> locations;
        private Map<String, List<String>> anchorSpecificLocations;
        private Action action;
        public boolean isTapToNavigate;

        public List<String> getAnchors() {
            return anchors;
        }

        public List<String> getLocations() {
            return locations;
        }

        public HashMap<String, List<String>> getAnchorSpecificLocations() {
            // Returns a shallow copy typed as HashMap, so callers can add or remove keys without
            // touching the page data, though the inner lists are shared. A null map stays null
            // rather than becoming empty.
            return anchorSpecificLocations == null ? null : new HashMap<>(anchorSpecificLocations);
        }

        public Action getAction() {
            return action;
        }
    }
}
