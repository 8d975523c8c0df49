/*
 * Displays a list of Voice items with one card highlighted as selected. A card starts highlighted
 * when its storageFolderRef equals selectedVoiceRef. A tap restores the plain background on the
 * remembered card, highlights the tapped one and reports that voice's folder ref and name through
 * AdapterCallback. setVoiceList swaps in new data and rebinds every row.
 */
package com.lorberia.thrive.common.ui.content.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.databinding.ItemVoiceListBinding
import com.lorberia.thrive.listeners.AdapterCallback
import com.lorberia.thrive.models.Voice

class PreferenceVoiceAdapter(
    var voices: List<Voice>,
    val selectedVoiceRef: String,
    val callAdapterCallback: AdapterCallback
) : RecyclerView.Adapter<PreferenceViewHolder>() {

    private var lastSelectedPos = -1
    /**
     * The card currently drawn as selected, kept so that a tap can restore its plain background.
     * It stays null until a matching row is bound or a card is tapped.
     */
    private var lastSelectedItem: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PreferenceViewHolder(
            ItemVoiceListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        // selectedVoiceRef never changes after construction, so a rebound row is highlighted by
        // this match and not by the last tap.
        if (selectedVoiceRef == voices[position].storageFolderRef) {
            holder.binding.itemVoiceCard.setBackgroundResource(R.drawable.item_voice_list_shape_selected)
            lastSelectedItem = holder.binding.itemVoiceCard
        } else {
            holder.binding.itemVoiceCard.setBackgroundResource(R.drawable.item_voice_list_shape)
        }

        holder.binding.itemVoiceCard.setOnClickListener {
            if (lastSelectedItem != null) {
                lastSelectedItem!!.setBackgroundResource(R.drawable.item_voice_list_shape)
            }
            holder.binding.itemVoiceCard.setBackgroundResource(R.drawable.item_voice_list_shape_selected)
            lastSelectedItem = holder.binding.itemVoiceCard
            callAdapterCallback.onClickVoice(
                voices[position].storageFolderRef,
                voices[position].name
            )
        }
        holder.binding.tvVoiceTitle.text = voices[position].name
        // Only the exact value "ic_voice_sam" picks that drawable; any other imageUri falls
        // through to ic_voice_laila.
        if (voices[position].imageUri == "ic_voice_sam")
            holder.binding.artistImage.setImageResource(R.drawable.ic_voice_sam)
        else
            holder.binding.artistImage.setImageResource(R.drawable.ic_voice_laila)
    }

    override fun getItemCount() = voices.size

    fun setVoiceList(voices: List<Voice>) {
        this.voices = voices
        // Every visible row is rebound, so highlights are worked out again from selectedVoiceRef.
        notifyDataSetChanged()
    }


}
