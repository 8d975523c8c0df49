/*
 * Binds one ShopItem to a reusable card in a RecyclerView of saplings and switches the card
 * between an unlocked layout and a locked layout. In the unlocked layout, container2 acts as the
 * plant-next button. In the locked layout, container shows the required level and the tree image
 * is darkened. Because a holder is rebound to different positions, each branch of bind sets the
 * visibility of both containers and the tree's color filter, so a previous item's look does not
 * carry over. Clicks on either container report the bound adapter position to OnItemClickListener,
 * and the cross reports a cancel.
 */
package com.lorberia.thrive.screens.home.game.nursery

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.lorberia.thrive.R
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.forest.ShopItem

class SaplingDetailViewHolder(val view: View) :
    RecyclerView.ViewHolder(view) {

        /**
         * Hex color string parsed by Color.parseColor for the selected, checked, active and
         * pressed defaults of generateColorStateList.
         */
        private val lockedThemeColor: String = "#9FBCF1"

        /**
         * Each view is looked up once, when the holder is created, and is then reused by every
         * bind call.
         */
        val treeNameTV: TextView = view.findViewById(R.id.tree_name)
        val treeIV: ImageView = view.findViewById(R.id.tree)
        val treeDes: TextView = view.findViewById(R.id.tree_description)
        val tvLabel: TextView = view.findViewById(R.id.tv_label)
        val tvLabel2: TextView = view.findViewById(R.id.tv_label_2)

        val container : LinearLayout = view.findViewById(R.id.container_1)
        val container2 : LinearLayout = view.findViewById(R.id.container_2)

        val cross : ImageView = view.findViewById(R.id.cross)

        val background : ShapeableImageView= view.findViewById(R.id.background)

        val icon : ImageView = view.findViewById(R.id.icon2)

        val treeShadow : ImageView = view.findViewById(R.id.tree_shadow)

        /**
         * nextTreeId is compared to shopItem.id ignoring case; when it is null or blank, no card
         * is marked as the one planting next.
         */
        fun bind(
            shopItem: ShopItem,
            itemClickListener: OnItemClickListener,
            position: Int,
            nextTreeId: String?
        ) {


            treeNameTV.text = shopItem.name
            // requireNotNull throws IllegalArgumentException when treeURI is null, so every item
            // bound here needs a treeURI.
            treeIV.setImageDrawable(Utils.getDrawable(view.context, requireNotNull(shopItem.treeURI)))
            treeDes.text = shopItem.desc

            // unlockLevel must also be non-null or bind throws; Utils.isTreeUnlocked decides which
            // of the two layouts is shown.
            if (Utils.isTreeUnlocked(requireNotNull(shopItem.unlockLevel))) {
                // An empty backgroundURI restores the layout's default background over the one an
                // earlier bind of this reused holder set.
                if (!TextUtils.isEmpty(shopItem.backgroundURI)) {
                    background.setImageResource((Utils.getDrawableResourceIdentifier(view.context, shopItem.backgroundURI)))
                    Log.d("SVH", "bind: Background URI : ${shopItem.backgroundURI}")
                } else {
                    background.setImageResource(R.drawable.bg_plum_tree)
                }
                // The unlocked layout shows container2 and hides container; the locked branch does
                // the reverse.
                container2.isVisible = true
                container.isVisible = false
                // ColorStateList picks the first state set that matches the view. For example, an
                // unselected and unchecked container2 skips state_selected and state_checked,
                // matches -state_checked and gets white, while a selected one gets
                // lockedThemeColor.
                container2.backgroundTintList = generateColorStateList()


                // Example: nextTreeId "oak" matches an id of "OAK" because ignoreCase is true, so
                // that card gets the planting-next text and white styling, and is selected.
                if(!nextTreeId.isNullOrBlank() && nextTreeId.equals(shopItem.id, true)) {
                    tvLabel2.text = view.context.getString(R.string.planting_next)
                    tvLabel2.setTextColor(Color.WHITE)
                    icon.setColorFilter(Color.WHITE)
                    container2.isSelected = true
                    container2.backgroundTintMode = null
                } else {
                    tvLabel2.text = view.context.getString(R.string.plant_next)
                    icon.isVisible = true
                    icon.setColorFilter(ContextCompat.getColor(view.context, R.color.black_1000))
                    tvLabel2.setTextColor(ContextCompat.getColor(view.context, R.color.black_1000))
                    container2.isSelected = false
                    // Multiplying by the white tint that an unselected view resolves to leaves the
                    // background's colors unchanged.
                    container2.backgroundTintMode = PorterDuff.Mode.MULTIPLY
                }



                // Clears the darkening filter that a locked bind may have left on this reused
                // holder.
                treeIV.colorFilter = null
                treeIV.setImageResource((Utils.getDrawableResourceIdentifier(view.context, shopItem.largeSaplingURI)))

            } else {
                background.setImageResource((Utils.getDrawableResourceIdentifier(view.context, "bg_locked_tree")))
                container2.isVisible = false
                container.isVisible = true
                // Black at alpha 200 of 255 is drawn with SRC_ATOP, so only the tree's opaque
                // pixels are darkened and its transparent area stays clear.
                treeIV.setColorFilter(
                    Color.argb(200, 0, 0, 0),
                    PorterDuff.Mode.SRC_ATOP
                )
                treeIV.setImageResource((Utils.getDrawableResourceIdentifier(view.context, shopItem.largeSaplingURI)))
                // For example, an unlockLevel of 5 gives the label "Level 5".
                tvLabel.text = "Level " + shopItem.unlockLevel
            }

            // The listeners are replaced on every bind, so the lambdas capture this bind's
            // position rather than one from an earlier item.
            container.setOnClickListener {
                itemClickListener.onItemClicked(position)
            }

            container2.setOnClickListener {
                itemClickListener.onItemClicked(position)
            }

            // The cross carries no position; only the cancel callback is invoked.
            cross.setOnClickListener {
                itemClickListener.onCancelClicked()
            }

        }

    /**
     * Generates a ColorStateList
     */
    fun generateColorStateList(
        selectedColor: Int = Color.parseColor(lockedThemeColor),
        unSelectedColor: Int = Color.TRANSPARENT,
        checkedColor: Int = Color.parseColor(lockedThemeColor),
        uncheckedColor: Int = Color.WHITE,
        activeColor: Int = Color.parseColor(lockedThemeColor),
        inactiveColor: Int = Color.WHITE,
        pressedColor: Int = Color.parseColor(lockedThemeColor),
        focusedColor: Int = Color.WHITE,
    ): ColorStateList {
        // The position of each state set matters because the first match wins; its color is the
        // entry at the same index in colors.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_active),
            intArrayOf(-android.R.attr.state_active),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused)
        )

        // This array must keep the same length and order as states, since the constructor pairs
        // the two arrays by index.
        val colors = intArrayOf(
            selectedColor,
            checkedColor,
            uncheckedColor,
            activeColor,
            inactiveColor,
            pressedColor,
            focusedColor,
        )
        return ColorStateList(states, colors)
    }



    }
