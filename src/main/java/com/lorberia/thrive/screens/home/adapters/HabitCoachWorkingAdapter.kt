/*
 * Shows coaching steps, each pairing an icon resource from image with an HTML string from workings
 * at the same position.
 */
package com.lorberia.thrive.screens.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.databinding.ItemHabitCoachWorkingBinding

class HabitCoachWorkingAdapter(val image: List<Int>, val workings: List<String>) :
    RecyclerView.Adapter<HabitCoachWorkingAdapter.RVViewHolder>() {


    inner class RVViewHolder(val binding: ItemHabitCoachWorkingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVViewHolder {

        /**
         * The parent is passed with attach set to false, so layout params apply and RecyclerView
         * adds the view itself.
         */
        return RVViewHolder(
            ItemHabitCoachWorkingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(holder: RVViewHolder, position: Int) {

        holder.binding.apply {
            // Legacy-mode HTML parsing turns tags in each string into styled text.
            tvCoaching.text = HtmlCompat.fromHtml(workings[position], HtmlCompat.FROM_HTML_MODE_LEGACY)
            // image is indexed by the same position as workings, so it needs at least as many
            // entries.
            icImg.setImageResource(image[position])
        }

    }

    override fun getItemCount(): Int {
        // The count comes from workings alone. For example, 4 workings with 3 images would fail
        // when position 3 is bound.
        return workings.size
    }
}
