/*
 * Supplies the feature cards shown in the paywall carousel. Each card binds an image looked up
 * from the feature's image name, a description text and a background colour parsed from a colour
 * string. The activity passes in the list the view model reads from a raw JSON resource.
 */
package com.lorberia.thrive.screens.subscription

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.lorberia.thrive.databinding.ItemSubscriptionFeatureBinding
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.SubscriptionFeature

class SubscriptionAdapter(private var subscriptionFeatures: ArrayList<SubscriptionFeature>) :
    RecyclerView.Adapter<SubscriptionAdapter.ViewHolder>() {

    /**
     * Only the backing reference is replaced. Callers must notify the adapter for the pager to
     * redraw.
     */
    fun updateList(list: ArrayList<SubscriptionFeature>) {
        subscriptionFeatures = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSubscriptionFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The parent's context is kept for Glide and for the drawable lookup in bind.
        return ViewHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(subscriptionFeatures[position])
    }

    override fun getItemCount(): Int {
        return subscriptionFeatures.size
    }

    // Describes an item view and its place within the RecyclerView
    inner class ViewHolder(private val binding: ItemSubscriptionFeatureBinding, private val context: Context)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(subscriptionFeature: SubscriptionFeature) {
            binding.apply {
                // The feature's imageUri is resolved through Utils to a drawable id, which Glide
                // loads as a bitmap with a cross-fade.
                Glide.with(context).asBitmap().load(Utils.getDrawableResourceIdentifier(context, subscriptionFeature.imageUri))
                    .transition(BitmapTransitionOptions.withCrossFade()).into(ivFeatImage)

                tvFeatDescription.text = subscriptionFeature.description

                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for any string it cannot parse.
                cvBackground.setCardBackgroundColor(Color.parseColor(subscriptionFeature.cardColor))
            }
        }

    }
}
