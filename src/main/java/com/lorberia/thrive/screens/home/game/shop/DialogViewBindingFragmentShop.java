/*
 * Shows the tree shop as a full-screen dimmed dialog with a two-column grid of shop items and a
 * horizontal queue of trees to plant next. When the view is created, it loads the user's game
 * progress, fetching it first if the home view model has none. It then starts the saved-queue
 * fetch and the shop-item fetch without waiting for either one to finish first. Picking an item
 * replaces the whole queue with that one tree. Each queue edit changes the view model's list and
 * refreshes the target game or audio fragment; additions, removals and merges also save the list
 * under the progress id. queueCount holds the summed tree counts, and an exit request while it is
 * zero shows a check dialog and inserts a default tree instead of closing.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.AtomLockedToast;
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment;
import com.lorberia.thrive.common.ui.view.SpaceItemDecoration;
import com.lorberia.thrive.databinding.FragmentShopBinding;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.QueueObject;
import com.lorberia.thrive.models.forest.ShopItem;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.annotation.Nonnull;

import kotlin.jvm.functions.Function3;

/**
 * Implements the callbacks of both adapters and the add-confirm dialog, so that clicks, removals,
 * moves, merges and insertions all come back to this class and edit the view model's queue list.
 */
public class DialogViewBindingFragmentShop
        extends Hilt_DialogViewBindingFragmentShop<ShopViewModel, FragmentShopBinding>
        implements ShopItemsAdapter.ItemClickListener,
        ShopUserQueueAdapter.ItemClickListener,
        DialogViewBindingQueueAddConfirm.OnInsertQueue,
        ShopUserQueueAdapter.OnRemoveItem,
        ShopUserQueueAdapter.OnItemMove,
        ShopUserQueueAdapter.MergeItems {

    public static final String TAG = "DialogFragmentShop";
    /**
     * Set in onCreateView; every init method and callback reads it, so it must be assigned before
     * onViewCreated runs.
     */
    private FragmentShopBinding fragmentShopBinding;
    /**
     * Sum of the count field of every queue entry, not the number of entries, so one entry with
     * count 3 gives 3. Zero makes an exit request add a default tree instead of closing.
     */
    private Integer queueCount = 0;
    private final boolean isQueueLimitOne = true;
    private ShopViewModel shopViewModel;
    private HomeViewModel homeViewModel;
    private ShopItemsAdapter shopItemsAdapter;
    private ShopUserQueueAdapter shopUserQueueAdapter;
    private ShimmerFrameLayout shimmerContainer;
    private TreeSelectionListener treeSelectionListener;
    private OnExitListener onExitListener;
    private boolean carouselOpened = false;
    /**
     * Shared with the items adapter, which pushes locked-tree toasts onto it; on exit each one is
     * popped and cancelled so none stays on screen after the dialog closes.
     */
    private Stack<AtomLockedToast> toastStack = new Stack<>();

    private static String ANALYTICS_EVENT_QUEUE_ACTION_MOVE = "MOVE_TREE_QUEUE";
    private static String ANALYTICS_EVENT_QUEUE_ACTION_REMOVE = "REMOVE_TREE_QUEUE";
    private static String ANALYTICS_EVENT_ADD_NEXT_TREE = "uA_addTreeToPlantingNext";
    private static String ANALYTICS_EVENT_ADD_TREE_CLICK = "ADD_TREE_CONFIRMATION";
    private static String ANALYTICS_EVENT_TREE_IMAGE = "uC_nurseryScreen_treeImage";
    private static String ANALYTICS_EVENT_TREE_LOCKED = "sR_treeLockedToast";
    private static String ANALYTICS_EVENT_CLICK_LOCKED_TREE = "CLICK_LOCKED_TREE";

    private static final String TITLE = "Shop View";

    @Override
    protected Class<ShopViewModel> getViewModelClass() {
        return ShopViewModel.class;
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, FragmentShopBinding> inflater() {
        return FragmentShopBinding::inflate;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    /**
     * Receives the grid position of the item the user picked, after the queue has been replaced
     * with it.
     */
    public interface TreeSelectionListener {
        void updateTreeSelection(int position);
    }

    /**
     * Called on every exit request, including when an empty queue keeps the dialog open.
     */
    public interface OnExitListener {
        void onShopExit();
    }

    public DialogViewBindingFragmentShop() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nonnull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back presses go through onShopExitRequest so the empty-queue check applies instead of
        // the dialog's default dismiss.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onShopExitRequest();
            }
        };
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, ShopViewModel viewModel,
                                FragmentShopBinding binding) {
        // Activity-scoped, so the user progress it holds is the same object the host screens see,
        // and queue saves read its id.
        homeViewModel = getActivityViewModel(HomeViewModel.class);
        this.shopViewModel = viewModel;
        this.fragmentShopBinding = binding;
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initData();
        initLayouts();
        initListeners();
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.windowAnimations = R.style.DialogUpDownAnimation;
            // Fills the screen; the null background lets the layout's own drawing show over the
            // 50% dim behind it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(null);
            window.setDimAmount(0.50f);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Margins and sizes are set as fractions of screen width or height through Utils. The casts
     * require shopFl, rlHeaderTitle, rlHeaderContent and llRvDetails to sit in a RelativeLayout,
     * and headerTv, rvShop and llHeader in a LinearLayout; changing a parent type in the layout
     * throws ClassCastException here.
     */
    private void initLayouts() {
        RelativeLayout.LayoutParams shopParams =
                (RelativeLayout.LayoutParams) fragmentShopBinding.shopFl.getLayoutParams();
        shopParams.topMargin = Utils.getSizeAsPerScreenHeight(0.08);
        shopParams.leftMargin = Utils.getSizeAsPerScreenWidth(0.05);
        shopParams.rightMargin = Utils.getSizeAsPerScreenWidth(0.05);
        fragmentShopBinding.shopFl.setLayoutParams(shopParams);

        LinearLayout.LayoutParams headerTvParams =
                (LinearLayout.LayoutParams) fragmentShopBinding.headerTv.getLayoutParams();
        headerTvParams.width = Utils.getSizeAsPerScreenWidth(0.71);
        headerTvParams.topMargin = Utils.getSizeAsPerScreenHeight(0.02);
        fragmentShopBinding.headerTv.setLayoutParams(headerTvParams);

        LinearLayout.LayoutParams rvShopParams =
                (LinearLayout.LayoutParams) fragmentShopBinding.rvShop.getLayoutParams();
        rvShopParams.width = Utils.getSizeAsPerScreenWidth(0.75);
        rvShopParams.topMargin = Utils.getSizeAsPerScreenHeight(0.02);
        fragmentShopBinding.rvShop.setLayoutParams(rvShopParams);

        LinearLayout.LayoutParams llHeaderParams =
                (LinearLayout.LayoutParams) fragmentShopBinding.llHeader.getLayoutParams();
        fragmentShopBinding.llHeader.setPadding(Utils.getSizeAsPerScreenWidth(0.1), 0, 0, 0);
        llHeaderParams.height = Utils.getSizeAsPerScreenHeight(0.3);
        fragmentShopBinding.llHeader.setLayoutParams(llHeaderParams);

        RelativeLayout.LayoutParams rlHeaderTitleParams =
                (RelativeLayout.LayoutParams) fragmentShopBinding.rlHeaderTitle.getLayoutParams();
        rlHeaderTitleParams.topMargin = Utils.getSizeAsPerScreenHeight(0.03);
        rlHeaderTitleParams.rightMargin = Utils.getSizeAsPerScreenWidth(0.08);
        fragmentShopBinding.rlHeaderTitle.setLayoutParams(rlHeaderTitleParams);

        RelativeLayout.LayoutParams rlHeaderContentParams =
                (RelativeLayout.LayoutParams) fragmentShopBinding.rlHeaderContent.getLayoutParams();
        rlHeaderContentParams.topMargin = Utils.getSizeAsPerScreenHeight(0.08);
        fragmentShopBinding.rlHeaderContent.setLayoutParams(rlHeaderContentParams);

        RelativeLayout.LayoutParams rvQueueParams =
                (RelativeLayout.LayoutParams) fragmentShopBinding.llRvDetails.getLayoutParams();
        rvQueueParams.leftMargin = Utils.getSizeAsPerScreenWidth(0.025);
        rvQueueParams.rightMargin = Utils.getSizeAsPerScreenWidth(0.05);
        fragmentShopBinding.llRvDetails.setLayoutParams(rvQueueParams);
    }

    private void initData() {
        // Use the current user progress if present, otherwise fetch it first.
        UserGameProgress currentProgress = homeViewModel.getUserGameProgress().getValue();

        if (currentProgress == null) {
            homeViewModel.updateUserGameProgressData((response) -> {
                // Storing the fetched value first matters because the later queue saves read
                // getUserGameProgress().getValue().getId() and would fail on null.
                homeViewModel.getUserGameProgress().setValue(response);
                onUserGameProgressFetch(response);
                return null;
            });
        } else {
            onUserGameProgressFetch(currentProgress);
        }
    }

    /**
     * The two fetches run independently, so the queue callback and the shop-item callback may
     * arrive in either order.
     */
    private void onUserGameProgressFetch(UserGameProgress progress) {
        shopViewModel.fetchUserQueueObjects(progress.getId()).addOnSuccessListener(this, this::onUserQueueFetched);
        fetchShopItems();
    }

    /**
     * Runs from onCreateView, before any data exists; the adapter gets the view model's shop item
     * list, which onShopItemsFetched later refills in place.
     */
    private void initViews() {
        fragmentShopBinding.rvShop.setLayoutManager(new GridLayoutManager(getContext(), 2));

        fragmentShopBinding.rvShop.addItemDecoration(new SpaceItemDecoration(Utils.getSizeAsPerScreenWidth(0.03),
                Utils.getSizeAsPerScreenWidth(0.0125)));

        shopItemsAdapter = new ShopItemsAdapter(getContext(), shopViewModel.getShopItems());
        shopItemsAdapter.setClickListener(this);
        shopItemsAdapter.setToastStack(toastStack);

        fragmentShopBinding.rvShop.setAdapter(shopItemsAdapter);

        shimmerContainer = fragmentShopBinding.shimmerLoader;
        initQueueView();
    }

    private void setupViews() {
        // Puts the loader above the content; while it is shown it is clickable, so it absorbs taps
        // meant for the grid.
        fragmentShopBinding.loader.bringToFront();
    }

    public void setUpTreeSelectionListener(TreeSelectionListener listener) {
        this.treeSelectionListener = listener;
    }

    public void setUpOnExitListener(OnExitListener listener) {
        this.onExitListener = listener;
    }

    private void initQueueView() {
        // Reversed horizontal layout: position 0 is laid out at the end edge and later entries
        // extend toward the start.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        linearLayoutManager.setStackFromEnd(true);
        fragmentShopBinding.rvQueue.setLayoutManager(linearLayoutManager);

        shopUserQueueAdapter = new ShopUserQueueAdapter(getContext(), true);
        shopUserQueueAdapter.setClickListener(this);
        shopUserQueueAdapter.setRemoveListener(this);
        shopUserQueueAdapter.setMoveListener(this);
        shopUserQueueAdapter.setMergeListener(this);
        fragmentShopBinding.rvQueue.setAdapter(shopUserQueueAdapter);
    }

    private void initListeners() {
        fragmentShopBinding.closeBtn.setOnClickListener(v -> {
            onShopExitRequest();
        });
    }

    /**
     * Takes one tree off the entry at pos: count 3 becomes 2 and the label is updated at once,
     * while count 1 removes the entry. The list is then saved, queueCount drops by one and the
     * game view refreshes. queueCount can reach zero here, which makes the next exit request add a
     * default tree.
     */
    @Override
    public void removeFromQueue(TextView tv, int pos) {
        ArrayList<QueueObject> userQueueObjects = shopViewModel.getUserQueueItems();
        QueueObject queueObject = userQueueObjects.get(pos);
        Long count = queueObject.getCount();
        if (count > 1) {
            count = count - 1;
            queueObject.setCount(count);
            tv.setText(count.toString());
            shopUserQueueAdapter.notifyItemChanged(pos);
        } else {
            userQueueObjects.remove(pos);
            shopUserQueueAdapter.notifyItemRemoved(pos);
        }

        // queueObject still holds the name even when the entry has just been removed from the
        // list.
        trackClick(ANALYTICS_EVENT_QUEUE_ACTION_REMOVE, queueObject);
        shopViewModel.saveUserQueueObjects(homeViewModel.getUserGameProgress().getValue().getId(), userQueueObjects);
        shopUserQueueAdapter.setUserQueueObjects(userQueueObjects);
        shopUserQueueAdapter.notifyDataSetChanged();
        queueCount--;
        updateGreenHouseCount();
        updateGameView();
    }

    /**
     * Moves the entry by adjacent swaps so the other entries keep their order; from 0 to 2 on
     * [A,B,C] swaps 0 with 1, then 1 with 2, giving [B,C,A]. Nothing is saved here; the new order
     * is stored only when a later save such as onChange or removeFromQueue writes the list.
     */
    @Override
    public boolean moveItem(int fromPosition, int toPosition) {

        QueueObject queueObject = shopViewModel.getUserQueueItems().get(fromPosition);
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(shopViewModel.getUserQueueItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(shopViewModel.getUserQueueItems(), i, i - 1);
            }
        }

        // Call analytics
        trackClick(ANALYTICS_EVENT_QUEUE_ACTION_MOVE, queueObject);
        shopUserQueueAdapter.notifyItemMoved(fromPosition, toPosition);
        updateGameView();
        return true;
    }

    /**
     * Merges each run of adjacent entries with equal names into one, adding up the counts;
     * queueCount stays correct because the sum does not change.
     */
    @Override
    public void onChange() {
        ArrayList<QueueObject> userQueueObjects = shopViewModel.getUserQueueItems();

        // Walking backward keeps the merged entry at index i-1 for the next step, so whole runs
        // collapse: [A1,A1,A1] becomes [A1,A2], then [A3]; [Oak×1,Oak×2,Pine×1] becomes
        // [Oak×3,Pine×1].
        for (int i = userQueueObjects.size() - 1; i > 0; i--) {
            QueueObject curr = userQueueObjects.get(i);
            QueueObject prev = userQueueObjects.get(i - 1);

            if (curr.getName().compareTo(prev.getName()) == 0) {
                curr.setCount(prev.getCount() + curr.getCount());
                userQueueObjects.remove(i - 1);
                shopUserQueueAdapter.notifyItemRemoved(i - 1);
                shopUserQueueAdapter.notifyItemChanged(i);
                shopUserQueueAdapter.setUserQueueObjects(userQueueObjects);
            }
        }

        shopViewModel.saveUserQueueObjects(homeViewModel.getUserGameProgress().getValue().getId(),
                shopViewModel.getUserQueueItems());
        shopUserQueueAdapter.notifyDataSetChanged();
        updateGameView();
    }

    /**
     * Skips the request when the view model already holds shop items, so reopening the dialog
     * reuses them.
     */
    private void fetchShopItems() {
        if (Utils.isEmpty(shopViewModel.getShopItems())) {
            shopViewModel.fetchShopItems(this).addOnSuccessListener(this, this::onShopItemsFetched);
        }
    }

    /**
     * Shimmer and loader are shown or hidden together, and the loader takes clicks only while
     * shown.
     */
    private void toggleProgressLoader(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        shimmerContainer.setVisibility(visibility);
        fragmentShopBinding.loader.setVisibility(visibility);
        fragmentShopBinding.loader.setClickable(show);
    }

    /**
     * The exit listener fires first, whether or not the dialog then closes. An empty queue does
     * not dismiss the dialog; it gets a default tree, so a second request is needed to leave.
     */
    private void onShopExitRequest() {
        if (onExitListener != null) {
            onExitListener.onShopExit();
        }
        if (isQueueEmpty()) {
            showDialogQueueCheck("empty");
            addDefaultQueueObject();
        } else {
            while (!toastStack.isEmpty()) {
                AtomLockedToast toast = toastStack.pop();
                toast.cancel();
            }
            try {
                // Allowing state loss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
            } catch (IllegalStateException e) {

            }
        }
    }

    /**
     * Any earlier "checkDialog" is removed in the same transaction so only one is shown. The
     * transaction goes on the back stack so back removes it, and this shop is set as its target
     * with request code 1.
     */
    private void showDialogQueueCheck(String val) {
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        Fragment prev = getParentFragmentManager().findFragmentByTag("checkDialog");

        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);

        DialogFragment dialogQueueCheck = DialogQueueCheck.getInstance(val);
        dialogQueueCheck.setTargetFragment(this, 1);
        dialogQueueCheck.show(fragmentTransaction, "checkDialog");

    }

    /**
     * Based on the summed count, not the list size.
     */
    private boolean isQueueEmpty() {
        return queueCount == 0;
    }

    /**
     * Appends the default tree at the end, counts it, saves the list and animates the insertion at
     * the last index.
     */
    private void addDefaultQueueObject() {
        QueueObject defaultTree = Utils.getDefaultTree();
        shopViewModel.getUserQueueItems().add(defaultTree);
        queueCount++;
        updateGreenHouseCount();
        shopViewModel.saveUserQueueObjects(homeViewModel.getUserGameProgress().getValue().getId(),
                shopViewModel.getUserQueueItems());
        shopUserQueueAdapter.notifyItemInserted(shopViewModel.getUserQueueItems().size() - 1);
    }

    @Override
    public void onButtonClick(int pos) {
        ShopItem treeItem = shopItemsAdapter.getItem(pos);
        ArrayList<QueueObject> userQueueObjects = shopViewModel.getUserQueueItems();
        fragmentShopBinding.tvTreeName.setText(treeItem.getName());
        // The size is read before clear() so the removal notice covers exactly the old entries.
        int removedCount = userQueueObjects.size();
        userQueueObjects.clear();
        shopUserQueueAdapter.notifyItemRangeRemoved(0, removedCount);
        // Resetting to zero makes updateQueue take its first-item path, inserting at position 0
        // and jumping there.
        queueCount = 0;
        updateQueue(treeItem);
        if (treeSelectionListener != null) treeSelectionListener.updateTreeSelection(pos);
    }

    /**
     * Only an INVISIBLE remove button becomes VISIBLE; a VISIBLE or GONE one becomes INVISIBLE.
     */
    @Override
    public void onQueueItemClick(View view, int position) {
        ImageButton removeButton = view.findViewById(R.id.btn_item_remove);
        if (removeButton.getVisibility() == View.INVISIBLE) {
            removeButton.setVisibility(View.VISIBLE);
        } else {
            removeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds one of treeItem to the queue. Only the last entry is compared: if its name or its id
     * matches, its count goes up, and otherwise a new entry with count 1 is appended. So the same
     * tree further back in the queue gets a separate entry.
     */
    @Override
    public void updateQueue(ShopItem treeItem) {
        QueueObject queueObject = null;
        int itemCount = shopViewModel.getUserQueueItems().size();
        if (itemCount != 0) queueObject = shopViewModel.getUserQueueItems().get(itemCount - 1);
        String action = "";
        // itemCount == 0 short-circuits the check, so the null queueObject is never dereferenced.
        if (itemCount == 0 || !(queueObject.getName().equals(treeItem.getName()) ||
                queueObject.getId().equals(treeItem.getId()))) {
            // add new Item
            shopViewModel.getUserQueueItems().add(new QueueObject(treeItem.getId(), Long.valueOf(1), treeItem.getName(),
                    treeItem.getCost(), treeItem.getTreeURI(), treeItem.getSmallSaplingURI(),
                    treeItem.getMediumSaplingURI(), treeItem.getBackgroundURI(), treeItem.getTreeMarker()));
            action = "new";
        } else {
            // increment this one
            queueObject.setCount(queueObject.getCount() + 1);
            action = "inc";
        }
        queueCount++;
        updateGreenHouseCount();
        shopUserQueueAdapter.setUserQueueObjects(shopViewModel.getUserQueueItems());

        // queueCount of 1 marks the first tree in an emptied queue; any other value notifies a
        // change or an insert at the last index and scrolls there smoothly.
        if (queueCount == 1) {
            shopUserQueueAdapter.notifyItemInserted(0);
            fragmentShopBinding.rvQueue.scrollToPosition(0);
        } else {
            if (action.equals("inc")) shopUserQueueAdapter.notifyItemChanged(shopViewModel.getUserQueueItems().size() - 1);
            else shopUserQueueAdapter.notifyItemInserted(shopViewModel.getUserQueueItems().size() - 1);
            fragmentShopBinding.rvQueue.smoothScrollToPosition(shopViewModel.getUserQueueItems().size() - 1);
        }

        // Requires the progress LiveData to hold a value, which the initData path sets before the
        // queue loads.
        String userId = homeViewModel.getUserGameProgress().getValue().getId();
        trackClick(ANALYTICS_EVENT_ADD_TREE_CLICK, treeItem);
        shopViewModel.saveUserQueueObjects(userId, shopViewModel.getUserQueueItems());
        updateGameView();
    }

    /**
     * Tells the target fragment to reload its queue. Any target that is not FragmentGame is cast
     * to ContentAudioFragment, and any exception, including a null target or a failed cast, is
     * logged rather than thrown.
     */
    private void updateGameView() {
        try {
            Fragment fragment = getTargetFragment();
            if (fragment instanceof FragmentGame)
                ((FragmentGame) fragment).updateQueue();
            else
                ((ContentAudioFragment) fragment).updateQueue();

        } catch (Exception ex) {
            CrashLogger.INSTANCE.logAndPrintException(ex);
        }
    }

    /**
     * Replaces any earlier "successDialog" in the same transaction; this one is not added to the
     * back stack.
     */
    private void showDialogAddSuccess(ShopItem treeItem) {
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        Fragment prev = getParentFragmentManager().findFragmentByTag("successDialog");

        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        DialogViewBindingAddSuccess.getInstance(treeItem).show(fragmentTransaction, "successDialog");
    }

    /**
     * Sorts by unlock level in ascending order (levels 3, 1, 2 become 1, 2, 3), refills the view
     * model's list in place, redraws the grid and hides the loader.
     */
    private void onShopItemsFetched(List<ShopItem> response) {
        Collections.sort(response, (item1, item2) ->
                item1.getUnlockLevel().compareTo(item2.getUnlockLevel()));
        shopViewModel.getShopItems().clear();
        shopViewModel.getShopItems().addAll(response);
        shopItemsAdapter.notifyDataSetChanged();
        toggleProgressLoader(false);
    }

    /**
     * If the view model already held a queue, its first entry's id marks the selected tree in the
     * grid and an analytics event fires. The queue is then replaced by the fetched list cut to its
     * first entry, with an empty result becoming the default tree. A cut list is saved back, so
     * after a fetch the queue holds exactly one entry.
     */
    private void onUserQueueFetched(List<QueueObject> response) {
        ArrayList<QueueObject> userQueueObjects = shopViewModel.getUserQueueItems();
        if (userQueueObjects.size() > 0) {
            shopItemsAdapter.setUpdateTreeSelection(userQueueObjects.get(0).getId());

            Map<String, Object> properties = new HashMap<>();
            properties.put("treeName", userQueueObjects.get(0).getName());
            properties.put("launchSourceScreen", "gameScreen");
            properties.put("treeStatus", "unlocked");
            AnalyticsManager.track(ANALYTICS_EVENT_TREE_IMAGE, properties);
        }
        shopViewModel.getUserQueueItems().clear();

        // The fetched list is edited in place, so it must be mutable.
        if (response.isEmpty()) response.add(Utils.getDefaultTree());
        if (response.size() > 1) {
            QueueObject defaultQueueObject = response.get(0);
            response.clear();
            response.add(defaultQueueObject);

            shopViewModel.saveUserQueueObjects(homeViewModel.getUserGameProgress().getValue().getId(), response);
        }
        if (response.size() > 0)
            fragmentShopBinding.tvTreeName.setText(response.get(0).getName());

        shopViewModel.getUserQueueItems().addAll(response);
        shopUserQueueAdapter.setUserQueueObjects(shopViewModel.getUserQueueItems());
        shopUserQueueAdapter.notifyDataSetChanged();
        // Recomputed from the entry counts, since the loaded entry may carry a count above 1.
        updateQueueCount();
        updateGreenHouseCount();
    }

    /**
     * Adds up the count of every entry: [Oak×2] gives 2, and an empty list gives 0.
     */
    private void updateQueueCount() {
        ArrayList<QueueObject> userQueueObjects = shopViewModel.getUserQueueItems();
        int count = 0;

        Iterator<QueueObject> qIterator = userQueueObjects.iterator();

        while (qIterator.hasNext()) {
            count += qIterator.next().getCount();
        }
        queueCount = count;
    }

    private void updateGreenHouseCount() {
        // Sets a fixed label; the count itself is not shown.
        fragmentShopBinding.greenhouseCount.setText("Planting Next");
    }

    /* Analytics */
    private void trackClick(String name, ShopItem shopItem) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Tree Name", shopItem.getName());
            AnalyticsManager.track(name, properties);
        } catch (Exception ignored) {
        }
    }

    private void trackClick(String name, QueueObject shopItem) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Tree Name", shopItem.getName());
            AnalyticsManager.track(name, properties);
        } catch (Exception ignored) {
        }
    }
}
