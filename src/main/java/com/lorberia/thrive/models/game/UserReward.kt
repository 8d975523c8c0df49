/*
 * Holds one reward granted to the signed-in user and stores it as a single Firestore document in
 * the userRewards collection, using the id inherited from BaseModel as the document key. save
 * copies the reward's own properties into a map, adds the current user's uid and display name, and
 * passes the write's outcome to the caller's listeners. Both id and a signed-in user must exist
 * before save is called.
 */
package com.lorberia.thrive.models.game

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.BaseModel
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class UserReward(
    var rewardID: String? = null,
    var rewardType: RewardType? = null,
    var quantity: Int = 0,
    var rewardDescription: String? = null,
    var rewardEventType: RewardEventType? = null,
    var rewardTypeURI: String? = null,
    var rewardURI: String? = null,
    var referenceID: String? = null,
    var rewardReferenceType: RewardReferenceType? = null,
    var rewardedOn:Timestamp?= null,
    var createdAtMs: Long = 0,
    var subscriber: String? = null
) : BaseModel() {
    // Writes the reward to Firestore; rewardedOn, createdAtMs and subscriber are set here, not taken from the fields
    fun save(onSuccessListener: OnSuccessListener<in Void>, onFailureListener: OnFailureListener) {
        val objectItem = HashMap<String, Any?>()
        objectItem["uid"] = FirebaseAuth.getInstance().uid
        // With no signed-in user the !! throws here, so nothing is written and neither listener
        // runs.
        objectItem["uName"] = FirebaseAuth.getInstance().currentUser!!.displayName
        objectItem["id"] = this.id
        objectItem["rewardID"] = this.rewardID
        objectItem["rewardType"] = this.rewardType
        objectItem["quantity"] = this.quantity
        objectItem["rewardDescription"] = this.rewardDescription
        objectItem["rewardEventType"] = this.rewardEventType
        objectItem["rewardURI"] = this.rewardURI
        objectItem["rewardTypeURI"] = this.rewardTypeURI
        objectItem["referenceID"] = this.referenceID
        objectItem["rewardReferenceType"] = this.rewardReferenceType
        // This value comes from Utils.getStartOfDay on the current Date, while createdAtMs below
        // keeps the exact write time in milliseconds.
        objectItem["rewardedOn"] = Utils.getStartOfDay(Date())
        objectItem["createdAtMs"] = System.currentTimeMillis()
        objectItem["subscriber"] = "FITNESS"

        // set replaces the whole document under this id, so saving the same id again overwrites
        // the earlier fields rather than merging with them.
        FirebaseFirestore.getInstance().collection("userRewards")
            .document(this.id!!)
            .set(objectItem)
            .addOnSuccessListener(onSuccessListener)
            .addOnFailureListener(onFailureListener)
    }

}
