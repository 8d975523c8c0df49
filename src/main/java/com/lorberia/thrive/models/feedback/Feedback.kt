/*
 * Parcelable models for a feedback form: a meta record holding questions, each with optional
 * choices and a recorded answer. Only the meta record persists itself: save builds a field map
 * stamped with the signed-in user's uid, display name and current time, then writes it to
 * Firestore under its id.
 */
package com.lorberia.thrive.models.feedback

import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.parcelize.Parcelize

@Parcelize
class Feedback() : Parcelable {

    @Parcelize
    data class FeedbackMeta(
            var id: String? = null,
            var title: String? = null,
            var taskId: String? = null,
            var taskTitle: String? = null,
            var subscriber: String? = null,
            var questions: ArrayList<Question>? = null
    ) : Parcelable {

        /**
         * Requires a signed-in user and a non-null id; otherwise a NullPointerException is thrown
         * before any write starts, and neither listener is called.
         */
        fun save(successListener: OnSuccessListener<Void>, failureListener: OnFailureListener) {
            val map = HashMap<String, Any?>()
            map["uid"] = FirebaseAuth.getInstance().uid
            map["taskId"] = taskId
            map["taskTitle"] = taskTitle
            map["uName"] = FirebaseAuth.getInstance().currentUser!!.displayName
            map["title"] = title
            map["questions"] = questions
            // Both stamps come from the moment of this call, and set replaces the whole document,
            // so each save also resets createdAtMs.
            map["createdAtMs"] = System.currentTimeMillis()
            map["updatedAtMs"] = System.currentTimeMillis()
            map["subscriber"] = "FITNESS"

            val database = FirebaseFirestore.getInstance()
            val docRef = database.collection("userFeedbacks")

            // The caller picks the document id; saving twice with one id overwrites rather than
            // adding a second entry.
            docRef.document(id!!).set(map)
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener)

        }
    }

    /**
     * Answers are stored on the question itself, so the saved questions list carries the user's
     * responses.
     */
    @Parcelize
    data class Question(
            var id: String? = null,
            var question: String? = null,
            var questionType: String? = null,
            var choices: MutableList<Choice>? = null,
            var answer: String? = null,
            var isRequired: Boolean = false
    ) : Parcelable

    @Parcelize
    data class Choice(val label: String? = null, val value: String? = null) : Parcelable
}
