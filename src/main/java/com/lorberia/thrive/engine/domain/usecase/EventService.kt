/*
 * Keeps per-user event counters. An Event document is created for a uid or loaded by uid. Named
 * occurrences are then recorded in its events map, and the whole document is written back. Each
 * method makes one call to the injected repository, and the service holds no state of its own.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.repository.EventRepository
import com.lorberia.thrive.engine.domain.model.Event
import com.lorberia.thrive.engine.domain.model.EventRecord
import com.lorberia.thrive.engine.domain.repository.IEventRepository
import com.lorberia.thrive.helpers.Utils
import javax.inject.Inject

class EventService @Inject constructor(eventRepository: EventRepository) {

    companion object {
        const val MEDITATION_COMPLETE = "meditation_complete"
        const val MEDITATION = "MEDITATION"
        const val ARTICLE = "ARTICLE"
    }

    /**
     * Typed as the interface, so only the interface methods are reached even though injection
     * supplies the concrete EventRepository.
     */
    private val eventRepository: IEventRepository

    init {
        this.eventRepository = eventRepository
    }

    fun getEventDataByUID(uid: String): Task<Event>{
        return this.eventRepository.getByUID(uid)
    }

    /**
     * The passed entity is mutated before the update is requested, so the caller's object already
     * holds the new record. For example, a record with count 3 becomes count 4, its second
     * timestamp is set to now, and firstOccurredAt is kept.
     */
    fun updateEventData(eventName: String, entity: Event): Task<Event>{

        val eventRecord: EventRecord?
        val eventRecordFromEntity = entity.events[eventName]
        if(eventRecordFromEntity != null){
                eventRecord = EventRecord(
                    eventRecordFromEntity.count + 1,
                    System.currentTimeMillis(),
                    eventRecordFromEntity.firstOccurredAt
                )

        }else{
            // On the first occurrence of this name, count starts at 1 and both timestamps come
            // from the clock, read by two separate calls.
            eventRecord = EventRecord(
                1,
                System.currentTimeMillis(),
                System.currentTimeMillis()
            )
        }

        entity.events[eventName] = eventRecord

        return this.eventRepository.update(entity)
    }

    fun createEventData(uid: String): Task<Event>{
        val event = Event(uid = uid)
        // The unique id is set here, before create, and is separate from the uid used for lookups.
        event.id = Utils.getUniqueID()
        return this.eventRepository.create(event)
    }
}
