/*
 * A reward record that can be passed between Android components as a Parcelable and saved as a
 * Firestore document. save builds a map from the signed-in user's uid and display name plus the
 * reward fields, then writes it to the userRewards collection under the document named by id. In
 * that map, rewardedOn and createdAtMs come from the current time, not from the object's own
 * fields. writeToParcel and CREATOR must read and write fields in the same order, and each
 * nullable enum is stored as an int flag followed by its name.
 */
package com.lorberia.thrive.domain.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.BaseModel
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.RewardType
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * for this class.
 */
data class UserRewardModel(
    var rewardID: String? = null,
    var rewardType: RewardType? = null,
    var quantity: Int = 0,
    var rewardDescription: String? = null,
    var rewardEventType: RewardEventType? = null,
    var rewardTypeURI: String? = null,
    var rewardURI: String? = null,
    var referenceID: String? = null,
    var rewardReferenceType: RewardReferenceType? = null,
    var rewardedOn: Timestamp? = null,
    var createdAtMs: Long = 0

) : BaseModel() {

    /**
     * The call returns before the write finishes, and the outcome reaches the caller only through
     * these two listeners.
     */
    fun save(
        onSuccessListener: OnSuccessListener<in Void>,
        onFailureListener: OnFailureListener
    ) {
        val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        map["uid"] = FirebaseAuth.getInstance().uid
        // currentUser!! throws NullPointerException when no user is signed in, before any write is
        // started.
        map["uName"] = FirebaseAuth.getInstance().currentUser!!.displayName
        map["id"] = id
        map["rewardID"] = rewardID
        map["rewardType"] = rewardType
        map["quantity"] = quantity
        map["rewardDescription"] = rewardDescription
        map["rewardEventType"] = rewardEventType
        map["rewardURI"] = rewardURI
        map["rewardTypeURI"] = rewardTypeURI
        map["referenceID"] = referenceID
        map["rewardReferenceType"] = rewardReferenceType
        // The stored rewardedOn is whatever Utils.getStartOfDay returns for the current date,
        // ignoring this object's rewardedOn property.
        map["rewardedOn"] = Utils.getStartOfDay(Date())
        // The stored createdAtMs is the save time, not the createdAtMs field.
        map["createdAtMs"] = System.currentTimeMillis()

        val firestore = FirebaseFirestore.getInstance()
        val databaseReference = firestore.collection("userRewards")
        // id!! throws if id is null, and set replaces any existing document with that id instead
        // of merging into it.
        databaseReference.document(id!!).set(map)
            .addOnSuccessListener(onSuccessListener)
            .addOnFailureListener(onFailureListener)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable enums are written as a presence flag followed by their name
        dest.writeString(rewardID)
        // Writing 0 alone lets the reader skip the name, while 1 tells it a name string follows.
        if (rewardType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(rewardType!!.name)
        }
        dest.writeInt(quantity)
        dest.writeString(rewardDescription)
        if (rewardEventType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(rewardEventType!!.name)
        }
        dest.writeString(rewardTypeURI)
        dest.writeString(rewardURI)
        dest.writeString(referenceID)
        if (rewardReferenceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(rewardReferenceType!!.name)
        }
        // Firebase Timestamp is itself Parcelable, so it is nested here and read back with
        // readParcelable.
        dest.writeParcelable(rewardedOn, flags)
        dest.writeLong(createdAtMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRewardModel> =
            object : Parcelable.Creator<UserRewardModel> {
                override fun createFromParcel(source: Parcel): UserRewardModel {
                    // Arguments are read in exactly the order writeToParcel wrote them. valueOf
                    // throws IllegalArgumentException if a stored name matches no constant of the
                    // enum.
                    return UserRewardModel(
                        source.readString(),
                        if (source.readInt() == 0) null else RewardType.valueOf(source.readString()!!),
                        source.readInt(),
                        source.readString(),
                        if (source.readInt() == 0) null else RewardEventType.valueOf(source.readString()!!),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else RewardReferenceType.valueOf(
                            source.readString()!!
                        ),
                        source.readParcelable(UserRewardModel::class.java.classLoader),
                        source.readLong()
                    )
                }

                // Required by Parcelable.Creator to build arrays of this type, with every slot
                // starting as null.
                override fun newArray(size: Int): Array<UserRewardModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
