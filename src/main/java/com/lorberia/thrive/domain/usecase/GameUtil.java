package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.domain.model.level.LevelModel;
import com.lorberia.thrive.helpers.StreakChecker;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.TaskEventType;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Static helpers that fill a GameSession's reward and streak maps from a single task event.
 */
@SuppressWarnings("WeakerAccess")
public class GameUtil {

  /**
   * Method to create a new game session
   *
   * @param gameSession             GameSession class object
   */
  public static void createGameSession(GameSession gameSession) {
    // A new random id is set on each call, replacing any id already on the session.
    gameSession.setId(UUID.randomUUID().toString());
  }

  /**
   * Accomodating the different rewards and streaks for various requests, like TASK, COURSE, RITUALS, etc.
   *
   * @param session                 GameSession class object for current set of rewards and streaks
   * @param taskEventType           TaskEventType enum class object related to the event
   * @param rewardMap               Rewards map which contains details of all the UserRewards of the user
   */
  public static void giveReward(GameSession session, TaskEventType taskEventType,
      Map<String, List<Reward>> rewardMap) {
    // All four steps add into the same session reward map. The streak step also updates the
    // session's streak counts.
    giveTaskRewards(session, taskEventType, rewardMap);
    giveStreakRewards(session, taskEventType, rewardMap);
    giveCourseRewards(session, taskEventType, rewardMap);
    giveRitualRewards(session, taskEventType, rewardMap);
  }

  /**
   * Method to give rewards to all the task related activities of user
   *
   * @param session                GameSession class object for current set of rewards and streaks
   * @param taskEventType          TaskEventType enum class object related to the event
   * @param rewardMap              Rewards map which contains details of all the tasks rewards of user
   */
  public static void giveTaskRewards(GameSession session, TaskEventType taskEventType,
      Map<String, List<Reward>> rewardMap) {
    //Task Rewards
    RewardEventType rewardEventType = getRewardEventType(taskEventType);
    // Events with no reward mapping, such as QUIZ_WRONG or NEXT_TASK_CLICKED, add no task reward.
    if (rewardEventType != null) {
      populateUserRewards(session,
          RewardUtil.giveReward(rewardEventType, rewardMap, RewardReferenceType.TASK, session));
    }
  }

  /**
   * Method to give rewards to different streak related activities of user
   *
   * @param session                 GameSession class object for current set of rewards and streaks
   * @param taskEventType           TaskEventType enum class object related to the event
   * @param rewardMap               Rewards map which contains details of all the UserRewards of the user
   */
  public static void giveStreakRewards(GameSession session, TaskEventType taskEventType,
      Map<String, List<Reward>> rewardMap) {
    StreakType streakType = getStreakType(taskEventType);
    // Only quiz, next-task and meditation events have a streak type, and each type must also be
    // enabled in config.
    if (streakType != null && Utils.isStreakBackEnabledInConfig(streakType)) {
      StreakChecker streakChecker = new StreakChecker(null, streakType, null, System.currentTimeMillis(), 1);
      // The count uses a code scheme: -1 starts a new streak, -2 resets it, 0 leaves it unchanged,
      // and a positive value is the updated count.
      int streakCount = streakChecker.getCount(session.getStreakCount(), taskEventType);

      // A new streak (-1) is rewarded as a streak of 1. Resets (-2) and 0 earn no streak reward.
      if (streakCount > 0 || streakCount == -1) {
        //Streak Rewards
        populateUserRewards(session, RewardUtil
            .giveRewardForStreak(streakCount == -1 ? 1 : streakCount, getRewardEventType(streakType), rewardMap, RewardReferenceType.STREAK, session));
      }

      // The stored streak is updated only after the reward has been computed from streakCount.
      manageStreak(session, streakType, streakCount);
    }
  }

  /**
   * Method to give rewards to course related activities of user
   *
   * @param session                GameSession class object for current set of rewards and streaks
   * @param taskEventType          TaskEventType enum class object related to the event
   * @param rewardMap              Rewards map which contains details of all the course rewards of user
   */
  public static void giveCourseRewards(GameSession session, TaskEventType taskEventType,
      Map<String, List<Reward>> rewardMap) {
    //Course Rewards
    RewardEventType rewardEventType = getRewardEventType(taskEventType);
    // This step uses the same event mapping as the task step with the COURSE reference type, so
    // one event can add rewards from both categories.
    if (rewardEventType != null) {
      populateUserRewards(session,
          RewardUtil.giveReward(rewardEventType, rewardMap, RewardReferenceType.COURSE, session));
    }
  }

