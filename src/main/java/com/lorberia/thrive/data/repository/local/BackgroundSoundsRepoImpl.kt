/*
 * Serves background sound, music and voice data as AsyncResult values, posting each value before
 * returning the result object. get and getById read the list bundled under R.raw.backgroundsounds
 * through getAllResData. The other readers parse a caller-supplied JSON string with Gson on every
 * call. getSoundsByType then picks music or nature entries by matching each sound's type string
 * against a SoundType name.
 */
package com.lorberia.thrive.data.repository.local

import com.google.gson.Gson
import com.lorberia.thrive.R
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.LocalBaseRepository
import com.lorberia.thrive.domain.repository.BackgroundSoundsRepository
import com.lorberia.thrive.models.Voice
import com.lorberia.thrive.models.course.preferences.SoundType
import com.lorberia.thrive.models.preferences.BackgroundSounds
import com.lorberia.thrive.models.preferences.Sound
import javax.inject.Inject

class BackgroundSoundsRepoImpl @Inject constructor(
    override val sharedPrefKey: String,
    override val baseEntityClass: Class<BackgroundSounds>
) : BackgroundSoundsRepository, LocalBaseRepository<BackgroundSounds> {

    override fun get(): AsyncResult<List<BackgroundSounds>> {
        val res = AsyncResult<List<BackgroundSounds>>()
        res.postValue(getAllResData(R.raw.backgroundsounds))
        return res
    }

    override fun getById(id: Int?): AsyncResult<BackgroundSounds> {
        val res = AsyncResult<BackgroundSounds>()
        val allSounds = getAllResData(R.raw.backgroundsounds)
        // The id is used as a list position, not matched against a field, so id 2 returns the
        // third entry. A null id throws at !!, and an index outside the list also throws.
        res.postValue(allSounds[id!!])
        return res
    }

    fun getAllFromJson(json: String): AsyncResult<BackgroundSounds> {
        val res = AsyncResult<BackgroundSounds>()
        val backgroundSounds: BackgroundSounds = Gson().fromJson(json, BackgroundSounds::class.java)
        res.postValue(backgroundSounds)
        return res
    }

    fun getSoundsByType(json: String, type: SoundType): AsyncResult<List<Sound>> {
        val res = AsyncResult<List<Sound>>()
        val backgroundSounds = Gson().fromJson(json, BackgroundSounds::class.java)

        // Only MUSIC and NATURE post a value. For any other type, the result is returned with
        // nothing posted.
        when (type) {
            SoundType.MUSIC -> res.postValue(getMusics(backgroundSounds))
            SoundType.NATURE -> res.postValue(getNatureSounds(backgroundSounds))
            else -> {}
        }
        return res
    }

    fun getVoices(json: String): AsyncResult<List<Voice>> {
        val res = AsyncResult<List<Voice>>()
        val backgroundSounds = Gson().fromJson(json, BackgroundSounds::class.java)
        // This throws IllegalArgumentException when the parsed JSON has no voices entry, so the
        // result only ever carries a non-null list.
        res.postValue(requireNotNull(backgroundSounds.voices))
        return res
    }

    /**
     * This keeps sounds whose type string equals "MUSIC" exactly, so the comparison is
     * case-sensitive, and order is kept. A null sounds list throws at !!.
     */
    fun getMusics(backgroundSounds: BackgroundSounds) : List<Sound> {
        val list = mutableListOf<Sound>()
        backgroundSounds.sounds!!.forEach {
            if (it.type == SoundType.MUSIC.name) list.add(it)
        }
        return  list
    }
    /**
     * This works the same way as getMusics, but keeps only entries whose type equals the NATURE
     * constant name.
     */
    fun getNatureSounds(backgroundSounds: BackgroundSounds) : List<Sound> {
        val list = mutableListOf<Sound>()
        backgroundSounds.sounds!!.forEach {
            if (it.type == SoundType.NATURE.name) list.add(it)
        }
        return  list
    }

    override fun create(entity: BackgroundSounds): AsyncResult<BackgroundSounds> {
        TODO("Not yet implemented")
    }

    override fun update(entity: BackgroundSounds): AsyncResult<BackgroundSounds> {
        TODO("Not yet implemented")
    }

    override fun delete(entity: BackgroundSounds): AsyncResult<BackgroundSounds> {
        TODO("Not yet implemented")
    }
}
