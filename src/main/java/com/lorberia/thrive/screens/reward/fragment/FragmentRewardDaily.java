package com.lorberia.thrive.screens.reward.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.UserReward;

/**
 * Reward screen for the daily reward. All displayed data comes from the UserReward passed to
 * getInstance.
 */
public class FragmentRewardDaily extends FragmentBaseReward {

    private static final String KEY_USER_REWARD = "userReward";

    private View mView;

    private TextView tvDescription;

    private ImageView imageView;

    private TextView tvTitle;

    private ProgressBar progressBar;

    private ImageView progressIV;

    private UserReward userReward;

    /**
     * The reward travels in the arguments Bundle, so it survives when the fragment is recreated.
     */
    public static FragmentRewardDaily getInstance(UserReward userReward, int rank) {
        FragmentRewardDaily fragment = new FragmentRewardDaily();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_USER_REWARD, userReward);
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
        mView = inflater.inflate(R.layout.fragment_reward_treasure, container, false);

        processInputData();

        // Returning null shows no view for a missing reward. init is skipped too, so
        // bindDataWithUi never reads a null userReward.
        if (!isValidToProceed()) {
            return null;
        }

        init();

        return mView;
    }

    private void processInputData() {
        userReward = getArguments().getParcelable(KEY_USER_REWARD);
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

        progressBar = mView.findViewById(R.id.progress_bar);

        progressIV = mView.findViewById(R.id.iv_progress);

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
        // The drawable is looked up by the resource name held in the reward's type URI.
        imageView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardTypeURI()));

        tvTitle.setText(getString(R.string.reward_screen_daily_title));

        // The bar is always shown full, with progress equal to max (100 of 100).
        progressBar.setMax(100);

        progressBar.setProgress(100);

        // This second drawable comes from the reward URI, not the type URI.
        progressIV.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardURI()));

        tvDescription.setText(getString(R.string.reward_screen_daily_sub_title));
    }

    /**
     * Called to have initialize listeners for intercepting/getting events
     */
    @Override
    protected void initListener() {
        // Nothing to do
    }
}
