/*
 * Reads the section documents stored under one course and converts them to CourseSection objects
 * for a listener, either every section or only the highest-ranked few. Both reads build their
 * Firestore path from the same shared names. The first logs failures through the shared instance,
 * while the second passes them to a listener the caller supplies.
 */
package com.lorberia.thrive.store.course.dbhelper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.CourseSection;

import java.util.ArrayList;
import java.util.List;

public class CourseSectionStore implements OnFailureListener {

  /**
   * These are public and not final, so a reassignment anywhere changes the paths of all later
   * queries.
   */
  public static String COLLECTION_COURSE = "courses";
  public static String SUB_COLLECTION_COURSE_SECTION = "courseSections";
  /**
   * This is used as the field to order by, not as a collection name.
   */
  public static String SUB_COLLECTION_RANK = "rank";

  private static CourseSectionStore instance = null;

  private CourseSectionStore() {
  }

  public static synchronized CourseSectionStore getInstance() {
    if (instance == null) {
      instance = new CourseSectionStore();
    }
    return instance;
  }

  @Override
  public void onFailure(@NonNull Exception e) {
    CrashLogger.INSTANCE.logAndPrintException(e);
  }

  public void getCourseSectionsByCourseID(String courseID, OnCompleteListener onCompleteListener) {
    FirebaseFirestore.getInstance()
      .collection(COLLECTION_COURSE).document(courseID)
      .collection(SUB_COLLECTION_COURSE_SECTION).get()
      .addOnFailureListener(this).addOnSuccessListener(queryDocumentSnapshots -> {
      // Starts empty rather than null, so on success the listener always gets a list, possibly
      // empty.
      List<CourseSection> courseSectionList = new ArrayList<>();
      if (!Utils.isEmpty(queryDocumentSnapshots)) {
        courseSectionList = processCourseSectionData(queryDocumentSnapshots);
      }
      onCompleteListener.onCompleteListener(courseSectionList);
    });
  }

  private List<CourseSection> processCourseSectionData(QuerySnapshot queryDocumentSnapshots) {
    return queryDocumentSnapshots.toObjects(CourseSection.class);
  }

  /**
   * Orders by rank from highest to lowest and keeps the first limit documents. With ranks 1 to 10
   * and a limit of 3, the listener gets ranks 10, 9 and 8 in that order. Unlike
   * getCourseSectionsByCourseID, no results give null.
   */
  public void getCourseSectionsFromEnd(long limit, String courseID, OnCompleteListener onCompleteListener, OnFailureListener onFailureListener) {
    FirebaseFirestore.getInstance()
      .collection(COLLECTION_COURSE).document(courseID)
      .collection(SUB_COLLECTION_COURSE_SECTION).orderBy(SUB_COLLECTION_RANK, Query.Direction.DESCENDING).limit(limit).get()
      .addOnFailureListener(onFailureListener).addOnSuccessListener(queryDocumentSnapshots -> {
      List<CourseSection> courseSectionList = null;
      if (!Utils.isEmpty(queryDocumentSnapshots)) {
        courseSectionList = processCourseSectionData(queryDocumentSnapshots);
      }
      onCompleteListener.onCompleteListener(courseSectionList);
    });
  }

  public interface OnCompleteListener {

    void onCompleteListener(List<CourseSection> courseSectionList);
  }
}
