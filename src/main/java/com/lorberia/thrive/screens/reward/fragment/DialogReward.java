/*
 * Shows a reward for a given reference and event, lets the user claim it, and records the claim.
 * onCreate reads the reference ID, reference type and event type from the arguments and loads the
 * cached user game progress. onViewCreated asks RewardStore for the matching reward, and
 * onComplete randomises its quantity and then either fills in the view or dismisses. Claiming
 * saves a UserReward through UserRewardStore, then updates that reward type's count through
 * UserGameProgressStore. Finally it writes the new total back to the shared preferences,
 * dismisses, and tells the listener.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.game.RewardStore;
import com.lorberia.thrive.store.game.UserGameProgressStore;
import com.lorberia.thrive.store.game.UserRewardStore;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogReward extends DialogFragment implements RewardStore.OnCompleteListener {

    private TextView titleTV;
    private ImageView rewardIV;
    private RoundedIconButton claimButton;
    private ProgressBar progressBar;
    private View rewardContainerView;


    private RewardStore rewardStore;
    private UserRewardStore userRewardStore;
    private UserGameProgressStore userGameProgressStore;
    /**
     * Set only by getInstance and not kept in the arguments, so it may be null; claim completion
     * checks for that before calling it.
     */
    private OnClickListener mListener;

    private String rewardReferenceID;
    private RewardReferenceType referenceType;
    private RewardEventType eventType;

    /**
     * The fragment tag the dialog was shown with; getTitle compares it to pick the wording.
     */
    private String dialogTag;

    /**
     * Filled by onComplete, then read by updateView, getTitle and claimReward; its quantity is
     * replaced by a random value before any of those run.
     */
    private Reward reward;

    /**
     * Argument keys. getInstance stores the two enum values as their names, so onCreate can
     * rebuild them with valueOf.
     */
    public static String KEY_REWARD_REFERENCE_ID = "reward_reference_id";

    public static String KEY_REWARD_REFERENCE_TYPE = "reward_reference_type";

    public static String KEY_REWARD_EVENT_TYPE = "reward_event_type";
    private String userGameProgressID;
    private UserGameProgress userGameProgress;
    private SharedPrefManager sharedPrefManager;

    public interface OnClickListener {
        void onClaimedListener(UserReward userReward);
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetch arguments from bundle
        Bundle dialogArgumentBundle = getArguments();
        if (dialogArgumentBundle != null) {
            rewardReferenceID = dialogArgumentBundle.getString(KEY_REWARD_REFERENCE_ID);
            // valueOf needs the exact constant name stored by getInstance; a missing or unknown
            // name throws.
            referenceType = RewardReferenceType.valueOf(dialogArgumentBundle.getString(KEY_REWARD_REFERENCE_TYPE));
            eventType = RewardEventType.valueOf(dialogArgumentBundle.getString(KEY_REWARD_EVENT_TYPE));
        } else {
            dismissAllowingStateLoss();
        }
        dialogTag = getTag();
        sharedPrefManager = SharedPrefManager.getInstance();
        userGameProgress = sharedPrefManager.getUserGameProgress();
        userGameProgressID = userGameProgress.getId();
        rewardStore = RewardStore.getInstance();
        userGameProgressStore = UserGameProgressStore.getInstance();
        userRewardStore = UserRewardStore.getInstance();

    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The title feature is requested right after the dialog is built and before any content is
        // set, as Window.requestFeature requires.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // remove the title from the dialog
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start: centred, with a fade animation, a transparent background, full
        // screen width, and a height that fits the content.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.getAttributes().windowAnimations = R.style.DialogFadeAnimation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            setCancelable(true);
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reward, container, false);
        titleTV = view.findViewById(R.id.tv_title);
        rewardIV = view.findViewById(R.id.iv_image);
        claimButton = view.findViewById(R.id.btn_claim);
        progressBar = view.findViewById(R.id.progressBar);
        rewardContainerView = view.findViewById(R.id.ll_reward_container);
        // Until the reward loads, the spinner shows and the reward area is INVISIBLE, so the area
        // still takes its space in the layout.
        toggleProgressBar(true);
        toggleRewardContainer(false);

        return view;
    }

    @Override
    public void onViewCreated(@NotNull @NonNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchData();
        // setOnClickListener makes a view clickable, so toggleClaimButton(false) must follow it to
        // keep the button off until updateView runs.
        claimButton.setOnClickListener(v -> claimReward());
        toggleClaimButton(false);
    }

    private void toggleProgressBar(boolean setVisible) {
        int visibility = setVisible ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(visibility);
    }

    private void toggleRewardContainer(boolean setVisible) {
        int visibility = setVisible ? View.VISIBLE : View.INVISIBLE;
        rewardContainerView.setVisibility(visibility);
    }

    private void fetchData() {
        // Passes this dialog as the listener, so the result comes back through onComplete.
        rewardStore.getRewardByReferenceIDType(rewardReferenceID, referenceType, eventType,this);
    }

    /**
     * Left empty; this dialog loads a single reward, and that result arrives in onComplete.
     */
    @Override
    public void onRewardsFetch(List<Reward> rewardList) {

    }

    @Override
    public void onComplete(Reward reward) {
        this.reward = reward;
        // The quantity is randomised before the check, and randomiseRewardQuantity skips a null
        // reward itself. The view is shown only when the reward exists and
        // Utils.isRewardFrontEnabledInConfig accepts its type; otherwise the dialog closes.
        randomiseRewardQuantity();
        if (reward != null && Utils.isRewardFrontEnabledInConfig(reward.getType()))
            updateView();
        else
            dismissAllowingStateLoss();
    }

    private void updateView() {
        titleTV.setText(getTitle());
        rewardIV.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), reward.getRewardTypeURI()));
        toggleProgressBar(false);
        toggleRewardContainer(true);
        toggleClaimButton(true);
    }

    private String getTitle() {
        String title = reward.getType().toString();
        // For a type whose toString is STAR and a quantity of 3, this builds "3 Stars". That text
        // is then preceded by "You Earned", or by the reward description when the tag is
        // COURSE_RESTART_REWARD_DIALOG.
        title = reward.getQuantity() +" "+title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase() + "s";
        if("COURSE_RESTART_REWARD_DIALOG".equals(dialogTag)){
            return reward.getDescription() + " "+ title;
        }
        else
            return "You Earned "+ title;
    }

    private void toggleClaimButton(boolean setClickable) {
        claimButton.setClickable(setClickable);

    }

    private void claimReward() {
        // The spinner shows and the button is disabled first, so further taps do nothing while the
        // save is pending.
        toggleProgressBar(true);
        toggleClaimButton(false);
        // The claim copies every reward field onto a new UserReward, including the randomised
        // quantity.
        UserReward userReward = new UserReward();
        userReward.setQuantity(reward.getQuantity());
        userReward.setRewardID(reward.getId());
        userReward.setReferenceID(reward.getReferenceID());
        userReward.setRewardDescription(reward.getDescription());
        userReward.setRewardEventType(reward.getEventType());
        userReward.setRewardURI(reward.getRewardURI());
        userReward.setRewardTypeURI(reward.getRewardTypeURI());
        userReward.setRewardReferenceType(reward.getReferenceType());
        userReward.setRewardType(reward.getType());
        userRewardStore.create(userReward, new UserRewardStore.OnCompleteListener() {
            @Override
            public void onUserRewardFetch(UserReward mUserReward) {

            }

            @Override
            public void onUserRewardsFetch(List<UserReward> userRewardList) {

            }

            @Override
            public void onComplete(UserReward createdUserReward) {
                // Game progress is updated only after the store reports the UserReward as created;
                // the locally built userReward is passed on, not createdUserReward.
                updateUserGameProgress(userReward);
            }

            @Override
            public void onUserRewardsUpdate(List<UserReward> userRewards) {

            }
        });
    }

    private void updateUserGameProgress(UserReward userReward) {
        // Reads the current count for this reward type from the cached progress, keyed by the
        // type's string name. A missing or empty map, or no entry for the type, gives 0; if the
        // map holds 4 for the type, 4 is passed to the store.
        long quantity = !Utils.isEmpty(userGameProgress.getRewardQty()) && userGameProgress.getRewardQty().containsKey(userReward.getRewardType().toString())?
                userGameProgress.getRewardQty().get(userReward.getRewardType().toString()) : 0l;
        userGameProgressStore.updateUserReward(userReward, userGameProgressID, quantity, new UserGameProgressStore.OnCompleteListener() {
            @Override
            public void onUserGameProgressFetch(UserGameProgress userGameProgress) {

            }

            @Override
            public void onLevelUpdateComplete(int level) {

            }

            @Override
            public void onRewardUpdateComplete(long updatedReward, UserReward updatedUserReward) {
                // Creates the map if it is missing, stores the total returned by the store, and
                // saves the whole progress object, so later reads from SharedPrefManager see the
                // new count.
                if (userGameProgress.getRewardQty() == null)
                    userGameProgress.setRewardQty(new HashMap<>());
                userGameProgress.getRewardQty().put(userReward.getRewardType().toString(), updatedReward);
                sharedPrefManager.setUserGameProgress(userGameProgress);
                // The dialog is dismissed before the listener runs; dismissAllowingStateLoss also
                // works after the activity's state has been saved.
                dismissAllowingStateLoss();
                if (mListener != null)
                    mListener.onClaimedListener(userReward);
            }

            @Override
            public void onRewardStreakUpdateComplete(Map<String, Long> rewards, UserStreak userStreak) {

            }

            @Override
            public void onRewardsStreaksUpdateComplete(Map<String, Long> rewards, Map<String, UserStreak> userStreaks) {

            }

            @Override
            public void onRewardsUpdateComplete(Map<String, Long> rewards) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the dialog and its arguments. The enum values are stored as names so they are kept
     * with the arguments, while the listener is set directly on the field. referenceType and
     * eventType must not be null, since toString is called on both.
     */
    public static DialogReward getInstance(String rewardReferenceId, RewardReferenceType referenceType, RewardEventType eventType, OnClickListener onClickListener) {
        DialogReward dialogReward = new DialogReward();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_REWARD_REFERENCE_ID,  rewardReferenceId);
        arguments.putString(KEY_REWARD_REFERENCE_TYPE,  referenceType.toString());
        arguments.putString(KEY_REWARD_EVENT_TYPE,  eventType.toString());

        dialogReward.setArguments(arguments);
        dialogReward.mListener = onClickListener;
        return dialogReward;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Replaces whatever quantity the store returned with a random value from 1 to 5.
     */
    private void randomiseRewardQuantity() {
        // a missing reward is handled by the caller, which dismisses the dialog
        if (reward == null) return;
        reward.setQuantity(getRandomNumberInRange(1,5));
    }

    private static int getRandomNumberInRange(int min, int max) {
        // Math.random lies in [0,1), so with min 1 and max 5 it is scaled to [0,5), cut to 0..4 by
        // the cast, then shifted to 1..5. For example, 0.73 gives 3.65, which casts to 3, for a
        // result of 4.
        return (int) (Math.random() * (max - min + 1)) + min;
    }

}
