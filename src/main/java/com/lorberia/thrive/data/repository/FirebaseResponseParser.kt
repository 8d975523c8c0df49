/*
 * Turns Firestore snapshots into model objects, and turns models back into JSON-based shapes.
 * Reads go through the DocumentSnapshot overload. It maps the document with toObject and copies
 * the snapshot's id onto the model. The list and QuerySnapshot overloads feed each document
 * through it and drop any that map to null. The Moshi-based methods go the other way: they write a
 * value to JSON with the converter's Moshi instance, then read it back as the model class, a given
 * type or a map.
 */
package com.lorberia.thrive.data.repository

import com.google.common.reflect.TypeToken
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.BaseModel
import java.lang.reflect.Type
import java.util.Collections

class FirebaseResponseParser<M : BaseModel?>(val responseModelType: Class<M>) {

    val moshiConverter: MoshiConverter

    init {
        moshiConverter = MoshiConverter.getInstance()
    }

    fun parseResponse(querySnapshot: QuerySnapshot): List<M> {
        val documentSnapshots = querySnapshot.documents
        return parseResponse(documentSnapshots)
    }

    /**
     * An empty list gives an empty result. Each element is typed DocumentSnapshot, so the nullable
     * overload below is picked even for query documents. Documents for which toObject returns
     * null, such as ones that do not exist, are left out.
     */
    fun parseResponse(documentSnapshots: List<DocumentSnapshot>): List<M> {
        val result: MutableList<M> = ArrayList()
        if (!Utils.isEmpty(documentSnapshots)) {
            for (documentSnapshot in documentSnapshots) {
                val model = parseResponse(documentSnapshot)
                if (model != null) {
                    setDocumentID(documentSnapshot, model)
                    result.add(model)
                }
            }
        }
        return result
    }

    /**
     * Query results point at existing documents, so toObject here yields a non-null model.
     */
    fun parseResponse(queryDocumentSnapshot: QueryDocumentSnapshot): M {
        val result: M = queryDocumentSnapshot.toObject(responseModelType!!)
        setDocumentID(queryDocumentSnapshot, result)
        return result
    }

    fun parseResponse(documentSnapshot: DocumentSnapshot): M? {
        val result = documentSnapshot.toObject(responseModelType!!)
        if (result != null) {
            setDocumentID(documentSnapshot, result)
        }
        return result
    }

    private fun setDocumentID(queryDocumentSnapshot: QueryDocumentSnapshot, result: M?) {
        if (result != null) {
            result.id = queryDocumentSnapshot.id
        }
    }

    // Serialises the domain object to JSON and reads it back as the response model type
    inline fun <reified T : Any> domainToEntity(entity: T): M {
        val entityJson = moshiConverter.moshi.adapter(T::class.java).toJson(entity)
        return moshiConverter.convertFromJson(entityJson, responseModelType)
    }

    /**
     * Writes the list with an adapter for the raw List type, then reads the JSON back as type,
     * which the caller passes as the target list type.
     */
    fun <T> listConversion(entity: List<M>?, type: Type): List<T> {
        val listJson = moshiConverter.moshi.adapter(List::class.java).toJson(entity)
        return moshiConverter.convertFromJson(listJson, type)
    }

    private fun setDocumentID(documentSnapshot: DocumentSnapshot, result: M?) {
        if (result != null) {
            result.id = documentSnapshot.id
        }
    }

    fun parseObjectToMap(
        firebaseBaseModel: M
    ): Map<String, Any> {
        val attributes: MutableMap<String, Any?> = HashMap()

        val type = object : TypeToken<Map<String, Any>>() {}.getType()
        val moshi = MoshiConverter.getInstance().moshi
        // The model goes through JSON, so the map holds the keys and values as Moshi writes them
        // for responseModelType.
        val firebaseBaseModelJson = moshi.adapter(responseModelType).toJson(firebaseBaseModel)
        var modelMap: Map<String, Any> = moshiConverter.convertFromJson(firebaseBaseModelJson,
            type
        )
        modelMap = Collections.unmodifiableMap(modelMap)
        return modelMap
    }
}