  /**
   * Method to give rewards to Ritual related activities of the user
   *
   * @param session                GameSession class object for current set of rewards and streaks
   * @param taskEventType          TaskEventType enum class object related to the event
   * @param rewardMap              Rewards map which contains details of all the ritual rewards of user
   */
  public static void giveRitualRewards(GameSession session, TaskEventType taskEventType,
      Map<String, List<Reward>> rewardMap) {
    //Ritual Rewards
    RewardEventType rewardEventType = getRewardEventType(taskEventType);
    // This step uses the same event mapping with the RITUAL reference type.
    if (rewardEventType != null) {
      populateUserRewards(session, RewardUtil.giveReward(rewardEventType, rewardMap, RewardReferenceType.RITUAL, session));
    }
  }

  /**
   * Method to help manage and record the streaks of the user
   *
   * @param session                GameSession class object for current set of rewards and streaks
   * @param streakType             UserStreak enum class object
   * @param streakCount            Count of current streak for the corresponding user
   */
  private static void manageStreak(GameSession session, StreakType streakType, int streakCount) {
    // Reset and new-streak only change an existing entry for this streak type; with no entry,
    // nothing is recorded.
    if (streakCount == -2) {// reset streak
      if (session.getStreakCount().containsKey(streakType.toString())) {
        session.getStreakCount().get(streakType.toString()).setCounter(0);
        session.getStreakCount().get(streakType.toString()).setStreakStartDateMs(null);
        session.getStreakCount().get(streakType.toString()).setStreakTrailingDateMs(null);
      }
    } else if (streakCount == -1) {// new streak
      if (session.getStreakCount().containsKey(streakType.toString())) {
        session.getStreakCount().get(streakType.toString()).setCounter(1);
        session.getStreakCount().get(streakType.toString()).setStreakStartDateMs(System.currentTimeMillis());
        session.getStreakCount().get(streakType.toString()).setStreakTrailingDateMs(System.currentTimeMillis());
      }
    } else if (streakCount != 0) {//updating streak
      session.getStreakCount().get(streakType.toString()).setCounter(streakCount);
      if (session.getStreakCount().get(streakType.toString()).getStreakStartDateMs() == null) {
        session.getStreakCount().get(streakType.toString()).setStreakStartDateMs(System.currentTimeMillis());
      }
      session.getStreakCount().get(streakType.toString()).setStreakTrailingDateMs(System.currentTimeMillis());
    }
  }

  /**
   * Populate the rewards into the game session map
   *
   * @param session                GameSession class object for current set of rewards and streaks
   * @param rewards                List of UserReward objects which contains details of all the rewards of user
   */
  private static void populateUserRewards(GameSession session, List<UserReward> rewards) {
    // Rewards whose type is disabled in config are dropped.
    for (UserReward reward : rewards) {
      if (Utils.isRewardBackEnabledInConfig(reward.getRewardType())) {
        // A repeated reward id merges by adding quantities; for example, 10 stored plus 5 new
        // gives 15. The stored object is the first one put, and later merges change its quantity.
        if (!session.getUserRewards().containsKey(reward.getRewardID())) {
          session.getUserRewards().put(reward.getRewardID(), reward);
        } else {
          int count = session.getUserRewards().get(reward.getRewardID()).getQuantity();
          session.getUserRewards().get(reward.getRewardID())
              .setQuantity(count + reward.getQuantity());
        }
      }
    }
  }

  /**
   * Method to retrieve the RewardEventType value for given TaskEventType
   *
   * @param taskEventType           TaskEventType enum class object related to the event
   * @return                        RewardEventType value for given TaskEventType
   */
  private static RewardEventType getRewardEventType(TaskEventType taskEventType) {
    // equals is called on taskEventType, so it must be non-null. Event types not listed return
    // null, which callers treat as no reward.
    if (taskEventType.equals(TaskEventType.PAGE_READ)) {
      return RewardEventType.PAGE_READ;
    } else if (taskEventType.equals(TaskEventType.QUIZ_CORRECT)) {
      return RewardEventType.QUIZ_ANSWERED;
    } else if (taskEventType.equals(TaskEventType.COMPLETION)) {
      return RewardEventType.COMPLETION;
    } else if (taskEventType.equals(TaskEventType.MEDITATION_COMPLETION)) {
      return RewardEventType.MEDITATION_COMPLETION;
    } else if (taskEventType.equals(TaskEventType.COURSE_CREATION)) {
      return RewardEventType.COURSE_CREATION;
    } else if (taskEventType.equals(TaskEventType.RITUAL_COMPLETION)) {
      return RewardEventType.RITUAL_COMPLETION;
    }
    return null;
  }

