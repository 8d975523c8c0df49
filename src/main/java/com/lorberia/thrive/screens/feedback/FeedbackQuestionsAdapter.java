/*
 * Each row's view type comes from its question's type string, and onCreateViewHolder inflates the
 * matching layout and holder. Each holder wires its input widget once, when it is created. Rating,
 * smiley, multi-select and typed answers all go through onAnswer, which stores the answer at the
 * holder's current position and then passes that position to the listener.
 */
package com.lorberia.thrive.screens.feedback;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.common.ui.view.feedback.FeedbackFormMultiSelectView;
import com.lorberia.thrive.common.ui.view.feedback.FeedbackFormRatingView;
import com.lorberia.thrive.databinding.ItemContentTextQuizBinding;
import com.lorberia.thrive.databinding.ItemFeedbackFormMultiselectBinding;
import com.lorberia.thrive.databinding.ItemFeedbackFormRatingBinding;
import com.lorberia.thrive.databinding.ItemFeedbackFormSmileyBinding;
import com.lorberia.thrive.models.feedback.Feedback;

import java.util.List;
import java.util.Set;

/**
 * Shows the questions of a feedback form, one row per question, and writes each answer back into
 * the Feedback.Question it belongs to, so the form's own question list carries the answers.
 */
public class FeedbackQuestionsAdapter extends RecyclerView.Adapter<FeedbackQuestionsAdapter.QuestionViewHolder> {

    /**
     * Question type strings, matched ignoring case, so "rating" and "Rating" both get the rating
     * row.
     */
    public static final String TYPE_RATING = "RATING";
    public static final String TYPE_SMILEY = "SMILEY";
    public static final String TYPE_MULTI = "MULTI";

    /**
     * View type ids handed to RecyclerView; they only need to differ from each other.
     */
    private static final int VIEW_RATING = 1;
    private static final int VIEW_SMILEY = 2;
    private static final int VIEW_MULTI = 3;
    private static final int VIEW_INPUT = 4;

    private final Context context;
    /**
     * Held by reference, not copied: onAnswer writes answers into these Question objects, which
     * the caller reads back.
     */
    private final List<Feedback.Question> items;
    private final OnAnswerInputListener onAnswerInputListener;

    public FeedbackQuestionsAdapter(Context context, List<Feedback.Question> items, OnAnswerInputListener onAnswerInputListener) {
        this.context = context;
        this.items = items;
        this.onAnswerInputListener = onAnswerInputListener;
    }

    /**
     * Any type other than rating, smiley and multi-select is answered in a text field.
     */
    @Override
    public int getItemViewType(int position) {
        // A null or unknown type matches none of the checks, since equalsIgnoreCase returns false
        // for null, and falls through to the text field.
        String type = items.get(position).getQuestionType();
        if (TYPE_RATING.equalsIgnoreCase(type)) return VIEW_RATING;
        if (TYPE_SMILEY.equalsIgnoreCase(type)) return VIEW_SMILEY;
        if (TYPE_MULTI.equalsIgnoreCase(type)) return VIEW_MULTI;
        return VIEW_INPUT;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The default branch covers VIEW_INPUT, so each id from getItemViewType gets its own
        // holder.
        switch (viewType) {
            case VIEW_RATING:
                return new RatingViewHolder(ItemFeedbackFormRatingBinding.inflate(inflater, parent, false));
            case VIEW_SMILEY:
                return new SmileyViewHolder(ItemFeedbackFormSmileyBinding.inflate(inflater, parent, false));
            case VIEW_MULTI:
                return new MultiSelectViewHolder(ItemFeedbackFormMultiselectBinding.inflate(inflater, parent, false));
            default:
                return new InputViewHolder(ItemContentTextQuizBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Stores the answer on the question at the holder's current position, then tells the listener.
     */
    private void onAnswer(QuestionViewHolder holder, String answer) {
        // Uses the holder's live position rather than one captured at bind time, since rows can
        // move after binding; NO_POSITION means the row is being removed or is not yet laid out,
        // and the answer is dropped.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        items.get(position).setAnswer(answer);
        // The listener gets only the position; it reads the answer from the question itself.
        onAnswerInputListener.onAnswered(position);
    }

    /**
     * Inner, not static, so subclasses can call the adapter's onAnswer; each subclass wires its
     * widget in the constructor and only sets text in bind, so the listener stays in place when
     * the holder is recycled.
     */
    public abstract class QuestionViewHolder extends RecyclerView.ViewHolder {
        QuestionViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(Feedback.Question question);
    }

    class RatingViewHolder extends QuestionViewHolder {
        private final ItemFeedbackFormRatingBinding binding;

        RatingViewHolder(ItemFeedbackFormRatingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder; because onAnswer reads the position at click time, a recycled
            // holder reports the question it now shows.
            binding.rating.setOnClickListener(new FeedbackFormRatingView.OnClickListener() {
                @Override
                public void onClick(int rating) {
                    onAnswer(RatingViewHolder.this, String.valueOf(rating));
                }
            });
        }

        @Override
        void bind(Feedback.Question question) {
            binding.tvQuestion.setText(question.getQuestion());
        }
    }

    class SmileyViewHolder extends QuestionViewHolder {
        private final ItemFeedbackFormSmileyBinding binding;

        SmileyViewHolder(ItemFeedbackFormSmileyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The smiley view performs a click once a face is picked.
            binding.smileRating.setOnClickListener(view ->
                    onAnswer(SmileyViewHolder.this, String.valueOf(binding.smileRating.getRating())));
        }

        @Override
        void bind(Feedback.Question question) {
            binding.tvQuestion.setText(question.getQuestion());
        }
    }

    class MultiSelectViewHolder extends QuestionViewHolder {
        private final ItemFeedbackFormMultiselectBinding binding;

        MultiSelectViewHolder(ItemFeedbackFormMultiselectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The picked options are stored comma separated.
            binding.customMultiselect.setOnChangeListener(new FeedbackFormMultiSelectView.OnChangeListener() {
                @Override
                public void onChange(Set<String> result) {
                    // An empty selection stores an empty string, and the order follows the set's
                    // iteration order, e.g. {"Sleep", "Focus"} may give "Sleep,Focus".
                    onAnswer(MultiSelectViewHolder.this, TextUtils.join(",", result));
                }
            });
        }

        @Override
        void bind(Feedback.Question question) {
            binding.tvQuestion.setText(question.getQuestion());
        }
    }

    class InputViewHolder extends QuestionViewHolder {
        private final ItemContentTextQuizBinding binding;
        /**
         * Guard flag that is true only for the duration of bind's setText call.
         */
        private boolean isBinding;

        InputViewHolder(ItemContentTextQuizBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.etAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text set while binding is not an answer typed by the user.
                    if (!isBinding) {
                        onAnswer(InputViewHolder.this, s.toString());
                    }
                }
            });
        }

        @Override
        void bind(Feedback.Question question) {
            binding.tvQuestion.setText(question.getQuestion());
            // setText fires afterTextChanged synchronously, so the flag must be raised before it
            // and lowered after; without it, binding a stored answer "Yes" would report "Yes"
            // again as a new answer.
            isBinding = true;
            binding.etAnswer.setText(question.getAnswer());
            isBinding = false;
        }
    }

    public interface OnAnswerInputListener {
        /**
         * Called after each stored answer, with the row's adapter position.
         */
        void onAnswered(int position);
    }
}
