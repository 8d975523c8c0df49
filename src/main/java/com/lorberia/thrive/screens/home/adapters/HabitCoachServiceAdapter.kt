/*
 * Binds three parallel lists into one card per position: image resource ids, titles and
 * descriptions. All three are read at the same index, and only title sets the count.
 */
package com.lorberia.thrive.screens.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.databinding.ItemHabitCoachServiceBinding

class HabitCoachServiceAdapter(
    val image: List<Int>,
    val title: List<String>,
    val description: List<String>
) : RecyclerView.Adapter<HabitCoachServiceAdapter.ViewPagerViewHolder>() {

    inner class ViewPagerViewHolder(val binding: ItemHabitCoachServiceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {

        /**
         * The parent is passed with attach set to false, so layout params apply and RecyclerView
         * attaches the view itself.
         */
        return ViewPagerViewHolder(
            ItemHabitCoachServiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        holder.binding.apply {
            // image and description must each be at least as long as title, because they are read
            // at the same index.
            vpIv.setImageResource(image[position])
            vpTvDesc.text = description[position]
            vpTvHeading.text = title[position]
        }
    }

    override fun getItemCount(): Int {
        // The count comes from title alone. For example, 3 titles with only 2 images would throw
        // an index error when position 2 is bound.
        return title.size
    }
}
