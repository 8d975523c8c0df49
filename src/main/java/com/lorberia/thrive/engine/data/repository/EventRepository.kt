/*
 * Reads and writes events in the "events" Firestore collection through the base repository, and
 * hands each result back in a Task that is returned at once and completed later by the success or
 * failure listener. Create and update turn the stored result back into an Event with the shared
 * MoshiConverter. Lookup by uid parses the query snapshot through the parser into a list and keeps
 * its first item. Only update first reshapes the Event into the parser's model type by a JSON
 * round trip.
 */
package com.lorberia.thrive.engine.data.repository

import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.EventEntity
import com.lorberia.thrive.engine.domain.model.Event
import com.lorberia.thrive.engine.domain.repository.IEventRepository
import javax.inject.Inject

class EventRepository
@Inject constructor():FirebaseBaseRepositoryV2<EventEntity>(),
    IEventRepository {
    override val collectionRef: String = "events"
    // A custom getter, so each access builds a new parser instead of reusing one.
    override val firebaseResponseParser: FirebaseResponseParser<EventEntity>
        get() = FirebaseResponseParser(EventEntity::class.java)

    override fun create(entity: Event): Task<Event> {
        val task = Task<Event>()
        super.firebaseCreate(entity)
            .addOnSuccessListener {
                task.onSuccess(MoshiConverter.getInstance().convertToObj(it,Event::class))
            }.addOnFailureListener { task.onError(it) }

        return task
    }

    override fun getByUID(uid: String): Task<Event> {
        val task = Task<Event>()
        // The limit of 1 means at most one document comes back, even if several share the uid.
        firebaseFirestore.collection(collectionRef)
            .whereEqualTo("uid", uid).limit(1)
            .get()
            .addOnSuccessListener {
                val result =
                    firebaseResponseParser.listConversion<Event>(
                    firebaseResponseParser.parseResponse(
                    it),
                    object : TypeToken<List<Event>>() {}.type)
                // A uid with no matching document is reported as an error rather than as a success
                // with no value.
                if (result.isEmpty()) task.onError(AtomException.InvalidReqException("Empty Data"))
                else task.onSuccess(result[0])
            }
            .addOnFailureListener { task.onError(it) }
        return task
    }

    override fun update(entity: Event): Task<Event> {
        val task = Task<Event>()

        // The Event is serialised with its Moshi adapter and read back as responseModelType, so
        // fields move across by JSON name into the type that the base update call is given.
        val tempEvent = firebaseResponseParser.moshiConverter.convertFromJson(
            firebaseResponseParser.moshiConverter.moshi.adapter(Event::class.java).toJson(entity),
            firebaseResponseParser.responseModelType
        )

        super.firebaseUpdate(tempEvent)
            .addOnSuccessListener {
                task.onSuccess(MoshiConverter.getInstance().convertToObj(it,Event::class))
            }.addOnFailureListener { task.onError(it) }

        return task
    }

}
