/*
 * Binds each Sound to a row showing its name as a scrolling marquee, its image and a foreground
 * overlay whose visibility depends on the sound's type and the adapter's selection and purchase
 * state. NATURE sounds are checked against hashSet, other types against selectedMusic, isClickable
 * and isPurchased. Taps reach the callback only while isClickable, with the callback method chosen
 * by type. The public vars are read on each bind, so changes show on rows bound afterwards.
 */
package com.lorberia.thrive.common.ui.content.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.databinding.ItemPreferenceSoundsBinding
import com.lorberia.thrive.listeners.AdapterCallback
import com.lorberia.thrive.models.preferences.Sound

class PreferenceSoundsAdapter(
        val sounds: List<Sound>,
        var isClickable: Boolean,
        var hashSet: MutableSet<String>?,
        var selectedMusic: String,
        var isPurchased: Boolean,
        val callback: AdapterCallback
)
    : RecyclerView.Adapter<PreferenceSoundsAdapter.ViewHolder>() {
    private val NATURE = "NATURE"
    private val MUSIC = "MUSIC"
    private val PAID = "PAID"
    private val FREE = "FREE"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPreferenceSoundsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.preferenceSoundText.ellipsize = TextUtils.TruncateAt.MARQUEE
        // The marquee only scrolls while the TextView is selected.
        holder.binding.preferenceSoundText.isSelected = true

        holder.binding.preferenceSoundText.text = sounds[position].name
        holder.binding.preferenceSoundImage.setImageDrawable(sounds[position].imageUri)
        // The lock view is hidden for every row.
        holder.binding.cvLock.visibility = View.GONE
        if (sounds[position].type == NATURE) {
            // For NATURE, the overlay is hidden when the name is in hashSet or rows are not
            // clickable; a null hashSet counts as not containing the name.
            if (hashSet?.contains(sounds[position].name) == true || !isClickable) {
                holder.binding.preferenceSoundForeground.visibility = View.GONE
            } else {
                holder.binding.preferenceSoundForeground.visibility = View.VISIBLE
            }
        } else {
            // Every type other than NATURE takes this branch; the currently selected track never
            // has the overlay.
            if (selectedMusic.equals(sounds[position].name)) {
                holder.binding.preferenceSoundForeground.visibility = View.GONE
            } else {
                // The overlay shows only if rows are clickable and either isPurchased is true or
                // the subscription is anything but "PAID"; e.g. a PAID track with isPurchased
                // false gets no overlay.
                if (isClickable && (isPurchased || sounds[position].subscription.compareTo(PAID) != 0)) {
                    holder.binding.preferenceSoundForeground.visibility = View.VISIBLE
                } else {
                    holder.binding.preferenceSoundForeground.visibility = View.GONE
                }
            }
        }

        holder.binding.root.setOnClickListener {
            if (isClickable) {
                // A sound whose type is neither MUSIC nor NATURE triggers no callback.
                if (sounds[position].type == MUSIC) {

                    callback.onClickMusic(position, sounds[position].name)
                }
                if (sounds[position].type == NATURE) {
                    callback.onClickSound(position, sounds[position].name)
                }
            }
        }
    }

    override fun getItemCount(): Int {

        return sounds.size;
    }

    inner class ViewHolder(val binding: ItemPreferenceSoundsBinding) : RecyclerView.ViewHolder(binding.root)
}
