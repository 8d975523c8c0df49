/*
 * Stand-in for the app's server-side callables (Cloud Functions are not served here). They do their
 * work on the Firestore stand-in through its public API, so that Splash, Home and the content flow
 * find what they read for a new or migrated user:
 *
 * newUserSetup {uid, id, name, email, photoUrl, userZoneId, utcOffset, createdAtMs, subscriber, ...}
 *   - users/{id or uid}: the profile (id, uid, name, email, photoUrl, userZoneId, utcOffset,
 *     createdAtMs (now when not given), updatedAtMs, startDate = time of sign-up, subscriber, darkModeStatus "disabled",
 *     userPreferences {}) with `active`: journey type key -> journey id, one default journey
 *     (journeys with isDefault == true, first by id; journeys listing `subscribers` only when they
 *     include the caller's subscriber) per type. Keys as the app reads them: "ARTICLE",
 *     "PRIMARY_HABIT_MEDITATION", "PRIMARY_HABIT_FITNESS" (a journey type "MEDITATION"/"FITNESS" gets
 *     the "PRIMARY_HABIT_" prefix, "PRIMARY_HABIT_..." types are kept). The user has one primary habit,
 *     the caller's subscriber's: a "FITNESS" subscriber gets PRIMARY_HABIT_FITNESS only.
 *   - userJourneys/{random id}: per active journey (unless the user has it already) the journey's
 *     type, version, title, description, imageId, duration, interval, subscribers, with
 *     activeJourneySectionRank 1, activeJourneySectionId = id of the section of rank 1,
 *     tasksCompleted [], lastCompletedOnOffset 0, lastVisited 0, activePreferences "".
 *   - userProgress/{user id}: {id, uid, startDate, dayCompletionMap {}} (unless there is one).
 *   Game progress is not made here: the app creates it itself (CreateAccountActivity).
 *   Returns nothing.
 *
 * userCourseMigration {userCourseID, sub, todayRank, activeRankOffset, todayOffset, ...}
 *   Converts the owner of the legacy userCourses/{userCourseID} (its users document must exist) the
 *   same way: the user's `active` journeys and startDate (= the course's startDate), userJourneys at
 *   section rank todayRank with lastCompletedOnOffset = the last day in the course's
 *   dayCompletionList, and userProgress whose dayCompletionMap marks each completed course day
 *   "COMPLETE". Returns {"utcOffset": the user's utcOffset} (nothing when the user has none).
 *   activeRankOffset and todayOffset are not needed for this.
 *
 * Any other name fails with NOT_FOUND.
 */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Callables {

    private Callables() {
    }

    static Object call(String name, Object data) throws Exception {
        Map<?, ?> payload = data instanceof Map ? (Map<?, ?>) data : new HashMap<>();
        if ("newUserSetup".equals(name)) return newUserSetup(payload);
        if ("userCourseMigration".equals(name)) return userCourseMigration(payload);
        throw new FirebaseFunctionsException("NOT_FOUND");
    }

    private static Object newUserSetup(Map<?, ?> payload) throws Exception {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = text(payload.get("uid"));
        if (uid.isEmpty()) throw new FirebaseFunctionsException("INVALID_ARGUMENT: uid is required");
        String id = text(payload.get("id")).isEmpty() ? uid : text(payload.get("id"));
        String subscriber = text(payload.get("subscriber"));
        long createdAtMs = number(payload.get("createdAtMs"), 0);
        if (createdAtMs <= 0) createdAtMs = System.currentTimeMillis();
        Timestamp startDate = new Timestamp(new Date(createdAtMs));

        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("uid", uid);
        user.put("name", text(payload.get("name")));
        user.put("email", text(payload.get("email")));
        user.put("photoUrl", text(payload.get("photoUrl")));
        user.put("userZoneId", text(payload.get("userZoneId")));
        user.put("utcOffset", number(payload.get("utcOffset"), 0));
        user.put("createdAtMs", createdAtMs);
        user.put("updatedAtMs", createdAtMs);
        user.put("startDate", startDate);
        user.put("subscriber", subscriber);
        user.put("darkModeStatus", "disabled");
        user.put("userPreferences", new HashMap<String, String>());
        user.put("active", assignDefaultJourneys(db, uid, subscriber, 1, 0));
        done(db.collection("users").document(id).set(user));

        createUserProgress(db, id, uid, startDate, new HashMap<>());
        return null;
    }

    private static Object userCourseMigration(Map<?, ?> payload) throws Exception {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String courseId = text(payload.get("userCourseID"));
        if (courseId.isEmpty()) throw new FirebaseFunctionsException("INVALID_ARGUMENT: userCourseID is required");
        DocumentSnapshot course = done(db.collection("userCourses").document(courseId).get());
        if (!course.exists()) throw new FirebaseFunctionsException("NOT_FOUND: no user course " + courseId);
        String uid = text(course.get("uid"));
        List<DocumentSnapshot> users = done(db.collection("users").whereEqualTo("uid", uid).limit(1).get()).getDocuments();
        if (users.isEmpty()) throw new FirebaseFunctionsException("NOT_FOUND: no user " + uid);
        DocumentSnapshot user = users.get(0);

        long rank = number(payload.get("todayRank"), 1);
        long lastCompletedDay = 0;
        Map<String, Object> dayCompletionMap = new HashMap<>();
        Object days = course.get("dayCompletionList");
        if (days instanceof List) {
            for (Object day : (List<?>) days) {
                long offset = number(day, 0);
                dayCompletionMap.put(String.valueOf(offset), "COMPLETE");
                lastCompletedDay = Math.max(lastCompletedDay, offset);
            }
        }
        Object courseStart = course.get("startDate");
        Timestamp startDate = courseStart instanceof Timestamp ? (Timestamp) courseStart : Timestamp.now();
        String subscriber = text(payload.get("sub"));

        Map<String, Object> updates = new HashMap<>();
        updates.put("active", assignDefaultJourneys(db, uid, subscriber, rank, lastCompletedDay));
        updates.put("startDate", startDate);
        updates.put("subscriber", subscriber);
        updates.put("updatedAtMs", System.currentTimeMillis());
        done(user.getReference().update(updates));

        createUserProgress(db, user.getId(), uid, startDate, dayCompletionMap);

        Map<String, Object> result = new HashMap<>();
        if (user.get("utcOffset") != null) result.put("utcOffset", user.get("utcOffset"));
        return result;
    }

    /** The user's active journeys by type key, each with its userJourneys document. */
    private static Map<String, String> assignDefaultJourneys(FirebaseFirestore db, String uid, String subscriber,
                                                             long rank, long lastCompletedOnOffset) throws Exception {
        Map<String, String> active = new LinkedHashMap<>();
        for (DocumentSnapshot journey : done(db.collection("journeys").whereEqualTo("isDefault", true).get()).getDocuments()) {
            String type = text(journey.get("type"));
            Object subscribers = journey.get("subscribers");
            if (type.isEmpty() || (subscribers instanceof List && !((List<?>) subscribers).isEmpty()
                    && !((List<?>) subscribers).contains(subscriber))) {
                continue;
            }
            String key = type.equals("MEDITATION") || type.equals("FITNESS") ? "PRIMARY_HABIT_" + type : type;
            if (active.containsKey(key) || key.startsWith("PRIMARY_HABIT_") && !key.equals("PRIMARY_HABIT_" + subscriber)) continue;
            active.put(key, journey.getId());
            createUserJourney(db, uid, journey, rank, lastCompletedOnOffset);
        }
        return active;
    }

    private static void createUserJourney(FirebaseFirestore db, String uid, DocumentSnapshot journey,
                                          long rank, long lastCompletedOnOffset) throws Exception {
        boolean exists = !done(db.collection("userJourneys").whereEqualTo("uid", uid)
                .whereEqualTo("journeyId", journey.getId()).limit(1).get()).isEmpty();
        if (exists) return;
        List<DocumentSnapshot> sections = done(journey.getReference().collection("journeySections")
                .whereEqualTo("rank", rank).limit(1).get()).getDocuments();

        String id = UUID.randomUUID().toString();
        Map<String, Object> userJourney = new LinkedHashMap<>();
        userJourney.put("id", id);
        userJourney.put("uid", uid);
        userJourney.put("journeyId", journey.getId());
        userJourney.put("activeJourneySectionId", sections.isEmpty() ? "" : sections.get(0).getId());
        userJourney.put("activeJourneySectionRank", rank);
        userJourney.put("lastCompletedOnOffset", lastCompletedOnOffset);
        userJourney.put("lastVisited", 0L);
        userJourney.put("tasksCompleted", new ArrayList<String>());
        userJourney.put("activePreferences", "");
        for (String field : new String[]{"type", "version", "title", "description", "imageId", "duration", "interval", "subscribers"}) {
            if (journey.get(field) != null) userJourney.put(field, journey.get(field));
        }
        done(db.collection("userJourneys").document(id).set(userJourney));
    }

    private static void createUserProgress(FirebaseFirestore db, String id, String uid, Timestamp startDate,
                                           Map<String, Object> dayCompletionMap) throws Exception {
        if (!done(db.collection("userProgress").whereEqualTo("uid", uid).limit(1).get()).isEmpty()) return;
        Map<String, Object> progress = new LinkedHashMap<>();
        progress.put("id", id);
        progress.put("uid", uid);
        progress.put("startDate", startDate);
        progress.put("dayCompletionMap", dayCompletionMap);
        done(db.collection("userProgress").document(id).set(progress));
    }

    /** The result of a finished Firestore Task, or its failure thrown. */
    private static <T> T done(Task<T> task) throws Exception {
        if (!task.isSuccessful()) throw task.getException();
        return task.getResult();
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static long number(Object value, long fallback) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? fallback : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
