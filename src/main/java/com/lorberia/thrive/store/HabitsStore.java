/*
 * Keeps an in-memory, rank-ordered list of the signed-in user's habits and works out how much of
 * each habit's target time is left for a day from Firestore session records. Each refresh runs two
 * independent queries, one on habits and one on that day's sessions; each result handler rebuilds
 * its own structure and sets a ready flag, and consolidateData fills in remaining time only once
 * both flags are set. Saving, removing and recording a session start a fresh refresh, and
 * getNextHabit walks the list for the next unfinished habit. The singleton starts its first load
 * when created.
 */
package com.lorberia.thrive.store;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.Habit;

import java.util.Objects;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class HabitsStore implements OnFailureListener {
    private static HabitsStore instance;
    /**
     * Neither flag is ever reset, so after the first load consolidateData runs as soon as either
     * query of a later refresh returns, pairing it with the other structure's previous contents.
     */
    private boolean habitsResultReady = false;
    private boolean sessionsResultReady = false;

    /**
     * Total logged milliseconds per habit id for the queried day.
     */
    private Map<String, Long> sessionsMap = new HashMap<>();

    private ArrayList<Habit> habits = new ArrayList<>();

    private HabitsStore(boolean updateData) {
        if(updateData) updateDataInBackground();
    }

    public static synchronized HabitsStore getInstance(){
        if(instance == null) instance = new HabitsStore(true);

        return instance;
    }

    private static final String TABLE_NAME = "habits";
    private static final String SESSION_TABLE_NAME = "sessions";

    /**
     * Searches forward from the current habit, wrapping around, for the first habit with time
     * remaining. The current habit itself is never returned, so when a single habit is current the
     * result is null. Example: with 3 habits and the current one at index 1, indexes 2 and then 0 are
     * checked.
     */
    public Habit getNextHabit(Habit currentHabit){
        if(habits.size() == 0) return null;
        int currentIndex = currentHabit == null ?
                habits.size() - 1 : habits.indexOf(currentHabit);
        // When the current habit is null or not in the list, the search starts from the last index
        // so it begins at index 0 and checks every habit; with 3 habits that is indexes 0, 1 and
        // 2.
        int checkCount = currentHabit == null || currentIndex == -1 ? habits.size() : habits.size() - 1;
        if(currentIndex == -1) currentIndex = habits.size() - 1;

        for(int i=1; i <= checkCount; i++){
            int nextIndex = (currentIndex + i) % habits.size();
            if(habits.get(nextIndex).getRemainingDurationMs() > 0){
                return habits.get(nextIndex);
            }
        }
        return null;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    /**
     * The listener fires once the save succeeds and the refresh has only been started, so the
     * habit list may not yet include the change.
     */
    public void addOrEditHabit(Habit habit, OnCompleteListener listener) {
        habit.save(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                updateDataInBackground();
                if(listener != null) listener.onCompleteListener();

            }
        }, this);
    }


    public void removeHabit(Habit habit, OnCompleteListener listener) {
        habit.remove(unused -> {
            updateDataInBackground();
            if(listener != null) listener.onCompleteListener();
        }, this);
    }

    /**
     * The date key is the session's start day in the device's default time zone with US-locale
     * digits, so a session starting at 23:50 counts toward that day even if it ends after
     * midnight.
     */
    public void recordSession(Habit habit, long startTimeMs, long sessionDurationMs) {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(startTimeMs));
        Map<String, Object> sessionData = new HashMap<>();
        sessionData.put("date", currentDate);
        sessionData.put("habitId", habit.getHabitId());
        sessionData.put("startTimeMs", startTimeMs);
        sessionData.put("sessionDurationMs", sessionDurationMs);
        sessionData.put("uid", FirebaseAuth.getInstance().getUid());

        // Reusing the habit's session id overwrites the same document, so a session saved again
        // replaces its earlier duration instead of adding a second record.
        String sessionId = habit.getSessionId() == null ? UUID.randomUUID().toString() : habit.getSessionId();
        FirebaseFirestore.getInstance()
                .collection("sessions")
                .document(sessionId)
                .set(sessionData)
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        // Refreshes sessions for the day the session started rather than for
                        // today.
                        getDataInBackground(startTimeMs);
                    }
                });
    }

    /**
     * Loads all of the user's habits and today's sessions, with today taken from the device clock.
     */
    public void updateDataInBackground() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection(TABLE_NAME)
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        processHabitsData(queryDocumentSnapshots);

                    }
                });

        firestore.collection(SESSION_TABLE_NAME)
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        processSessionsData(queryDocumentSnapshots);

                    }
                });
    }

    public void getDataInBackground(long sessionTime) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection(TABLE_NAME)
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                       processHabitsData(queryDocumentSnapshots);

                    }
                });

        firestore.collection(SESSION_TABLE_NAME)
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(sessionTime)))
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        processSessionsData(queryDocumentSnapshots);

                    }
                });
    }

    private void processHabitsData(QuerySnapshot queryDocumentSnapshots){
        // Cleared and rebuilt from scratch; the new Habit objects start with 0 remaining until
        // consolidateData runs.
        habits.clear();
        for(DocumentSnapshot snapshot: queryDocumentSnapshots.getDocuments()) {
            Habit habit = new Habit(snapshot.getId(),
                    (String) snapshot.get("habitName"),
                    (Long) snapshot.get("targetDurationMs"),
                    0L,
                    (Long) snapshot.get("rank"),
                    (Timestamp) snapshot.get("lastUpdatedAt"),
                    null);
            habits.add(habit);
        }

        Collections.sort(habits, new Comparator<Habit>() {
            /*
             Orders habits by rank, falling back to the last update time
             when a rank is missing or both ranks are equal.
             */
            @Override
            public int compare(Habit o1, Habit o2) {
                // When either rank is missing or the ranks match, both habits must have a
                // lastUpdatedAt, since the fallback calls compareTo on it.
                if(o1.getRank() != null && o2.getRank() != null
                        && !Objects.equals(o1.getRank(), o2.getRank())){
                    return o1.getRank().compareTo(o2.getRank());
                } else return o1.getLastUpdatedAt().compareTo(o2.getLastUpdatedAt());
            }
        });

        habitsResultReady = true;

        consolidateData();
    }

    private void processSessionsData(QuerySnapshot queryDocumentSnapshots){
        sessionsMap.clear();
        for (DocumentSnapshot snapshot : queryDocumentSnapshots.getDocuments()) {
            // Durations are summed per habit; two sessions of 10 and 5 minutes for one habit give
            // 15 minutes.
            String habitId = (String) snapshot.get("habitId");
            if(!sessionsMap.containsKey(habitId)) {
                sessionsMap.put(habitId, 0L);
            }
            sessionsMap.put(habitId, sessionsMap.get(habitId) + (Long) snapshot.get("sessionDurationMs"));
        }

        sessionsResultReady = true;
        consolidateData();
    }

    /**
     * Remaining time is target minus logged time, floored at zero; a 30-minute target with 40
     * minutes logged gives 0, and a habit with no sessions keeps its full target.
     */
    private synchronized void consolidateData() {
        if(!habitsResultReady || !sessionsResultReady) return;

        for(Habit h : habits){
            long sessionDurationMs = sessionsMap.containsKey(h.getHabitId()) ? sessionsMap.get(h.getHabitId()) : 0;
            h.setRemainingDurationMs(Math.max(0, h.getTargetDurationMs() - sessionDurationMs));
        }
    }

    /**
     * Callback for addOrEditHabit and removeHabit, invoked after a successful write.
     */
    public interface OnCompleteListener{
        void onCompleteListener();
    }
}
