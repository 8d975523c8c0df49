/*
 * Shows a day's article tasks in a list, styling each row by its State and sending taps to one of
 * two callbacks. getItemViewType chooses the layout: a row whose id parses to -1 gets the done
 * card (type 1), and every other row gets the article layout (type 0). onBindViewHolder casts the
 * holder using that same type. Rows are read from articleList, which updateList can replace. Each
 * article holder keeps its inflated status icon and background, so a CURRENT row can restore them
 * after the view was recycled from a row in another state.
 */
package com.lorberia.thrive.screens.home.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.databinding.ItemAllArticlesDoneBinding
import com.lorberia.thrive.databinding.ItemArticleListItemBinding
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.helpers.Utils

/**
 * isMeditationComplete is fixed at construction and only changes the background of CURRENT rows.
 * onItemClick receives the article id, whether the row is COMPLETE, and the model itself.
 */
class ArticleListAdapter(
    private val isMeditationComplete: Boolean,
    var articleList: MutableList<ArticleTaskModel>,
    val onItemClick: (String?, completed: Boolean, BaseTaskModel) -> Unit,
    val onLockedItemClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // An id of -1 marks the "all articles done" card.
    override fun getItemViewType(position: Int): Int {
        // A null or non-numeric id makes toIntOrNull return null, so that row falls through to the
        // regular article type 0.
        return if (articleList[position].id?.toIntOrNull() == -1) 1 else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {


        // These type values must match getItemViewType and the branches in onBindViewHolder,
        // because the casts there depend on them.
        return if (viewType == 1) {
            ArticleCompletedCardHolder(
                ItemAllArticlesDoneBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        } else {
            ArticleListViewHolder(
                ItemArticleListItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        }

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder.itemViewType) {
            0 -> {
                // This cast holds because onCreateViewHolder builds an ArticleListViewHolder for
                // type 0.
                val holder = viewHolder as ArticleListViewHolder

                val articleItem = articleList[position]
                holder.articleListItemBinding.tvHeader.text =
                    Utils.capitaliseString(articleItem.title)

                // The COMPLETE, CURRENT and LOCKED branches each set the header colour, the
                // strike-through, the duration visibility, the icon and the background. Holders
                // are reused across rows in different states, so every one of these must be set.
                when (articleItem.state) {
                    is State.COMPLETE -> {
                        holder.articleListItemBinding.tvHeader.setTextColor(
                            holder.articleListItemBinding.tvHeader.context.resources.getColor(
                                R.color.text_task_completed_header
                            )
                        )
                        // OR adds only the strike-through bit and keeps the other paint flags.
                        // CURRENT and LOCKED clear just that bit with an AND of its inverse.
                        holder.articleListItemBinding.tvHeader.paintFlags =
                            holder.articleListItemBinding.tvHeader.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        holder.articleListItemBinding.tvDuration.visibility = View.GONE
                        holder.articleListItemBinding.ivTaskCompletionStatus.setImageResource(R.drawable.ic_green_check_done)
                        holder.articleListItemBinding.clContainer.setBackgroundResource(R.drawable.background_rounded_section_task)
                    }
                    is State.CURRENT -> {
                        holder.articleListItemBinding.tvHeader.setTextColor(
                            holder.articleListItemBinding.tvHeader.context.resources.getColor(
                                R.color.black_1000
                            )
                        )
                        holder.articleListItemBinding.tvHeader.paintFlags =
                            holder.articleListItemBinding.tvHeader.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        holder.articleListItemBinding.tvDuration.visibility = View.VISIBLE
                        // This restores the icon captured when the holder was created, not a fixed
                        // resource.
                        holder.articleListItemBinding.ivTaskCompletionStatus.setImageDrawable(holder.defaultStatusIcon)
                        // A CURRENT row gets the incomplete-task background only once meditation
                        // is done. Otherwise it returns to the layout's original background.
                        if (isMeditationComplete) {
                            holder.articleListItemBinding.clContainer.setBackgroundResource(R.drawable.background_round_task_incomplete)
                        } else {
                            holder.articleListItemBinding.clContainer.background = holder.defaultBackground
                        }
                        // The suffix is plural above one minute. For example, durationMin 1 gives
                        // "1 min " plus the read string, 5 gives "5 mins ", and 0 gives "0 min ".
                        holder.articleListItemBinding.tvDuration.text =
                            "${articleItem.durationMin} min${if (articleItem.durationMin > 1) "s " else " "}${
                            holder.itemView.context.resources.getString(
                                R.string.calender_daily_task_list_duration_read
                            )
                            }"
                    }
                    is State.LOCKED -> {
                        holder.articleListItemBinding.tvHeader.setTextColor(
                            holder.articleListItemBinding.tvHeader.context.resources.getColor(
                                R.color.text_task_locked_header
                            )
                        )
                        holder.articleListItemBinding.tvHeader.paintFlags =
                            holder.articleListItemBinding.tvHeader.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                        holder.articleListItemBinding.tvDuration.visibility = View.GONE
                        holder.articleListItemBinding.ivTaskCompletionStatus.setImageResource(R.drawable.ic_lock_svg)
                        holder.articleListItemBinding.clContainer.setBackgroundResource(R.drawable.background_rounded_task_locked)
                    }
                    is State.PARTIAL -> {}
                }

                // The listener is replaced on every bind and captures this bind's articleItem, so
                // a recycled view reports the row it now shows.
                holder.articleListItemBinding.root.setOnClickListener {
                    // Locked rows only call onLockedItemClick. All other states pass the id, a
                    // COMPLETE flag and the model to onItemClick.
                    if (articleItem.state == State.LOCKED) {
                        onLockedItemClick()
                    } else {
                        onItemClick(
                            articleItem.id,
                            articleItem.state is State.COMPLETE,
                            articleItem
                        )
                    }
                }
            }
            1 -> {
                // Nothing is bound for the done card beyond casting its holder.
                val holder = viewHolder as ArticleCompletedCardHolder
            }
        }
    }


    override fun getItemCount(): Int {

        return articleList.size
    }

    inner class ArticleListViewHolder(val articleListItemBinding: ItemArticleListItemBinding) :
            RecyclerView.ViewHolder(articleListItemBinding.root) {
        /**
         * These are read once when the holder is created, before any bind changes them, so they
         * keep the layout's original icon and background.
         */
        val defaultStatusIcon = articleListItemBinding.ivTaskCompletionStatus.drawable
        val defaultBackground = articleListItemBinding.clContainer.background
    }

    inner class ArticleCompletedCardHolder(private val articleCompletedCardBinding: ItemAllArticlesDoneBinding) :
            RecyclerView.ViewHolder(articleCompletedCardBinding.root)

    /**
     * This only swaps the list reference. No notify call is made here, so the list redraws when
     * the caller notifies the adapter.
     */
    fun updateList(list: MutableList<ArticleTaskModel>) {
        articleList = list
    }
}
