/*
 * Turns a user's stored streaks plus the latest task event into the next streak counter for the
 * configured streak type. getCount dispatches on streakType to one helper per type. Each helper
 * looks up the streak under the type's toString key and returns either the stored counter plus one
 * or a negative value. Of the five constructor values, only streakType is read by the shown
 * methods. check ignores its inputs.
 */
package com.lorberia.thrive.helpers;

import com.lorberia.thrive.models.course.TaskEventType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserStreak;

import java.util.Map;

public class StreakChecker {
    // rule components
    private String action;
    /**
     * Selects the branch in getCount; a null value makes the switch throw NullPointerException.
     */
    private StreakType streakType;
    private String scope;
    private Long since;
    private int count;

    public StreakChecker(
            String action,
            StreakType streakType,
            String scope,
            Long since,
            int count) {
        this.action = action;
        this.streakType = streakType;
        this.scope = scope;
        this.since = since;
        this.count = count;
    }

    /**
     * Depending on the type of the streak, counter is calculated differently.
     * Unknown streak types give 0.
     */

    public int getCount(Map<String, UserStreak> userStreakMap, TaskEventType eventType) {
        int counter = 0;
        // Streak types without a case, such as any added later, fall to default and yield 0.
        switch (streakType) {
            case QUIZ_ANSWERED:
                counter = getQuizCount(streakType, userStreakMap, eventType);
                break;
            case PAGE_READ:
                counter = getPageReadCount(streakType, userStreakMap, eventType);
                break;
            case MEDITATION:
                counter = getMeditationCount(streakType, userStreakMap, eventType);
                break;
            case TASK:
                counter = getTaskCount(streakType, userStreakMap, eventType);
                break;
            default:
                counter = 0;
        }
        return counter;
    }


    /**
     * Returns the next quiz streak counter, or -2 for a wrong answer or a missing streak.
     */
    private int getQuizCount(StreakType streakType,
                             Map<String, UserStreak> userStreakMap, TaskEventType eventType) {
        int counter = 0;
        // A null eventType throws NullPointerException here, before the map is consulted.
        if (eventType.equals(TaskEventType.QUIZ_WRONG)) {
            counter = -2;
        } else if (!userStreakMap.containsKey(streakType.toString())) {
            counter = -2;
        } else {
            // Example: stored counter 4 with QUIZ_CORRECT gives 5.
            UserStreak userStreak = userStreakMap.get(streakType.toString());
            counter = userStreak.getCounter() + 1;
        }
        return counter;
    }

    private int getPageReadCount(StreakType streakType,
                                 Map<String, UserStreak> userStreakMap, TaskEventType eventType) {
        int counter = 0;
        // No event check here, so every event type, including QUIZ_WRONG, advances a stored
        // page-read streak, e.g. 2 becomes 3.
        if (!userStreakMap.containsKey(streakType.toString())) {
            counter = -2;
        } else {
            UserStreak userStreak = userStreakMap.get(streakType.toString());
            counter = userStreak.getCounter() + 1;
        }
        return counter;
    }

    /**
     * The event type is ignored; the result depends only on the stored trailing date compared with
     * the current time.
     */
    private int getMeditationCount(StreakType streakType,
                                   Map<String, UserStreak> userStreakMap, TaskEventType taskEventType) {
        // The -1 start also covers any compareDates result other than 1, 0 or -1, since no branch
        // then assigns.
        int count = -1;

        UserStreak userStreak = userStreakMap.get(streakType.toString());
        // A missing entry or a null trailing date returns -1 without calling compareDates.
        if (userStreak == null || userStreak.getStreakTrailingDateMs() == null) {
            count = -1;
        } else if (Utils.compareDates(userStreak.getStreakTrailingDateMs(), System.currentTimeMillis()) == 1) {
            // Result 1 extends the streak, e.g. counter 6 becomes 7; result 0 gives 0 and -1 gives
            // -1.
            count = userStreak.getCounter() + 1;
        } else if (Utils.compareDates(userStreak.getStreakTrailingDateMs(), System.currentTimeMillis()) == 0) {
            count = 0;
        } else if (Utils.compareDates(userStreak.getStreakTrailingDateMs(), System.currentTimeMillis()) == -1) {
            count = -1;
        }
        return count;
    }

    private int getTaskCount(StreakType streakType,
                             Map<String, UserStreak> userStreakMap, TaskEventType eventType) {
        int counter = 0;
        // NEXT_TASK_NOT_CLICKED returns -2 even when a task streak is stored; any other event with
        // stored counter 3 gives 4.
        if (eventType.equals(TaskEventType.NEXT_TASK_NOT_CLICKED)) {
            counter = -2;
        } else if (!userStreakMap.containsKey(streakType.toString())) {
            counter = -2;
        } else {
            UserStreak userStreak = userStreakMap.get(streakType.toString());
            counter = userStreak.getCounter() + 1;
        }
        return counter;
    }



    /**
     * Always reports the streak as achieved.
     */
    public boolean check(Map<String, UserStreak> userStreakMap, TaskEventType eventType) {
        // Neither the map nor the event type is read.
        boolean streakAchieved = true;

        return streakAchieved;
    }
}
