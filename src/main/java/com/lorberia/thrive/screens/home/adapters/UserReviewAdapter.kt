/*
 * Binds a fixed list of user reviews into RecyclerView rows, setting the title, description and
 * author and showing the star rating by hiding some of four star images. The holder keeps the
 * inflated binding, so onBindViewHolder sets views directly without looking them up.
 */
package com.lorberia.thrive.screens.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lorberia.thrive.databinding.ItemUserReviewBinding
import com.lorberia.thrive.models.coach.UserReview

class UserReviewAdapter(val userReviews: List<UserReview>) :
    RecyclerView.Adapter<UserReviewAdapter.ViewPagerViewHolder>() {

    inner class ViewPagerViewHolder(val binding: ItemUserReviewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        /**
         * attachToRoot is false because the RecyclerView attaches each row view itself; the parent
         * is passed only so the row's layout params resolve.
         */
        return ViewPagerViewHolder(
            ItemUserReviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        val head = userReviews[position].title
        val desc = userReviews[position].description
        val user = userReviews[position].user
        val starCount = userReviews[position].starCount
        holder.binding.vpTvDesc.text = desc
        holder.binding.vpTvHeading.text = head
        // The author name is shown with a "by " prefix, for example "by Sam".
        holder.binding.vpTvUser.text = "by $user"
        // Recycled holders may still have stars hidden from an earlier review
        holder.binding.ivImg1.isVisible = true
        holder.binding.ivImg2.isVisible = true
        holder.binding.ivImg3.isVisible = true
        holder.binding.ivImg4.isVisible = true
        // Hide one star image per missing star out of five
        when (5 - starCount) {
            4 -> {
                holder.binding.ivImg1.isVisible = false
                holder.binding.ivImg2.isVisible = false
                holder.binding.ivImg3.isVisible = false
                holder.binding.ivImg4.isVisible = false
            }

            3 -> {
                holder.binding.ivImg1.isVisible = false
                holder.binding.ivImg2.isVisible = false
                holder.binding.ivImg3.isVisible = false
            }

            2 -> {
                holder.binding.ivImg1.isVisible = false
                holder.binding.ivImg2.isVisible = false
            }

            1 -> {
                holder.binding.ivImg1.isVisible = false
            }

        }
    }

    /**
     * The row count follows the list passed at construction, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return userReviews.size
    }
}
