/*
 * Shows quiz questions one per row and writes typed answers back into the Flow.Question objects it
 * was given. The list reference is stored, not copied, so the caller sees the answers directly.
 * The multi-select type gets its own layout, and every other type gets the text-entry layout. On
 * bind, fill-blank rows restore the saved answer and swap in a new text watcher. That watcher
 * reports each edit, with its position, to OnAnswerInputListener. Row 0 also asks
 * OnViewInitialised for focus.
 */
package com.lorberia.thrive.common.ui.content.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.feedback.FeedbackFormMultiSelectView;
import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.models.content.QuestionType;

import java.util.List;

public class ContentQuizAdapter extends RecyclerView.Adapter<ContentQuizAdapter.QuestionViewHolder> {

    /**
     * These are internal view-type codes. Only TYPE_MULTI changes which layout is inflated.
     */
    private static final int TYPE_FILL_BLANK = 4;
    private static final int TYPE_RATING = 1;
    private static final int TYPE_MULTI = 2;
    private static final int TYPE_INPUT = 3;
    private List<Flow.Question> items;
    private OnAnswerInputListener onAnswerInputListener;
    private OnViewInitialised onViewInitialised;

    public ContentQuizAdapter(List<Flow.Question> items, OnAnswerInputListener onAnswerInputListener, OnViewInitialised onViewInitialised) {
        this.items = items;
        this.onAnswerInputListener = onAnswerInputListener;
        this.onViewInitialised = onViewInitialised;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // INPUT, RATING and FILL_BLANK rows all use the text-entry layout and
            // FillBlankViewHolder.
            if (viewType != TYPE_MULTI) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_content_text_quiz, parent, false);
                return new FillBlankViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_feedback_form_multiselect, parent, false);
                return new MultiSelectViewHolder(itemView);
            }
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, final int position) {
        Flow.Question question = items.get(position);
        holder.questionTextTV.setText(question.getQuestion());

        // Enum.valueOf throws IllegalArgumentException when the string matches no QuestionType
        // name, and NullPointerException when it is null.
        switch (QuestionType.valueOf(question.getQuestionType())) {
            case FILL_BLANK:
                handleFillBlankType(question, holder, position);
                break;
            case MULTI:
                handleMultiSelectType(question, holder ,position);
                break;
            // Other types show only the question text. No answer handling is set up for them here.
            default:
                break;
        }

    }

    private void handleFillBlankType(Flow.Question question, @NonNull QuestionViewHolder holder, final int position) {
        FillBlankViewHolder viewHolder = (FillBlankViewHolder) holder;
        // Only row 0 requests focus, so the first question is the one ready for typing.
        if(isDefaultPosition(position)) {
            onViewInitialised.onRequestFocus(viewHolder.answerET);
        }
        // Holders are recycled. The previous watcher must go before setText, or restoring this
        // answer would fire it and write the text into the question this holder showed before.
        if (viewHolder.answerWatcher != null) {
            viewHolder.answerET.removeTextChangedListener(viewHolder.answerWatcher);
        }
        viewHolder.answerET.setText(items.get(position).getAnswer());
        viewHolder.answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke stores the whole current text. The position is the one captured
                // at bind time.
                populateAnswer(position, String.valueOf(s.toString()));
                onAnswerInputListener.onAnswered(position);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.answerET.addTextChangedListener(viewHolder.answerWatcher);
    }

    private void handleMultiSelectType(Flow.Question question, QuestionViewHolder holder, int position) {
        // Only the cast is done. The multi-select view gets no data or listener in this adapter.
        MultiSelectViewHolder viewHolder = (MultiSelectViewHolder) holder;
    }

    private void populateAnswer(int position, String answer) {
        items.get(position).setAnswer(answer);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This uses the same valueOf rule as onBindViewHolder. Any constant not listed maps to
        // TYPE_RATING.
        switch (QuestionType.valueOf(items.get(position).getQuestionType())) {
            case FILL_BLANK:
                return TYPE_FILL_BLANK;
            case MULTI:
                return TYPE_MULTI;
            case INPUT:
                return TYPE_INPUT;
            default:
                return TYPE_RATING;
        }
    }

    private boolean isDefaultPosition(int pos) {
        return pos == 0;
    }

    /**
     * Both inflated layouts need a tv_question view, since every holder looks it up here.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        private TextView questionTextTV;

        QuestionViewHolder(View itemView) {
            super(itemView);
            questionTextTV = itemView.findViewById(R.id.tv_question);
        }
    }

    public class FillBlankViewHolder extends QuestionViewHolder {

        private EditText answerET;
        /**
         * The watcher is kept on the holder so the next bind can remove it before reusing the
         * EditText.
         */
        private TextWatcher answerWatcher;

        FillBlankViewHolder(View itemView) {
            super(itemView);
            answerET = itemView.findViewById(R.id.et_answer);
        }
    }

    public class MultiSelectViewHolder extends QuestionViewHolder {

        private FeedbackFormMultiSelectView feedbackFormMultiSelectView;

        MultiSelectViewHolder(View itemView) {
            super(itemView);
            feedbackFormMultiSelectView = itemView.findViewById(R.id.custom_multiselect);
        }
    }

    /**
     * This is called after each text change, with the adapter position of the edited question.
     */
    public interface OnAnswerInputListener {
        void onAnswered(int position);
    }

    /**
     * This receives the answer field of row 0 when it is bound.
     */
    public interface OnViewInitialised {
        void onRequestFocus(View view);
    }
}
