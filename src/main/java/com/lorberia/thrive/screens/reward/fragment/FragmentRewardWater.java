package com.lorberia.thrive.screens.reward.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;

/**
 * Reward screen for a water reward. The title shows the quantity and the capitalised type name.
 */
public class FragmentRewardWater extends FragmentBaseReward {

    private static final String KEY_INTENT_RANK = "rank";

    private static final String KEY_USER_REWARD = "userReward";

    private static final String KEY_USER_GAME_PROGRESS = "userGameProgress";

    private View mView;

    private TextView tvDescription;

    private ImageView imageView;

    private TextView tvTitle;

    private UserReward userReward;

    private UserGameProgress userGameProgress;

    public static FragmentRewardWater getInstance(UserReward reward, UserGameProgress userGameProgress, int rank) {
        FragmentRewardWater fragment = new FragmentRewardWater();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_USER_REWARD, reward);
        bundle.putParcelable(KEY_USER_GAME_PROGRESS, userGameProgress);
        // Uses the same "rank" key that the other reward fragments write as a literal.
        bundle.putInt(KEY_INTENT_RANK, rank);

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
        mView = inflater.inflate(R.layout.fragment_reward_water, container, false);

        processInputData();

        // Returning null skips init, so bindDataWithUi never reads a null userReward.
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
        if (getArguments() == null) {
            return;
        }

        imageView = mView.findViewById(R.id.iv_image);

        tvTitle = mView.findViewById(R.id.tv_title);

        tvDescription = mView.findViewById(R.id.tv_description);
    }

    /**
     * Called to have initialize control and view related attributes
     * in order to provide pixel perfect results
     */
    @Override
    protected void initLayouts() {
        // Nothing to do
    }

    /**
     * Called to have bind data with UI controls
     */
    @Override
    protected void bindDataWithUi() {
        imageView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardTypeURI()));

        // Unlike the gem screen, there is no plural here. For quantity 5 and type FOO, this reads
        // "<title> 5 Foo".
        String gainedText = getString(R.string.reward_screen_water_title) + " " + userReward.getQuantity() + " " +
                getFormattedString(userReward.getRewardType().toString().toLowerCase());

        tvTitle.setText(gainedText);

        String descText = getString(R.string.reward_screen_water_sub_title_1) + " " + getString(R.string.reward_screen_water_sub_title_2);

        tvDescription.setText(descText);
    }

    /**
     * Capitalises only the first character. text must be non-empty, or substring throws.
     */
    private String getFormattedString(String text) {
        return "" + text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Called to have initialize listeners for intercepting/getting events
     */
    @Override
    protected void initListener() {

    }
}
