/*
 * Reads and writes a user's course progress in Firestore under userCourses/{id} and its
 * userCourseSections subcollection. Most read methods query the signed-in user's data, store the
 * result in the singleton's userCourse or userCourseSections field and then fire a no-argument
 * listener, so callers read the result through the getters afterwards. getUserCourseDataValue
 * instead passes its result straight to its listener. Writes that touch the course and its
 * sections go into one WriteBatch, so they commit together or not at all. Many failures end in the
 * shared onFailure, which only logs and leaves the caller's listener uncalled.
 */
package com.lorberia.thrive.store.course.dbhelper;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCourseStore implements OnFailureListener {

  private static final String TAG = "UserCourseStore";
  private static final String NATURE = "NATURE";
  private static UserCourseStore instance = null;
  /**
   * Filled by getUserCourseData or setUserCourse and stays null until one of them runs. Every
   * caller of the singleton sees the same value.
   */
  private UserCourse userCourse = null;
  /**
   * Each getUserCourseSections call replaces this whole list, so it holds only the last set of
   * sections fetched.
   */
  private ArrayList<UserCourseSection> userCourseSections = null;

  private UserCourseStore() {
  }

  public static synchronized UserCourseStore getInstance() {
    if (instance == null) {
      instance = new UserCourseStore();
    }
    return instance;
  }

  @Override
  public void onFailure(@NonNull Exception e) {
    CrashLogger.INSTANCE.logAndPrintException(e);
  }

  public void createUserCourseTransactional(UserCourse userCourse, List<UserCourseSection> userCourseSectionList, OnCompleteListener onCompleteListener) {
    // The subscriber is set on the model before its field map is built, so the stored document
    // carries this value whatever the caller passed.
    userCourse.setSubscriber("FITNESS");
    WriteBatch batch = FirebaseFirestore.getInstance().batch();
    batch.set(userCourse.createUserCourseDocRef(), userCourse.getUserCourseFieldMap());
    String userCourseId = userCourse.getId();
    // Each section becomes its own document keyed by its id, and set overwrites any document
    // already stored under that id.
    for (UserCourseSection item : userCourseSectionList) {
      batch.set((createCourseSectionDoc(userCourseId, item.getId())), getUserCourseSectionFieldMap(item));
    }
    batch.commit().addOnSuccessListener(aVoid -> {
      if (onCompleteListener != null) {
        onCompleteListener.onCompleteListener();
      }
    }).addOnFailureListener(this);
  }

  public void updateCourseField(String key, String value, UserCourse userCourse, OnCompleteListener onCompleteListener) {
    // Failures are only written to the debug log, and the listener fires only on success.
    userCourse.createUserCourseDocRef().update(key, value).addOnSuccessListener(aVoid -> onCompleteListener.onCompleteListener()).addOnFailureListener(e -> Log.d(TAG, "onFailure: " + e.getMessage()));
  }

  public void updateUserCourseTransactional(UserCourse userCourse, List<UserCourseSection> userCourseSectionList, OnCompleteListener onCompleteListener) {
    WriteBatch batch = FirebaseFirestore.getInstance().batch();
    // Unlike set, update needs every document to exist already. If any is missing, the whole batch
    // fails and nothing is written.
    batch.update(userCourse.createUserCourseDocRef(), userCourse.getUserCourseFieldMap());
    String userCourseId = userCourse.getId();
    for (UserCourseSection item : userCourseSectionList) {
      Map<String, Object> sectionFieldMap = getUserCourseSectionFieldMap(item);
      // Removing the key keeps the createdAt that was stored when the section was first written.
      sectionFieldMap.remove("createdAt");
      batch.update((createCourseSectionDoc(userCourseId, item.getId())), sectionFieldMap);
    }
    batch.commit().addOnSuccessListener(aVoid -> {
      if (onCompleteListener != null) {
        onCompleteListener.onCompleteListener();
      }
    }).addOnFailureListener(this);
  }

  public void appendUserCourseTransactional(UserCourse userCourse, List<UserCourseSection> userCourseSectionList, OnCompleteListener onCompleteListener, OnFailureListener onFailureListener) {
    WriteBatch batch = FirebaseFirestore.getInstance().batch();
    // The parent course is updated with a map derived from the number of new sections, while the
    // new sections themselves are created with set.
    batch.update(userCourse.createUserCourseDocRef(), userCourse.getAppendedUserCourseFieldMap(userCourseSectionList.size()));
    String userCourseId = userCourse.getId();
    for (UserCourseSection item : userCourseSectionList) {
      batch.set((createCourseSectionDoc(userCourseId, item.getId())), getUserCourseSectionFieldMap(item));
    }
    batch.commit().addOnSuccessListener(aVoid -> {
      if (onCompleteListener != null) {
        onCompleteListener.onCompleteListener();
      }
    }).addOnFailureListener(onFailureListener);
  }

  private Map<String, Object> getUserCourseSectionFieldMap(UserCourseSection userCourseSection) {
    HashMap<String, Object> userCourseSectionMap = new HashMap<>();
    userCourseSectionMap.put("rank", userCourseSection.getRank());
    userCourseSectionMap.put("status", Utils.isNull(userCourseSection.getStatus()) ? Status.TODO : userCourseSection.getStatus());
    userCourseSectionMap.put("tasks", userCourseSection.getTasks());
    userCourseSectionMap.put("id", userCourseSection.getId());
    userCourseSectionMap.put("courseSectionId", userCourseSection.getCourseSectionId());
    // Both timestamps are taken at write time on every call, so the append path also rewrites
    // createdAt. The update path removes createdAt before writing.
    userCourseSectionMap.put("createdAt", Timestamp.now());
    userCourseSectionMap.put("updatedAt", Timestamp.now());
    return userCourseSectionMap;
  }

  /**
   * Builds the path userCourses/{userCourseId}/userCourseSections/{userCourseSectionId}, so
   * callers only pass ids.
   */
  private DocumentReference createCourseSectionDoc(String userCourseId, String userCourseSectionId) {
    return FirebaseFirestore.getInstance().collection("userCourses")
      .document(userCourseId).collection("userCourseSections").document(userCourseSectionId);
  }

  public void getUserCourseData(OnCompleteListener onCompleteListener) {
    // Fetches all of the current user's courses, latest endDate first, and processCourseData then
    // picks one of them.
    FirebaseFirestore.getInstance().collection("userCourses")
      .whereEqualTo("uid", FirebaseAuth.getInstance().getUid()).orderBy("endDate", Query.Direction.DESCENDING).get()
      .addOnFailureListener(this).addOnSuccessListener(queryDocumentSnapshots -> {
      processCourseData(queryDocumentSnapshots);
      onCompleteListener.onCompleteListener();
    });
  }

  public void getUserCourseDataValue(OnCompleteValueListener onCompleteValueListener,
                                     OnFailureListener onFailureListener) {
    // Uses the same ordering but keeps only the first document, with no category filter. The
    // listener gets null when the user has no course.
    FirebaseFirestore.getInstance().collection("userCourses")
      .whereEqualTo("uid", FirebaseAuth.getInstance().getUid()).orderBy("endDate", Query.Direction.DESCENDING).limit(1).get()
      .addOnFailureListener(onFailureListener).addOnSuccessListener(queryDocumentSnapshots -> onCompleteValueListener.onCompleteListener(processCourseDataValue(queryDocumentSnapshots)));
  }

  public void getUserCourseSections(String userCourseId, int startDay, int endDay, OnCompleteListener onCompleteListener) {
    // Both bounds are inclusive: startDay 3 and endDay 5 fetch the sections ranked 3, 4 and 5.
    FirebaseFirestore.getInstance().collection("userCourses").document(userCourseId).collection("userCourseSections")
      .whereGreaterThanOrEqualTo("rank", startDay).whereLessThanOrEqualTo("rank", endDay).get()
      .addOnFailureListener(this).addOnSuccessListener(queryDocumentSnapshots -> {
      processCourseSectionData(queryDocumentSnapshots);
      onCompleteListener.onCompleteListener();
    });
  }

  public void getUserCourseSections(String userCourseId, OnCompleteListener onCompleteListener) {
    FirebaseFirestore.getInstance().collection("userCourses").document(userCourseId).collection("userCourseSections")
      .get().addOnFailureListener(this).addOnSuccessListener(queryDocumentSnapshots -> {
      processCourseSectionData(queryDocumentSnapshots);
      onCompleteListener.onCompleteListener();
    });
  }

  private void processCourseData(QuerySnapshot queryDocumentSnapshots) {

    // An empty result clears the cached course.
    if (queryDocumentSnapshots.toObjects(UserCourse.class) == null || queryDocumentSnapshots.toObjects(UserCourse.class).isEmpty()) {
      userCourse = null;
    } else {
      // Walks the results in endDate order and caches the first course whose category is empty or
      // HABIT_MEDITATION. With categories FITNESS then HABIT_MEDITATION, the second is chosen. If
      // there are results but none qualifies, the previous cached value stays.
      for (DocumentSnapshot document : queryDocumentSnapshots) {
        UserCourse userCourse = document.toObject(UserCourse.class);
        if (!Utils.isNull(userCourse) && (
          (Utils.isEmpty(userCourse.getCategory())) ||
            ("HABIT_MEDITATION".equals(userCourse.getCategory())))) {
          this.userCourse = userCourse;
          break;
        }
      }
    }
  }

  private UserCourse processCourseDataValue(QuerySnapshot queryDocumentSnapshots) {
    if (queryDocumentSnapshots.toObjects(UserCourse.class) == null || queryDocumentSnapshots.toObjects(UserCourse.class).isEmpty()) {
      return null;
    } else {
      return queryDocumentSnapshots.toObjects(UserCourse.class).get(0);
    }
  }

  private void processCourseSectionData(QuerySnapshot queryDocumentSnapshots) {
    userCourseSections = (ArrayList<UserCourseSection>) queryDocumentSnapshots.toObjects(UserCourseSection.class);
  }

  public void updateUserCourseTaskStatus(String userCourseId, Task task, String todaySectionId) {
    // The dotted path updates one nested entry of the tasks map and leaves the other task types
    // alone: for a task type X it writes tasks.X.completedAt and tasks.X.status. The task's status
    // must not be null, because toString is called on it.
    String taskNodePath = "tasks." + task.getTaskType();
    HashMap updateMap = new HashMap<>();
    updateMap.put(taskNodePath + ".completedAt", task.getCompletedAt());
    updateMap.put(taskNodePath + ".status", task.getStatus().toString());

    // There is no success callback, so the caller is not told when the write finishes.
    FirebaseFirestore.getInstance().collection("userCourses").document(userCourseId).collection("userCourseSections")
      .document(todaySectionId).update(updateMap)
      .addOnFailureListener(this);
  }

  public void updateUserActivePreferences(String userCourseId, String activePreferences, OnSuccessListener<Void> onSuccessListener) {
    FirebaseFirestore.getInstance().collection("userCourses").document(userCourseId).update("activePreferences", activePreferences).addOnSuccessListener(onSuccessListener)
      .addOnFailureListener(this);
  }

  public void updateUserCourseCompletionStatus(String userCourseId, int day) {
    // arrayUnion adds the day only if it is missing: a list [1, 2] stays [1, 2] for day 2 and
    // becomes [1, 2, 3] for day 3.
    FirebaseFirestore.getInstance().collection("userCourses")
      .document(userCourseId).update("dayCompletionList", FieldValue.arrayUnion(day))
      .addOnSuccessListener(aVoid -> {

      })
      .addOnFailureListener(this);
  }

  public void updateUserCourseCompletion(String userCourseId, Task task, String userCourseSectionId, int day) {
    Log.e(TAG, "updateUserCourseCompletion " + userCourseId + " , userCourseSectionId : " + userCourseSectionId + " , sectionNumber : " + day);
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    // The day completion and the task status commit together, so neither is stored unless both
    // updates succeed.
    WriteBatch batch = db.batch();
    batch.update(db.collection("userCourses")
      .document(userCourseId), getDayCompletionMap(day));
    batch.update(db.collection("userCourses").document(userCourseId).collection("userCourseSections").document(userCourseSectionId), getTaskStatusMap(task));
    batch.commit().addOnSuccessListener(aVoid -> {
    }).addOnFailureListener(this);
  }

  /**
   * Builds the same nested-path map as updateUserCourseTaskStatus, for use inside a batch.
   */
  public HashMap<String, Object> getTaskStatusMap(Task task) {
    String taskNodePath = "tasks." + task.getTaskType();
    HashMap updateMap = new HashMap<>();
    updateMap.put(taskNodePath + ".completedAt", task.getCompletedAt());
    updateMap.put(taskNodePath + ".status", task.getStatus().toString());
    return updateMap;
  }

  public Map<String, Object> getDayCompletionMap(int day) {
    Map<String, Object> updateMap = new HashMap<>();
    updateMap.put("dayCompletionList", FieldValue.arrayUnion(day));
    return updateMap;
  }

  public void updateUserGoalCompletionStatus(String userCourseId, int goalNumber, OnCompleteListener onCompleteListener) {
    // Goal numbers are added with arrayUnion, so recording the same goal twice leaves one entry.
    // The listener runs only on success.
    FirebaseFirestore.getInstance().collection("userCourses")
      .document(userCourseId).update("goalCompletionList", FieldValue.arrayUnion(goalNumber))
      .addOnSuccessListener(aVoid -> {
        onCompleteListener.onCompleteListener();
      })
      .addOnFailureListener(this);
  }

  /**
   * Replaces the object that getInstance returns, along with its cached course and sections.
   */
  public static void setInstance(UserCourseStore instance) {
    UserCourseStore.instance = instance;
  }

  public UserCourse getUserCourse() {
    return userCourse;
  }

  public void setUserCourse(UserCourse userCourse) {
    this.userCourse = userCourse;
  }

  public ArrayList<UserCourseSection> getUserCourseSections() {
    return this.userCourseSections;
  }

  public void setUserCourseSections(ArrayList<UserCourseSection> userCourseSections) {
    this.userCourseSections = userCourseSections;
  }

  public interface OnCompleteListener {
    void onCompleteListener();
  }

  public interface OnCompleteValueListener {
    void onCompleteListener(UserCourse userCourse);
  }
}
