/*
 * Shows the result screen that follows a quiz answer. It reads the quiz result flow data and an
 * optional reward list from the fragment arguments. When the answer is correct, it shows a streak
 * bonus row and a current reward row, each only if a matching reward exists and its config flag is
 * on. It then fills in the title, answer label, image, HTML body and a list of actions wired to
 * the base class's action listener, and sizes the image and list margin from the screen height.
 * Instances need arguments from getInstance, and onCreateView must run before onViewCreated
 * because it sets data and rewards.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.adapter.ContentActionsAdapter;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;
import com.lorberia.thrive.helpers.RewardHelper;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.List;

public class ContentQuizResultFragment extends ContentBaseFragment {

    private SharedPrefManager sharedPrefManager;
    private GameSession gameSession;

    private TextView contentTV;
    private LinearLayout streakViewLL;
    private TextView streakTV, streakRewardTV;

    private RecyclerView actionsRV;
    private ContentActionsAdapter actionsAdapter;

    private static String KEY_DATA = "data";
    private Flow.QuizResultFlowData data;

    private static final String KEY_INTENT_REWARDS = "INTENT_REWARDS";
    private List<Reward> rewards;

    private TextView contentTitleTV;
    private ImageLoaderView contentIV;

    private TextView currentAnswerTV, currentRewardTV;

    /**
     * Puts the flow data into the arguments bundle so the system can rebuild the fragment with it.
     * No rewards list is stored here, so onCreateView falls back to RewardHelper for fragments
     * made this way.
     */
    public static ContentQuizResultFragment getInstance(Flow.QuizResultFlowData data) {
        ContentQuizResultFragment fragment = new ContentQuizResultFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Assumes arguments exist, as they do when the fragment comes from getInstance.
        data = getArguments().getParcelable(KEY_DATA);
        // Without a KEY_INTENT_REWARDS entry the rewards are the flow's, which RewardHelper holds
        // once they are fetched. Without a matching reward both lookups return null, and the
        // reward rows stay hidden.
        rewards = getArguments().getParcelableArrayList(KEY_INTENT_REWARDS);
        if (rewards == null) rewards = RewardHelper.INSTANCE.getRewards();

        return inflater.inflate(R.layout.fragment_content_quiz_result_image_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState,
                              boolean isStateSaved) {
        super.onViewCreated(view, savedInstanceState, isStateSaved);

        sharedPrefManager = SharedPrefManager.getInstance();
        gameSession = sharedPrefManager.getGameSession();

        contentTV = view.findViewById(R.id.tv_content);

        streakViewLL = view.findViewById(R.id.ll_streak_view);
        streakTV = view.findViewById(R.id.tv_streak);
        streakRewardTV = view.findViewById(R.id.tv_streak_reward);

        actionsRV = view.findViewById(R.id.rv_actions);

        contentTitleTV = view.findViewById(R.id.tv_content_title);
        contentIV = view.findViewById(R.id.iv_content);

        currentRewardTV = view.findViewById(R.id.tv_current_reward);
        currentAnswerTV = view.findViewById(R.id.tv_current_answer_title);

        // Both optional rows start hidden and the answer label starts empty, so a wrong answer or
        // a missing reward leaves them hidden.
        String contentTitle = data.getContentTitle();
        String currentAnswerTitle = "";

        int streakViewVisibility = View.GONE;
        int currentRewardVisibility = View.GONE;

        if (data.isAnswerCorrect) {
            /**
             * fetch streak reward from Reward List on the basis of reference_type = STREAK
             */
            Reward quizStreakReward = getQuizStreakReward();
            // The streak row needs both a STREAK/QUIZ_ANSWERED reward and the QUIZ_ANSWERED streak
            // flag enabled in config.
            if (quizStreakReward != null && Utils.isStreakFrontEnabledInConfig(StreakType.QUIZ_ANSWERED)) {
                streakViewVisibility = View.VISIBLE;
                streakTV.setText(getStreakCount() + " Streak Bonus");
                // The bonus is the per-streak quantity times the current streak count; quantity 5
                // with a count of 3 gives " +15 " followed by the reward type.
                streakRewardTV.setText(" +" + (quizStreakReward.getQuantity() * getStreakCount()) + " " + quizStreakReward.getType().toString());
            }

            /**
             * fetch quiz reward from Reward List on the basis of reference_type = TASK
             */
            Reward quizReward = getQuizReward();
            // The reward row is gated by the config flag for this reward's own type, not the
            // streak type.
            if (quizReward != null && Utils.isRewardFrontEnabledInConfig(quizReward.getType())) {
                currentAnswerTitle = getQuizCorrectAnswerTitle();
                currentRewardVisibility = View.VISIBLE;
                currentRewardTV.setText(getQuizCorrectAnswerRewardText());
            }
        }

        // Visibility is applied once after the branch, so the GONE defaults hold whenever a
        // condition above failed.
        streakViewLL.setVisibility(streakViewVisibility);
        currentRewardTV.setVisibility(currentRewardVisibility);

        setContentTitle(contentTitle);
        setCurrentAnswerTitle(currentAnswerTitle);

        setContentImage(data.getImageId());

        String content = data.getContent();
        // Newlines become <br> before HTML parsing because HTML collapses plain line breaks into
        // spaces. Null content leaves the text view as inflated.
        if (content != null) contentTV.setText(Html.fromHtml(content.replace("\n", "<br>")));

        /**
         * set up actions adapter
         */
        actionsAdapter = new ContentActionsAdapter(getActionEventListener(), data.getActions(), data.isTapToNavigate);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        actionsRV.setLayoutManager(layoutManager);
        actionsRV.setAdapter(actionsAdapter);
        actionsRV.setNestedScrollingEnabled(false);

        setLayouts();
    }

    /**
     * Width and height both use 16% of screen height, so the image stays square. The casts require
     * both views to sit directly in LinearLayouts.
     */
    private void setLayouts() {

        LinearLayout.LayoutParams contentImageParams = (LinearLayout.LayoutParams) contentIV.getLayoutParams();
        contentImageParams.width = Utils.getSizeAsPerScreenHeight(0.16);
        contentImageParams.height = Utils.getSizeAsPerScreenHeight(0.16);

        LinearLayout.LayoutParams actionsParams = (LinearLayout.LayoutParams) actionsRV.getLayoutParams();
        actionsParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.02);
    }

    private void setContentTitle(String contentTitle) {
        if (contentTitle != null) {
            contentTitleTV.setVisibility(View.VISIBLE);
            contentTitleTV.setText(contentTitle);
        } else {
            contentTitleTV.setVisibility(View.GONE);
        }
    }

    private void setCurrentAnswerTitle(String currentAnswerTitle) {
        // Null, empty or whitespace-only titles hide the label, which covers the "" default set in
        // onViewCreated.
        if (Utils.isNull(currentAnswerTitle) || currentAnswerTitle.trim().isEmpty()) {
            currentAnswerTV.setVisibility(View.GONE);
        } else {
            currentAnswerTV.setVisibility(View.VISIBLE);
            currentAnswerTV.setText(currentAnswerTitle);
        }
    }

    private void setContentImage(String imageId) {
        if (imageId == null) {
            contentIV.setVisibility(View.GONE);
        } else {
            contentIV.setVisibility(View.VISIBLE);
            contentIV.setImageDrawable(imageId);
        }
    }

    /**
     * Returns the first reward whose reference type is STREAK and whose event is QUIZ_ANSWERED, so
     * later duplicates are ignored. It returns null when the list is null or has no match.
     */
    private Reward getQuizStreakReward() {
        if (rewards != null) {
            for (Reward reward : rewards) {
                if (reward.getReferenceType().equals(RewardReferenceType.STREAK) && reward.getEventType().equals(RewardEventType.QUIZ_ANSWERED)) {
                    return reward;
                }
            }
        }
        return null;
    }

    /**
     * Same search as getQuizStreakReward but with reference type TASK; first match wins.
     */
    private Reward getQuizReward() {
        if (rewards != null) {
            for (Reward reward : rewards) {
                if (reward.getReferenceType().equals(RewardReferenceType.TASK) && reward.getEventType().equals(RewardEventType.QUIZ_ANSWERED)) {
                    return reward;
                }
            }
        }
        return null;
    }
    /**
     * returns quiz reward description text, ex- '+20 GEMS'
     *
     * @return String
     */
    private String getQuizCorrectAnswerRewardText() {
        // Only called after getQuizReward returned non-null. The result has the form "+20 GEMS",
        // quantity then type.
        return "+" + getQuizReward().getQuantity() + " " + getQuizReward().getType().toString();
    }

    /**
     * Streak counters are keyed by the StreakType string. An empty map or a missing QUIZ_ANSWERED
     * key yields 0, which makes the bonus text read "0 Streak Bonus" and the bonus "+0".
     */
    private int getStreakCount() {
        if (Utils.isEmpty(gameSession.getStreakCount())) return 0;
        if (!gameSession.getStreakCount().containsKey(StreakType.QUIZ_ANSWERED.toString()))
            return 0;
        return gameSession.getStreakCount().get(StreakType.QUIZ_ANSWERED.toString()).getCounter();
    }

    private String getQuizCorrectAnswerTitle() {
        return "Current Answer ";
    }

}
