/*
 * Stores and reads user rules in the Firestore collection "userRules", handing each result back
 * through a Task that the Firebase success or failure listener completes. Create and update turn
 * the domain UserRule into the parser's entity type by writing it to JSON with Moshi and reading
 * that JSON back, then convert the stored entity back to UserRule. Queries filter by uid, and
 * optionally by status, and turn the parsed snapshot into a list of UserRule. The status and shown
 * updates change one field of one document chosen by ID and complete with null.
 */
package com.lorberia.thrive.engine.data.repository

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.UserRuleEntity
import com.lorberia.thrive.engine.domain.model.UserRule
import com.lorberia.thrive.engine.domain.repository.IUserRuleRepository
import javax.inject.Inject

class UserRuleRepository @Inject constructor() : FirebaseBaseRepositoryV2<UserRuleEntity>(),
  IUserRuleRepository {
  override val collectionRef: String = "userRules"

  /**
   * This is a getter, so every read builds a new parser rather than reusing one.
   */
  override val firebaseResponseParser get() = FirebaseResponseParser(UserRuleEntity::class.java)

  override fun create(entity: UserRule) = Task<UserRule>().also { task ->
    firebaseResponseParser.run {
      // The domain model is mapped to the entity type through its JSON form
      val model = moshiConverter.convertFromJson(moshiConverter.moshi.adapter(UserRule::class.java).toJson(entity), responseModelType)
      firebaseCreate(model).addOnSuccessListener { rule ->
        task.onSuccess(MoshiConverter.getInstance().convertToObj(rule, UserRule::class))
      }.addOnFailureListener { task.onError(it) }
    }
  }

  /**
   * Both equality filters must match, so only rules of this user with exactly this status are
   * returned.
   */
  override fun getByUIDAndStatus(uid: String, status: String) = Task<List<UserRule>>().also { task ->
    firebaseFirestore.collection(collectionRef)
        .whereEqualTo("uid", uid).whereEqualTo("status", status).get().addOnSuccessListener {
          // The anonymous TypeToken subclass keeps the List<UserRule> element type at runtime for
          // the list conversion.
          task.onSuccess(firebaseResponseParser.run { listConversion(parseResponse(it),object : TypeToken<List<UserRule>>() {}.type) })
    }.addOnFailureListener { task.onError(it) }
  }

  override fun getByUID(uid: String) = Task<List<UserRule>>().also { task ->
    firebaseFirestore.collection(collectionRef)
        .whereEqualTo("uid", uid).get().addOnSuccessListener {
          val parsedResponse = firebaseResponseParser.parseResponse(it)
          Log.d("URR", "getByUID: ParsedResponse = $parsedResponse")
          task.onSuccess(firebaseResponseParser.run {listConversion(parsedResponse,object : TypeToken<List<UserRule>>() {}.type) })
        }.addOnFailureListener {
          task.onError(it)
        }
  }

  override fun update(entity: UserRule) = Task<UserRule>().also { task ->
    firebaseResponseParser.run {
      val model = moshiConverter.convertFromJson(moshiConverter.moshi.adapter(UserRule::class.java).toJson(entity), responseModelType)
      firebaseUpdate(model).addOnSuccessListener { rule ->
        task.onSuccess(MoshiConverter.getInstance().convertToObj(rule, UserRule::class.java))
      }.addOnFailureListener { task.onError(it) }
    }
  }

  /**
   * Firestore's update changes only the named field and fails if no document has this ID, which
   * reaches the task through onError.
   */
  override fun updateUserRuleStatus(userRuleID: String, ruleStatus: String)= Task<Void?>().also { task ->
    firebaseFirestore.collection(collectionRef).document(userRuleID)
        .update("status",ruleStatus).addOnSuccessListener { task.onSuccess(null) }
        .addOnFailureListener { task.onError(it) }
  }

  override fun updateUserRuleShown(userRuleID: String, shown: Boolean)= Task<Void?>().also { task ->
    firebaseFirestore.collection(collectionRef).document(userRuleID)
        .update("shown",shown).addOnSuccessListener { task.onSuccess(null) }
        .addOnFailureListener { task.onError(it) }
  }

}
