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
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.store.SharedPrefManager;

/**
 * Reward screen for a quantity-based reward. The title is pluralised from the reward type name.
 */
public class FragmentRewardGem extends FragmentBaseReward {

    private static final String KEY_USER_REWARD = "userReward";

    private static final String KEY_USER_GAME_PROGRESS = "userGameProgress";

    private View mView;

    private TextView tvDescription;

    private ImageView imageView;

    private TextView tvTitle;

    private UserReward userReward;

    private UserGameProgress userGameProgress;

    private SharedPrefManager sharedPrefManager;

    public static FragmentRewardGem getInstance(UserReward reward, UserGameProgress userGameProgress, int rank) {
        FragmentRewardGem fragment = new FragmentRewardGem();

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
        mView = inflater.inflate(R.layout.fragment_reward_gem, container, false);

        sharedPrefManager = SharedPrefManager.getInstance();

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
        // Only the reward is required. userGameProgress may be null because this class never reads
        // it.
        return userReward != null;
    }

    /**
     * Called to have initialize internal control and views
     */
    @Override
    protected void initView() {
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

    }

    /**
     * Called to have bind data with UI controls
     */
    @Override
    protected void bindDataWithUi() {
        imageView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardTypeURI()));

        tvTitle.setText(getTitle());

        tvDescription.setText(getTaskRewardDescription());
    }

    private String getTitle() {
        // For quantity 3 and a type named FOO, this reads "<level title> 3 Foos".
        return getString(R.string.reward_screen_level_title) + " " + userReward.getQuantity() + " " + getFormattedString(userReward.getRewardType(), userReward.getQuantity());
    }

    private String getTaskRewardDescription() {
        return getString(R.string.reward_screen_level_description);
    }

    /**
     * Lowercases the type name, adds "s" unless count is exactly 1, then capitalises the first
     * letter. For FOO, 1 gives "Foo" and 0 or 2 give "Foos". The type name must be non-empty, or
     * substring throws.
     */
    private String getFormattedString(RewardType type, int count) {
        String sType = "";

        if (count == 1) {
            sType = type.toString().toLowerCase();
            sType = "" + sType.substring(0, 1).toUpperCase() + sType.substring(1);
        } else {
            sType = type.toString().toLowerCase() + "s";
            sType = "" + sType.substring(0, 1).toUpperCase() +
                    sType.substring(1);
        }
        return sType;
    }


    /**
     * Called to have initialize listeners for intercepting/getting events
     */
    @Override
    protected void initListener() {

    }

}
