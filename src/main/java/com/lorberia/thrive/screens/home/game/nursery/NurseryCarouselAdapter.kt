/*
 * Supplies the pages of the nursery carousel. Each page is bound through SaplingDetailViewHolder
 * with its item, its position, the shared click listener and the current next-tree id. Both
 * setters replace state and then redraw every page with notifyDataSetChanged.
 */
package com.lorberia.thrive.screens.home.game.nursery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.models.forest.ShopItem

class NurseryCarouselAdapter constructor(
    val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<SaplingDetailViewHolder>() {
    private var treeList = mutableListOf<ShopItem>()
    private var nextTreeId: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SaplingDetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.item_sapling_carosuel, parent, false
        )
        return SaplingDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: SaplingDetailViewHolder, position: Int) {
        holder.bind(treeList[position], itemClickListener, position, nextTreeId)
    }

    override fun getItemCount(): Int {
        return treeList.size
    }

    /**
     * The elements are copied into the adapter's own list, so later edits to the caller's list are
     * not shown until setItems runs again.
     */
    fun setItems(list: ArrayList<ShopItem>) {
        treeList.clear()
        treeList.addAll(list)
        notifyDataSetChanged()
    }

    fun setNextTreeId(nextTreeId: String?) {
        this.nextTreeId = nextTreeId
        notifyDataSetChanged()
    }
}
