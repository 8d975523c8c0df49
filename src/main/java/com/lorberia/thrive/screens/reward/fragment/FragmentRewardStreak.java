/*
 * Builds a reward screen for a streak of consecutive days on the meditation streak. It reads a
 * reward list and the user's game progress from the fragment arguments. It removes rewards that
 * the config does not enable for the front end. It builds one calendar entry per day of the week
 * that contains the streak's trailing date. The entries feed a horizontal day strip, and the
 * filtered rewards feed a vertical list. Setup order matters: the argument checks, reward
 * filtering and date building all run in onCreateView before the base init() sequence creates the
 * adapters from those lists.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.CustomCalendarDate;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.screens.reward.StreakDatesAdapter;
import com.lorberia.thrive.screens.reward.StreakRewardsAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentRewardStreak extends FragmentBaseReward {

    private static final String KEY_USER_STREAK_REWARDS = "userRewards";

    private static final String KEY_USER_GAME_PROGRESS = "userGameProgress";

    private View mView;

    /**
     * Day entries for the horizontal strip; filled by initStreakDates before initView hands this
     * same list to StreakDatesAdapter.
     */
    private List<CustomCalendarDate> customCalendarDates;

    private TextView streakCountTV;

    private TextView tvTitle;

    private RecyclerView streakDaysRV;

    private RecyclerView streakRewardsRV;

    private StreakDatesAdapter streakDaysAdapter;

    private StreakRewardsAdapter streakRewardsAdapter;

    /**
     * The reward list from the arguments, filtered in place by processUserRewards before
     * StreakRewardsAdapter receives it.
     */
    private List<UserReward> userRewards;

    private UserGameProgress userGameProgress;

    public static FragmentRewardStreak getInstance(List<UserReward> userRewards, UserGameProgress userGameProgress, int rank) {
        FragmentRewardStreak fragment = new FragmentRewardStreak();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_USER_GAME_PROGRESS, userGameProgress);
        // The list is copied into a new ArrayList because putParcelableArrayList accepts only an
        // ArrayList; any List the caller passes is accepted this way.
        bundle.putParcelableArrayList(KEY_USER_STREAK_REWARDS, new ArrayList<>(userRewards));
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
        mView = inflater.inflate(R.layout.fragment_reward_streak, container, false);

        processInputData();

        // A missing reward list gives no view at all, and none of the later setup runs.
        if (!isValidToProceed()) {
            return null;
        }

        // Filtering and date building must happen before init(), because initView wraps both lists
        // in adapters.
        processUserRewards();

        initVariables();

        init();

        return mView;
    }

    private void processInputData() {
        userRewards = getArguments().getParcelableArrayList(KEY_USER_STREAK_REWARDS);
        userGameProgress = getArguments().getParcelable(KEY_USER_GAME_PROGRESS);
    }

    private void processUserRewards() {
        int i = 0;
        // The index is not advanced after a removal because the following items shift left into
        // the freed slot. Example: with [A, B, C] and A disabled, A is removed at 0, B moves to 0,
        // and index 0 is checked again.
        while (i < userRewards.size()) {
            if(!Utils.isRewardFrontEnabledInConfig(userRewards.get(i).getRewardType())) {
                userRewards.remove(i);

                continue;
            }

            i++;
        }
    }

    private boolean isValidToProceed() {
        return userRewards != null;
    }

    private void initVariables() {
        customCalendarDates = new ArrayList<>();

        initStreakDates();
    }

    /**
     * Called to have initialize internal control and views
     */
    @Override
    protected void initView() {
        if (getArguments() == null) {
            return;
        }

        streakCountTV = mView.findViewById(R.id.tv_streak_count);

        tvTitle = mView.findViewById(R.id.tv_title);

        streakDaysRV = mView.findViewById(R.id.rv_streak_days);

        streakRewardsRV = mView.findViewById(R.id.rv_streak_rewards);

        streakDaysAdapter = new StreakDatesAdapter(customCalendarDates);

        streakRewardsAdapter = new StreakRewardsAdapter(getContext(), userRewards);

        LinearLayoutManager daysLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        LinearLayoutManager rewardsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        streakDaysRV.setLayoutManager(daysLayoutManager);

        streakDaysRV.setAdapter(streakDaysAdapter);

        streakRewardsRV.setLayoutManager(rewardsLayoutManager);

        streakRewardsRV.setAdapter(streakRewardsAdapter);
    }

    /**
     * Called to have initialize control and view related attributes
     * in order to provide pixel perfect results
     */
    @Override
    protected void initLayouts() {
        // Nothing to do
    }

    @Override
    protected void bindDataWithUi() {
        // The counter drives both texts. Example: count 3 gives "3" in the badge and "3 " + title1
        // + "s " + title2 as the title. A count of 0 or 1 keeps title1 singular.
        int count = ((UserStreak) userGameProgress.getUserStreaks().get(StreakType.MEDITATION.toString())).getCounter();

        String label = getString(R.string.reward_screen_streak_title1);

        if (count > 1) {
            label += "s";
        }

        label += " " + getString(R.string.reward_screen_streak_title2);
        streakCountTV.setText(count + "");

        tvTitle.setText(count + " " + label);
    }

    private void initStreakDates() {
        // The week shown is the one that contains the streak's trailing date, so a streak can
        // continue into days outside this strip.
        long trailingDateMs = ((UserStreak) userGameProgress.getUserStreaks().get(StreakType.MEDITATION.toString())).getStreakTrailingDateMs();

        Date weekStartDate = Utils.getWeekStartDate(trailingDateMs);

        Date lastDate = Utils.getWeekEndDate(trailingDateMs);

        // The start date is cloned so that the loop's setTime calls never change the Date returned
        // by Utils.
        Date firstDate = (Date) weekStartDate.clone();

        do {
            // Each entry gets its own copy, because firstDate is changed in place at the end of
            // every pass; without the copy, every entry would share one Date that ends on the last
            // value.
            Date cloneFirstDate = ((Date) firstDate.clone());

            customCalendarDates.add(new CustomCalendarDate(cloneFirstDate, getImageStatus(cloneFirstDate)));

            firstDate.setTime(Utils.shiftDays(firstDate, 1));
        } while (Utils.compareDates(firstDate, lastDate) != -1);
    }

    private int getImageStatus(Date currentDate) {
        long streakStartDate = ((UserStreak) userGameProgress.getUserStreaks().get(StreakType.MEDITATION.toString())).getStreakStartDateMs();

        long streakTrailingDate = ((UserStreak) userGameProgress.getUserStreaks().get(StreakType.MEDITATION.toString())).getStreakTrailingDateMs();

        // Both bounds are inclusive: a day equal to the streak start or the trailing date still
        // gets the streak icon, and every other day gets the to-do icon.
        if (Utils.isDateEqualOrBefore(streakStartDate, currentDate.getTime()) &&
                Utils.isDateEqualOrBefore(currentDate.getTime(), streakTrailingDate)) {
            return R.drawable.ic_streak_small;
        }

        return R.drawable.ic_check_todo;
    }

    /**
     * Called to have initialize listeners for intercepting/getting events
     */
    @Override
    protected void initListener() {
        // Nothing to do
    }
}
