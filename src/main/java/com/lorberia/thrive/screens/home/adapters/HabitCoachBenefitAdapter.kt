/*
 * Lists benefit texts one per row, parsing each string as HTML in legacy mode so inline tags
 * render as styled text.
 */
package com.lorberia.thrive.screens.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.databinding.ItemHabitCoachBenefitBinding

class HabitCoachBenefitAdapter(
    val benefits: List<String>
): RecyclerView.Adapter<HabitCoachBenefitAdapter.RVViewHolder>() {



    inner class RVViewHolder(val binding: ItemHabitCoachBenefitBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVViewHolder {

        /**
         * Inflating against the parent without attaching gives the row the parent's layout params,
         * while RecyclerView adds the view itself.
         */
        return RVViewHolder(
            ItemHabitCoachBenefitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(holder: RVViewHolder, position: Int) {
        holder.binding.apply {
            tvBenefits.text = HtmlCompat.fromHtml(benefits[position], HtmlCompat.FROM_HTML_MODE_LEGACY)

        }
    }

    override fun getItemCount(): Int {
        // The row count follows the benefits list given at construction, and that reference cannot
        // be reassigned.
        return benefits.size
    }
}
