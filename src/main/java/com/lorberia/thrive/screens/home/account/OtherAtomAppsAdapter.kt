package com.lorberia.thrive.screens.home.account

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.models.accounts.AtomApp

/**
 * This class is used to display other Atom apps in a RecyclerView style list
 */
class OtherAtomAppsAdapter(private val otherAtomAppsList: List<AtomApp>) :
    RecyclerView.Adapter<OtherAtomAppsAdapter.OtherAppViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherAppViewHolder {
        // Use LayoutInflater to inflate the item_other_atom_app layout
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_other_atom_app, parent, false)
        return OtherAppViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: OtherAppViewHolder, position: Int) {
        val atomApp = otherAtomAppsList[position]
        holder.bind(atomApp)
    }

    /**
     * There is one row per AtomApp, in list order.
     */
    override fun getItemCount() = otherAtomAppsList.size

    class OtherAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        private val appNameTV: TextView = itemView.findViewById(R.id.tv_app_name)
        private val appLogoIV: ImageView = itemView.findViewById(R.id.iv_app_logo)
        private val parentLinearLayout: LinearLayout =
            itemView.findViewById(R.id.ll_other_atom_app_container)

        val context: Context get() = itemView.context

        /**
         * Color.parseColor throws IllegalArgumentException unless hexCode is a valid color such as
         * "#RRGGBB" or "#AARRGGBB".
         */
        fun bind(atomApp: AtomApp) {
            // Set the app name
            appNameTV.text = atomApp.name

            // Load the app logo as vectoral illustration from drawable folder
            val appColor = Color.parseColor(atomApp.hexCode)
            val atomIconDrawable =
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_atom_logo, null)?.mutate()

            // Each row tints its own copy of the atom logo with its own app color. The null check skips
            // tinting if the drawable cannot be loaded.
            atomIconDrawable?.setTint(appColor)

            // Set the tinted atom logo from drawable resources to be the AtomApp icon
            appLogoIV.setImageDrawable(atomIconDrawable)

            // Handle parent container click:
            //      open the app's page in the Play Store app,
            //      or the Play Store webpage if no app can handle the market link
            parentLinearLayout.setOnClickListener {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${atomApp.packageName}")
                        )
                    )
                } catch (ignore: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=${atomApp.packageName}")
                        )
                    )
                }
            }

        }

    }

}
