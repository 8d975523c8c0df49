package com.lorberia.thrive.common.ui.content.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.databinding.ItemVoiceListBinding

/**
 * Row of the voice list; the adapter reaches the row's views through [binding].
 */
class PreferenceViewHolder(val binding: ItemVoiceListBinding) : RecyclerView.ViewHolder(binding.root)
