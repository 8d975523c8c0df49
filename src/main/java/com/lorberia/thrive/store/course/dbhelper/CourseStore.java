/*
 * Loads course documents from the "courses" collection whose version field equals the fixed
 * VERSION value and delivers them to a callback. All three overloads run the same query limited to
 * one document, so any list delivered holds at most one course. The two older overloads build each
 * Course by hand, reading named fields through processCoursesList and processCourseData. The
 * newest hands the snapshot to a shared parser and reports failures to the same callback. One
 * lazily created instance serves all callers.
 */
package com.lorberia.thrive.store.course.dbhelper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Course;
import com.lorberia.thrive.store.DataCallbackInterface;

import java.util.ArrayList;
import java.util.List;

public class CourseStore implements OnFailureListener {

  private static String COLLECTION_COURSE = "courses";

  /**
   * These field names are read by processCourseData and must match the stored document keys
   * exactly, or the read yields null for that value.
   */
  private static String COURSE_DOCUMENT_KEY_DESCRIPTION = "description";
  private static String COURSE_DOCUMENT_KEY_DURATION = "duration";
  private static String COURSE_DOCUMENT_KEY_IMAGE_ID = "imageId";
  private static String COURSE_DOCUMENT_KEY_INTERVAL = "interval";
  private static String COURSE_DOCUMENT_KEY_SESSION_DURATION = "sessionDuration";
  private static String COURSE_DOCUMENT_KEY_TITLE = "title";
  private static String COURSE_DOCUMENT_KEY_VERSION = "version";
  private static String COURSE_DOCUMENT_KEY_CATEGORY = "category";
  private static String COURSE_DOCUMENT_KEY_PREFERENCES = "availablePreferences";

  // Course version that is queried from the courses collection
  private static String VERSION = "1";

  private static CourseStore instance = null;

  private CourseStore() {
  }

  public static synchronized CourseStore getInstance() {
    if (instance == null) {
      instance = new CourseStore();
    }
    return instance;
  }

  @Override
  public void onFailure(@NonNull Exception e) {
    CrashLogger.INSTANCE.logAndPrintException(e);
  }

  @Deprecated
  public void getCourseData(OnCompleteListener onCompleteListener) {
    FirebaseFirestore.getInstance()
      .collection(COLLECTION_COURSE)
      .whereEqualTo(COURSE_DOCUMENT_KEY_VERSION, VERSION)
      .limit(1)
      .get()
      .addOnFailureListener(this).addOnSuccessListener(queryDocumentSnapshots -> {
      List<Course> courseList = null;
      if (!Utils.isEmpty(queryDocumentSnapshots)) {
        courseList = processCoursesList(queryDocumentSnapshots);
      }
      onCompleteListener.onCompleteListener(courseList);
    });
  }

  @Deprecated
  public void getCourseData(OnCompleteListener onCompleteListener, OnFailureListener onFailureListener) {
    FirebaseFirestore.getInstance()
      .collection(COLLECTION_COURSE)
      .whereEqualTo(COURSE_DOCUMENT_KEY_VERSION, VERSION)
      .limit(1)
      .get()
      .addOnFailureListener(onFailureListener).addOnSuccessListener(queryDocumentSnapshots -> {
      List<Course> courseList = null;
      if (!Utils.isEmpty(queryDocumentSnapshots)) {
        courseList = processCoursesList(queryDocumentSnapshots);
      }
      onCompleteListener.onCompleteListener(courseList);
    });
  }

  /**
   * The snapshot goes unconverted to FirebaseResponseParserDeprecated, and errors reach the same
   * callback, so this callback hears about both outcomes.
   */
  public void getCourseData(DataCallbackInterface getCourseDataCallback) {
    FirebaseFirestore.getInstance()
      .collection(COLLECTION_COURSE)
      .whereEqualTo(COURSE_DOCUMENT_KEY_VERSION, VERSION)
      .limit(1)
      .get()
      .addOnFailureListener(e -> getCourseDataCallback.onFailure(e))
      .addOnSuccessListener(
        queryDocumentSnapshots -> getCourseDataCallback.onSuccess(
          FirebaseResponseParserDeprecated.parseResponse(queryDocumentSnapshots, Course.class)));
  }

  private List<Course> processCoursesList(QuerySnapshot queryDocumentSnapshots) {

    List<Course> courseList = new ArrayList<>();

    // Keeps the query's result order, one Course per document.
    for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
      Course course = processCourseData(document);
      courseList.add(course);
    }

    return courseList;
  }

  private Course processCourseData(DocumentSnapshot document) {
    // The argument order must match the Course constructor: duration, interval, session duration,
    // title, description, image id, version, category, then preferences. Duration is cast to long,
    // so a document without a whole-number duration throws here instead of yielding a Course.
    // Every other field must be a string or absent.
    Course course = new Course(
      ((long) document.get(COURSE_DOCUMENT_KEY_DURATION)),
      ((String) document.get(COURSE_DOCUMENT_KEY_INTERVAL)),
      ((String) document.get(COURSE_DOCUMENT_KEY_SESSION_DURATION)),
      ((String) document.get(COURSE_DOCUMENT_KEY_TITLE)),
      ((String) document.get(COURSE_DOCUMENT_KEY_DESCRIPTION)),
      ((String) document.get(COURSE_DOCUMENT_KEY_IMAGE_ID)),
      ((String) document.get(COURSE_DOCUMENT_KEY_VERSION)),
      ((String) document.get(COURSE_DOCUMENT_KEY_CATEGORY)),
      ((String) document.get(COURSE_DOCUMENT_KEY_PREFERENCES)));
    // The id comes from the Firestore document id, not from a stored field.
    course.setId(document.getId());
    return course;
  }

  public interface OnCompleteListener {
    void onCompleteListener(List<Course> courseList);
  }
}
