/*
 * Holds one reward granted to the signed-in user, stores it in Firestore and carries it between
 * Android components as a Parcelable. save builds a field map from the properties plus the current
 * user's uid and display name, then writes that map to the userRewards collection under the
 * entity's id. The parcel constructor and writeToParcel must read and write the same fields in the
 * same order, with each nullable enum preceded by a 0/1 presence int.
 */
package com.lorberia.thrive.data.entity.user

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.RewardType
import java.util.Date

data class UserRewardEntity(
        var rewardID: String? = null,
        var rewardType: RewardType? = null,
        var quantity: Int = 0,
        var rewardDescription: String? = null,
        var rewardEventType: RewardEventType? = null,
        var rewardTypeURI:String? = null,
        var rewardURI: String? = null,
        var referenceID: String? = null,
        var rewardReferenceType: RewardReferenceType? = null,
        var rewardedOn: Timestamp? = null,
        var createdAtMs: Long = 0
) : Parcelable, BaseEntity() {

    /**
     * Replaces the whole document at userRewards/id, and results arrive only through the two
     * listeners. It needs a signed-in user and a non-null id, otherwise the !! calls throw before
     * anything is written.
     */
    fun save(onSuccessListener: OnSuccessListener<in Void>, onFailureListener: OnFailureListener) {

        val data = hashMapOf<String, Any?>()
        data["uid"] = FirebaseAuth.getInstance().uid
        data["uName"] = FirebaseAuth.getInstance().currentUser!!.displayName
        data["id"] = id
        data["rewardID"] = rewardID
        data["rewardType"] = rewardType
        data["quantity"] = quantity
        data["rewardDescription"] = rewardDescription
        data["rewardEventType"] = rewardEventType
        data["rewardURI"] = rewardURI
        data["rewardTypeURI"] = rewardTypeURI
        data["referenceID"] = referenceID
        data["rewardReferenceType"] = rewardReferenceType
        // The stored rewardedOn and createdAtMs ignore the properties and use the start of today
        // and the current time. For example, saving at 15:30 records the same rewardedOn as saving
        // at 09:00 on that day.
        data["rewardedOn"] = Utils.getStartOfDay(Date())
        data["createdAtMs"] = System.currentTimeMillis()

        FirebaseFirestore.getInstance()
                .collection("userRewards")
                .document(id!!)
                .set(data)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener)
    }

    /**
     * Reads fields in writeToParcel's order. For each enum, a 0 int gives null, and any other
     * value reads the following name string and looks it up with valueOf, which throws if no
     * constant has that name.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else RewardType.valueOf(parcel.readString()!!) },
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else RewardEventType.valueOf(parcel.readString()!!) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else RewardReferenceType.valueOf(parcel.readString()!!) },
            parcel.readParcelable(UserRewardEntity::class.java.classLoader),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable enums are written as a presence flag followed by their name
        parcel.writeString(rewardID)
        if (rewardType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(rewardType!!.name)
        }
        parcel.writeInt(quantity)
        parcel.writeString(rewardDescription)
        if (rewardEventType == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeString(rewardEventType!!.name)
        }
        parcel.writeString(rewardTypeURI)
        parcel.writeString(rewardURI)
        parcel.writeString(referenceID)
        if (rewardReferenceType == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeString(rewardReferenceType!!.name)
        }
        parcel.writeParcelable(rewardedOn, flags)
        parcel.writeLong(createdAtMs)
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android parcel framework can find it to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UserRewardEntity> {
        override fun createFromParcel(parcel: Parcel): UserRewardEntity {
            return UserRewardEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserRewardEntity?> {
            return arrayOfNulls(size)
        }
    }
}
