/*
 * Shows the XP reward screen: an image, a title, a level badge and a progress bar for the current
 * level. The user's level and a level-up flag come from SharedPrefManager, and the reward and game
 * progress come from the fragment arguments. They are all read in onCreateView before init(),
 * because bindDataWithUi and setTitle depend on them. The flag decides between a level-up message
 * and a "+quantity" gain line. The bar's scale is the span of the stored level's XP range.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorberia.thrive.R;
import com.lorberia.thrive.domain.model.level.LevelModel;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.store.SharedPrefManager;

public class FragmentRewardXP extends FragmentBaseReward {

    private static final String KEY_USER_REWARD = "userReward";
    private static final String KEY_USER_GAME_PROGRESS = "userGameProgress";

    private View mView;
    private LinearProgressIndicator progressBar;
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvProgress;
    private LinearLayout tvGained;
    private TextView tvDescription;
    private TextView tvTitleXp;
    private UserReward userReward;
    private UserGameProgress userGameProgress;
    private LinearLayout xpProgressLayout;
    private SharedPrefManager sharedPrefManager;
    /**
     * Stored level whose range bounds scale the progress bar and whose number fills the badge.
     */
    private LevelModel level;
    /**
     * Chooses the level-up texts instead of the gain texts in setTitle and
     * getTaskRewardDescription.
     */
    private boolean isLevelIncreased;

    public static FragmentRewardXP getInstance(UserReward reward, UserGameProgress userGameProgress, int rank) {
        FragmentRewardXP fragment = new FragmentRewardXP();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_USER_REWARD, reward);
        bundle.putParcelable(KEY_USER_GAME_PROGRESS, userGameProgress);
        bundle.putInt("rank", rank);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called to have the view for this fragment
     *
     * @param inflater           The LayoutInflater object that can be used to inflate views
     *                           in the fragment
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to. The fragment should not add the view
     *                           itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a
     *                           previous saved state as given here.
     * @return instance of view for this fragment
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_reward_xp, container, false);

        // The level and the flag are read before the argument check, so they are loaded even when
        // no view is returned.
        sharedPrefManager = SharedPrefManager.getInstance();
        level = sharedPrefManager.getUserLevel();
        isLevelIncreased = sharedPrefManager.isLevelIncreased();
        processInputData();

        if (!isValidToProceed()) {
            return null;
        }

        init();

        return mView;
    }

    private void processInputData() {
        userReward = getArguments().getParcelable(KEY_USER_REWARD);
        userGameProgress = getArguments().getParcelable(KEY_USER_GAME_PROGRESS);
    }

    private boolean isValidToProceed() {
        return userReward != null;
    }

    /**
     * Called to have initialize internal control and views
     */
    @Override
    protected void initView() {
        imageView = mView.findViewById(R.id.iv_image);

        tvTitle = mView.findViewById(R.id.tv_title);

        tvTitleXp = mView.findViewById(R.id.tv_title_xp);

        progressBar = mView.findViewById(R.id.progress_bar);

        tvProgress = mView.findViewById(R.id.tv_progress);

        tvDescription = mView.findViewById(R.id.tv_description);

        tvGained = mView.findViewById(R.id.tv_xp_gained);

        xpProgressLayout = mView.findViewById(R.id.xp_progress_layout);
    }

    /**
     * Called to have initialize control and view related attributes
     * in order to provide pixel perfect results
     */
    @Override
    protected void initLayouts() {
        // Each cast here requires that view's parent to be a LinearLayout; otherwise a
        // ClassCastException is thrown. Sizes come from fractions of the screen: the image is 0.3
        // of the height on both sides with a 0.1 top margin.
        LinearLayout.LayoutParams imageParams = ((LinearLayout.LayoutParams) imageView.getLayoutParams());

        imageParams.height = Utils.getSizeAsPerScreenHeight(0.3);

        imageParams.width = Utils.getSizeAsPerScreenHeight(0.3);

        imageParams.topMargin = Utils.getSizeAsPerScreenHeight(0.1);

        imageView.setLayoutParams(imageParams);

        LinearLayout.LayoutParams descParams = ((LinearLayout.LayoutParams) tvGained.getLayoutParams());

        descParams.topMargin = Utils.getSizeAsPerScreenHeight(0.03);

        tvGained.setLayoutParams(descParams);

        LinearLayout.LayoutParams progressLayoutParams = ((LinearLayout.LayoutParams) xpProgressLayout.getLayoutParams());

        // The bar takes 0.74 of the screen width and the badge 0.09, so together they fit inside
        // the 0.85-wide row.
        progressLayoutParams.width = Utils.getSizeAsPerScreenWidth(0.85);

        xpProgressLayout.setLayoutParams(progressLayoutParams);

        LinearLayout.LayoutParams progressParams = ((LinearLayout.LayoutParams) progressBar.getLayoutParams());

        progressParams.width = Utils.getSizeAsPerScreenWidth(0.74);

        progressBar.setLayoutParams(progressParams);

        LinearLayout.LayoutParams progressTextParams = ((LinearLayout.LayoutParams) tvProgress.getLayoutParams());

        progressTextParams.width = Utils.getSizeAsPerScreenWidth(0.09);

        progressTextParams.height = Utils.getSizeAsPerScreenWidth(0.09);

        tvProgress.setLayoutParams(progressTextParams);
    }

    /**
     * Called to have bind data with UI controls
     */
    @Override
    protected void bindDataWithUi() {
        // The rewardQty map must hold a Long under the XP key, because the cast and the unboxing
        // require it.
        long xpGained = (Long) userGameProgress.getRewardQty().get(RewardType.XP.toString());

        imageView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardTypeURI()));

        setTitle();

        // Both the bar's maximum and its progress are offsets from the level's minimum. Example: a
        // range of 100 to 300 with an XP value of 180 gives a maximum of 200 and a progress of 80.
        progressBar.setMax(getXPTargetCurrentLevel());

        progressBar.setProgress((int) (xpGained - (int) level.getRangeMin()));

        tvProgress.setBackgroundResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardURI()));

        tvProgress.setText(level.getNumber() + "");

        tvDescription.setText(getTaskRewardDescription(xpGained));
    }

    private void setTitle() {
        // A level-up leaves the second line empty. Otherwise the second line is "+" and the
        // quantity followed by the formatted type; for example, a quantity of 25 gives "+25" then
        // the type.
        String xpGainedText = isLevelIncreased ? "You're on Level " + userGameProgress.getLevel() + "!" : "You Gained";
        String levelIncreased = isLevelIncreased ? "" : "+" + userReward.getQuantity() + Utils.getFormattedRewardType(userReward.getRewardType());
        tvTitle.setText(xpGainedText);
        tvTitleXp.setText(levelIncreased);
    }

    private int getXPTargetCurrentLevel() {
        // Each bound is cast to int before the subtraction, and the difference becomes the bar's
        // maximum.
        return (int) level.getRangeMax() - (int) level.getRangeMin();
    }

    private String getTaskRewardDescription(long xpGained) {
        // The message is chosen only by the level-up flag.
        return isLevelIncreased ? "You've levelled up. \uD83C\uDF89" : "That's some swift progress";
    }

    /**
     * Called to have initialize listeners for intercepting/getting events
     */
    @Override
    protected void initListener() {
        // Nothing to do
    }
}
