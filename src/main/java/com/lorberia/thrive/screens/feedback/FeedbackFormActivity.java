/*
 * Shows a feedback form for a task and submits it. onCreate reads the task and form id from the
 * intent, builds the question list, and asks FeedbackStore for the form. Once the store calls
 * back, the title and questions are shown. Each answer reported by the adapter enables Submit
 * unless a submission has started. Submitting stamps the fetched form with a new id and the task's
 * id and title, saves it, and closes the screen when the store calls back.
 */
package com.lorberia.thrive.screens.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.feedback.Feedback;
import com.lorberia.thrive.store.FeedbackStore;

import java.util.ArrayList;

public class FeedbackFormActivity extends Hilt_FeedbackFormActivity implements FeedbackQuestionsAdapter.OnAnswerInputListener {

    private Context mContext;

    // Views
    private RoundedIconButton submitButton;
    private RecyclerView questionsRV;
    private FeedbackQuestionsAdapter feedbackQuestionsAdapter;
    private TextView feedbackTitleTV;
    private ProgressBar progressBar;

    // Data Members
    private String feedbackFormID;
    private FeedbackStore feedbackStore;
    private Feedback.FeedbackMeta feedbackMeta;
    /**
     * The same list object is given to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private ArrayList<Feedback.Question> questionList;

    private Task task;
    /**
     * Set on the first submit click and never cleared. Later answers therefore cannot re-enable
     * the button.
     */
    private boolean isSubmitting = false;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_feedback_form);

        mContext = this;
        questionList = new ArrayList<>();

        task = getIntent().getParcelableExtra("task");
        feedbackFormID = getIntent().getStringExtra("formID");

        // Finishes before any view is looked up, so none of the setup below runs without both
        // extras.
        if(feedbackFormID == null || task == null) {
            finishActivity();
            return;
        }

        feedbackStore = FeedbackStore.getInstance();

        initViews();
        setupListeners();
        setupViews();
        fetchData();
    }

    private void initViews() {
        submitButton = findViewById(R.id.btn_submit);
        questionsRV = findViewById(R.id.rv_feedback);
        feedbackTitleTV = findViewById(R.id.tv_feedback_title);
        progressBar = findViewById(R.id.progress_bar);
    }

    private void setupListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the button is disabled, so an answer arriving in between
                // cannot re-enable it.
                if(view.isEnabled()) {
                    isSubmitting = true;
                    showProgressBar();
                    disableButton();
                    submitFeedback();
                }
            }
        });

        // Submit stays disabled until the first answer arrives through onAnswered.
        disableButton();
    }

    private void getFeedbackData() {
        // The completion callback carries no data; the form is read back from the store with
        // getFeedbackMeta.
        feedbackStore.getFeedbackFormDetails(feedbackFormID, new FeedbackStore.OnCompleteListener() {
            @Override
            public void onCompleteListener() {
                onFeedbackFormFetched(feedbackStore.getFeedbackMeta());
            }
        });
    }

    private void onFeedbackFormFetched(Feedback.FeedbackMeta feedbackMeta) {
        this.feedbackMeta = feedbackMeta;
        updateFeedbackFormHeader();
        updateFeedbackQuestionList();
        hideProgressBar();
    }

    private void updateFeedbackFormHeader() {
        // With a null form the title is cleared rather than left as the layout's text.
        if(feedbackMeta == null) {
            feedbackTitleTV.setText("");
        } else {
            feedbackTitleTV.setText(feedbackMeta.getTitle());
        }
    }

    /**
     * Clearing and refilling keeps the list object the adapter already holds, so
     * notifyDataSetChanged shows the new questions.
     */
    private void updateFeedbackQuestionList() {
        questionList.clear();
        questionList.addAll(feedbackMeta.getQuestions());
        feedbackQuestionsAdapter.notifyDataSetChanged();
    }

    private void disableButton() {
        submitButton.setEnabled(false);
        submitButton.setClickable(false);
        submitButton.setFocusable(false);
    }

    private void enableContinueButton() {
        submitButton.setEnabled(true);
        submitButton.setClickable(true);
        submitButton.setFocusable(true);
    }


    private void setupViews() {
        // The adapter shares questionList and reports answers back to this activity.
        feedbackQuestionsAdapter = new FeedbackQuestionsAdapter(mContext, questionList, this);
        questionsRV.setAdapter(feedbackQuestionsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        questionsRV.setLayoutManager(linearLayoutManager);
    }

    private void fetchData() {
        showProgressBar();
        getFeedbackData();
    }

    private void finishActivity() {
        finish();
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnswered(int position) {
        validateFeedbackInput();
    }

    /**
     * Any answer enables submission unless a submission is already in progress. No further checks
     * are made.
     */
    private void validateFeedbackInput() {
        if(!isSubmitting) {
            enableContinueButton();
        }
    }

    private void validateFeedbackDetails() {

    }

    private void submitFeedback() {
        // The fetched form object itself is stamped and sent, with a new id per submission.
        feedbackMeta.setId(Utils.getUniqueID());
        feedbackMeta.setTaskId(task.getId());
        feedbackMeta.setTaskTitle(task.getTitle());

        feedbackStore.createFeedback(feedbackMeta, new FeedbackStore.OnCompleteListener() {
            @Override
            public void onCompleteListener() {
                onFeedbackSubmit();
            }
        });
    }

    private void onFeedbackSubmit() {
        finishActivity();
    }
}
