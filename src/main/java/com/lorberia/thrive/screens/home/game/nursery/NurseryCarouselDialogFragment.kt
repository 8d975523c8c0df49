/*
 * Displays shop trees as a full-screen, swipeable ViewPager2 carousel that opens at a chosen tree.
 * getInstance stores the list, the chosen item and the next-tree id in the arguments.
 * onViewCreated reads them, fills NurseryCarouselAdapter and jumps to the chosen page. Page clicks
 * come back through OnItemClickListener and are forwarded to the INurseryCarousel set with
 * setOnCarouselItemClickListener. Locked-item toasts are kept in toastStack, so a newer toast or
 * the dismissal can cancel them.
 */
package com.lorberia.thrive.screens.home.game.nursery

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseDialogViewBindingFragment
import com.lorberia.thrive.common.ui.AtomLockedToast
import com.lorberia.thrive.databinding.DialogFragNurseryCarouselBinding
import com.lorberia.thrive.models.forest.ShopItem
import java.util.Stack
import kotlin.math.abs

class NurseryCarouselDialogFragment :
    BaseDialogViewBindingFragment<DialogFragNurseryCarouselBinding>(), OnItemClickListener {
    private lateinit var nurseryCarouselAdapter: NurseryCarouselAdapter
    private val toastStack = Stack<AtomLockedToast>()

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragNurseryCarouselBinding =
        DialogFragNurseryCarouselBinding::inflate

    override fun onCreateView(instance: Bundle?, binding: DialogFragNurseryCarouselBinding) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
        nurseryCarouselAdapter = NurseryCarouselAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps one neighbour page laid out on each side, so the neighbours can peek in at the
        // edges.
        binding.pager.offscreenPageLimit = 1

        val nextItemVisibleHorizontalMargin: Float =
            resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemHorizontalMargin: Float =
            resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)

        val pageTransformer: ViewPager2.PageTransformer =
            ViewPager2.PageTransformer { page: View, position: Float ->
                page.translationX = -((currentItemHorizontalMargin + nextItemVisibleHorizontalMargin) * position)
                page.scaleY = 1 - (0.25f * abs(position))
            }

        binding.pager.setPageTransformer(pageTransformer)

        val itemDecoration = HorizontalMarginItemDecoration(
            requireContext(), R.dimen.viewpager_current_item_horizontal_margin
        )
        // Adds horizontal margin around each page; the transformer's translation pulls the
        // neighbours back over that margin.
        binding.pager.addItemDecoration(itemDecoration)

        var currentPosition = 0
        var treeArrayList: ArrayList<ShopItem>? = null
        var shopItem: ShopItem? = null
        var nextTreeId: String? = null

        arguments?.let {
            treeArrayList = it.getParcelableArrayList(BUNDLE_EXTRA_TREE_LIST)
            shopItem = it.getParcelable(BUNDLE_EXTRA_TREE_POSITION)
            nextTreeId = it.getString(BUNDLE_EXTRA_NEXT_TREE_ID)
        }

        treeArrayList?.let {
            nurseryCarouselAdapter.setItems(it)
            // This is -1 when the chosen item is missing or was not passed. If no list was passed,
            // the position stays 0.
            currentPosition = it.indexOfFirst { item -> shopItem?.id == item.id }
        }

        binding.pager.adapter = nurseryCarouselAdapter
        nurseryCarouselAdapter.setNextTreeId(nextTreeId)
        // false jumps straight to the page without a scroll animation.
        binding.pager.setCurrentItem(currentPosition, false)

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Any swipe hides the error layout.
                binding.errorLayout.visibility = View.GONE
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.d("NCDF", "onPageSelected: pos: $position")
                // Rebinds the newly selected page so its holder redraws with the current state.
                nurseryCarouselAdapter.notifyItemChanged(position)
            }
        })
    }

    /**
     * Item clicks and dismissal use it. It is null after recreation, so both call it safely.
     */
    private var iNurseryCarousel: INurseryCarousel? = null

    fun setOnCarouselItemClickListener(iNurseryCarousel: INurseryCarousel) {
        this.iNurseryCarousel = iNurseryCarousel
    }

    override fun onItemClicked(position: Int) {
        // Does nothing when no listener has been set.
        iNurseryCarousel?.onPlantNextClicked(position)
    }

    override fun onCancelClicked() {
        if (isAdded) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancels every stored toast so none stays on screen after the dialog closes.
        while (toastStack.isNotEmpty()) {
            toastStack.pop().cancel()
        }
        iNurseryCarousel?.onDismissed()
    }

    fun showLockedToast(item: ShopItem) {
        // Cancelling the previous toast before pushing keeps at most one toast in the stack.
        if (toastStack.isNotEmpty()) toastStack.pop().cancel()
        val toast = AtomLockedToast.makeText(
            activity?.baseContext,
            getString(R.string.LOCKED),
            "Unlocks after you reach level ${item.unlockLevel}"
        )
        toastStack.push(toast)
        toast.show()
    }

    companion object {
        val BUNDLE_EXTRA_TREE_LIST = "tree_list"
        val BUNDLE_EXTRA_TREE_POSITION = "position"
        val BUNDLE_EXTRA_NEXT_TREE_ID = "next_tree_id"

        /**
         * position is the ShopItem to open at, matched by id. nextTreeId is required here, but the
         * reading side accepts null.
         */
        fun getInstance(
            treeList: ArrayList<ShopItem>,
            position: ShopItem,
            nextTreeId: String
        ) = NurseryCarouselDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(BUNDLE_EXTRA_TREE_LIST, treeList)
                putParcelable(BUNDLE_EXTRA_TREE_POSITION, position)
                putString(BUNDLE_EXTRA_NEXT_TREE_ID, nextTreeId)
            }
        }
    }
}