  /**
   * Method to retrieve the RewardEventType value for given StreakType
   *
   * @param streakType              StreakType enum class object related to the event
   * @return                        RewardEventType value for given StreakType
   */
  private static RewardEventType getRewardEventType(StreakType streakType) {
    // StreakType.TASK maps to NEXT_TASK, and unlisted streak types return null.
    if (StreakType.PAGE_READ.equals(streakType)) {
      return RewardEventType.PAGE_READ;
    } else if (StreakType.MEDITATION.equals(streakType)) {
      return RewardEventType.MEDITATION;
    } else if (StreakType.TASK.equals(streakType)) {
      return RewardEventType.NEXT_TASK;
    } else if (StreakType.QUIZ_ANSWERED.equals(streakType)) {
      return RewardEventType.QUIZ_ANSWERED;
    }
    return null;
  }

  /**
   * Method to retrieve the StreakType value for given TaskEventType
   *
   * @param taskEventType           TaskEventType enum class object related to the event
   * @return                        StreakType value for given TaskEventType
   */
  private static StreakType getStreakType(TaskEventType taskEventType) {
    // Right and wrong quiz answers share the quiz streak, and clicked or not-clicked next task
    // share the task streak, so either outcome reaches StreakChecker. The constant is the receiver
    // of equals, so a null event returns null.
    if (TaskEventType.QUIZ_CORRECT.equals(taskEventType) || TaskEventType.QUIZ_WRONG.equals(taskEventType)) {
      return StreakType.QUIZ_ANSWERED;
    } else if (TaskEventType.NEXT_TASK_CLICKED.equals(taskEventType) || TaskEventType.NEXT_TASK_NOT_CLICKED.equals(taskEventType)) {
      return StreakType.TASK;
    } else if (TaskEventType.MEDITATION_COMPLETION.equals(taskEventType)) {
      return StreakType.MEDITATION;
    }
    return null;
  }

  /**
   * Method to retrieve the Streak count of a given StreakType from the user's game progress
   *
   * @param session                 UserGameProgress object holding the streaks of the user
   * @param streakType              StreakType enum class object related to the event
   * @return                        Streak count for the given StreakType
   */
  public static int getStreakCount(UserGameProgress session, StreakType streakType) {
    // This gives 0 when the streak map is empty, the key is absent, or the stored value is null.
    return Utils.isEmpty(session.getUserStreaks()) || !session.getUserStreaks().containsKey(streakType.toString()) || session.getUserStreaks().get(streakType.toString()) == null ?
        0 : session.getUserStreaks().get(streakType.toString()).getCounter();
  }

  /**
   * Method to group the list of Reward objects into the rewardMap,
   * keyed by their reference type and event type
   *
   * @param rewards                  List of Reward objects to group
   * @param rewardMap                Map which contains the rewards for various categories
   */
  public static void processRewards(List<Reward> rewards, Map<String, List<Reward>> rewardMap) {
    for (Reward reward : rewards) {
      RewardEventType rewardEventType = reward.getEventType();
      String rewardReferenceType = reward.getReferenceType().toString();
      // The key is the reference type and event type joined by "_", for example TASK and PAGE_READ
      // give "TASK_PAGE_READ" when toString is the constant name.
      String key = rewardReferenceType + "_" + rewardEventType.toString();
      if (!rewardMap.containsKey(key)) {
        rewardMap.put(key, new ArrayList<>());
      }
      // Rewards are appended, so processing the same list twice duplicates them in the map.
      rewardMap.get(key).add(reward);
    }
  }

  /**
   * Method to check whether the current level is matching the level of the user's progress
   *
   * @param levelModel                 LevelModel object corresponding to the current level of user
   * @param gameSession                UserGameProgress object for current level of the user
   * @return                           Boolean value, which is true when both are present and the
   *                                   level number matches the progress level
   */
  public static boolean isCurrentLevelUpdated(LevelModel levelModel, UserGameProgress gameSession) {
    // A null on either side gives false instead of throwing.
    return !Utils.isNull(levelModel) && !Utils.isNull(gameSession) &&
        levelModel.getNumber() == gameSession.getLevel();
  }
}
