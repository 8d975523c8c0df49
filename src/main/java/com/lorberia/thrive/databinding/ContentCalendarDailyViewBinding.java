/*
 * Binds the daily calendar view layout under a ConstraintLayout root. It covers lists for dates,
 * articles and course tasks, a meditation pager, loading placeholders, title and description
 * labels, and four included sub-layouts. bind walks the ids in a fixed order. For each included
 * sub-layout it finds the include's root view, hands it to that sub-layout's own bind, and stores
 * the nested binding rather than the view. The first absent id ends the walk with a
 * NullPointerException naming it, and whatever a nested bind throws leaves this method before the
 * later lookups run.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorberia.thrive.R;

public final class ContentCalendarDailyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every field is set once by the constructor from a successful bind, so none is null in a
     * returned instance.
     */
    @NonNull
    public final LinearLayout articleShimmer;

    @NonNull
    public final LinearLayout calenderShimmer;

    /**
     * Holds a nested binding, not a view: it is built by ViewMaffMascotBinding.bind from the view
     * with id included_view_maff_mascot, and its own fields reach into that sub-tree.
     */
    @NonNull
    public final ViewMaffMascotBinding includedViewMaffMascot;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final LinearLayout llBlankView;

    @NonNull
    public final LinearLayout llTasksContainer;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View meditationShimmer;

    /**
     * Nested binding for the view with id noArticle; noTaskDone, ratingLayout and viewDailyChest
     * follow the same pattern.
     */
    @NonNull
    public final ItemNoArticleBinding noArticle;

    @NonNull
    public final ItemNoTaskDoneBinding noTaskDone;

    @NonNull
    public final LayoutStarRatingBinding ratingLayout;

    @NonNull
    public final RecyclerView rvArticleList;

    @NonNull
    public final RecyclerView rvCourseSelectionTask;

    @NonNull
    public final RecyclerView rvCustomCalenderDate;

    @NonNull
    public final LinearLayout taskTodo;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TileMilestoneBinding viewDailyChest;

    @NonNull
    public final ViewPager viewMeditation;

    /**
     * Private. It takes the root plus the eighteen children bind has already found, with the four
     * sub-layouts passed as their nested bindings.
     */
    private ContentCalendarDailyViewBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull LinearLayout articleShimmer,
                                            @NonNull LinearLayout calenderShimmer,
                                            @NonNull ViewMaffMascotBinding includedViewMaffMascot,
                                            @NonNull ImageView ivContent, @NonNull LinearLayout llBlankView,
                                            @NonNull LinearLayout llTasksContainer,
                                            @NonNull View meditationShimmer, @NonNull ItemNoArticleBinding noArticle,
                                            @NonNull ItemNoTaskDoneBinding noTaskDone,
                                            @NonNull LayoutStarRatingBinding ratingLayout,
                                            @NonNull RecyclerView rvArticleList,
                                            @NonNull RecyclerView rvCourseSelectionTask,
                                            @NonNull RecyclerView rvCustomCalenderDate,
                                            @NonNull LinearLayout taskTodo, @NonNull TextView tvDescription,
                                            @NonNull TextView tvTitle, @NonNull TileMilestoneBinding viewDailyChest,
                                            @NonNull ViewPager viewMeditation) {
        this.rootView = rootView;
        this.articleShimmer = articleShimmer;
        this.calenderShimmer = calenderShimmer;
        this.includedViewMaffMascot = includedViewMaffMascot;
        this.ivContent = ivContent;
        this.llBlankView = llBlankView;
        this.llTasksContainer = llTasksContainer;
        this.meditationShimmer = meditationShimmer;
        this.noArticle = noArticle;
        this.noTaskDone = noTaskDone;
        this.ratingLayout = ratingLayout;
        this.rvArticleList = rvArticleList;
        this.rvCourseSelectionTask = rvCourseSelectionTask;
        this.rvCustomCalenderDate = rvCustomCalenderDate;
        this.taskTodo = taskTodo;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.viewDailyChest = viewDailyChest;
        this.viewMeditation = viewMeditation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCalendarDailyViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes layout params during inflation. Adding to it is done
        // next and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.content_calendar_daily_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentCalendarDailyViewBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id set to the view that was not found.
        int id;
        missingId: {
            id = R.id.article_shimmer;
            LinearLayout articleShimmer = ViewBindings.findChildViewById(rootView, id);
            if (articleShimmer == null) {
                break missingId;
            }

            id = R.id.calender_shimmer;
            LinearLayout calenderShimmer = ViewBindings.findChildViewById(rootView, id);
            if (calenderShimmer == null) {
                break missingId;
            }

            id = R.id.included_view_maff_mascot;
            // Found as a plain View because the include's root type belongs to the sub-layout. The
            // null check covers the include itself, and the next line binds inside it.
            View includedViewMaffMascot = ViewBindings.findChildViewById(rootView, id);
            if (includedViewMaffMascot == null) {
                break missingId;
            }
            // The nested bind runs in the middle of this walk and is not caught. Anything it
            // throws propagates out of this method before article checks and later ids here are
            // reached.
            ViewMaffMascotBinding binding_includedViewMaffMascot = ViewMaffMascotBinding.bind(includedViewMaffMascot);

            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.ll_blank_view;
            LinearLayout llBlankView = ViewBindings.findChildViewById(rootView, id);
            if (llBlankView == null) {
                break missingId;
            }

            id = R.id.ll_tasks_container;
            LinearLayout llTasksContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTasksContainer == null) {
                break missingId;
            }

            id = R.id.meditation_shimmer;
            // The lookup is typed as View, so a view of any class under this id binds without a
            // cast failure.
            View meditationShimmer = ViewBindings.findChildViewById(rootView, id);
            if (meditationShimmer == null) {
                break missingId;
            }

            // The ids mix camelCase and snake_case (noArticle here, no_task_done next). R.id names
            // follow the layout's ids exactly as written.
            id = R.id.noArticle;
            View noArticle = ViewBindings.findChildViewById(rootView, id);
            if (noArticle == null) {
                break missingId;
            }
            ItemNoArticleBinding binding_noArticle = ItemNoArticleBinding.bind(noArticle);

            id = R.id.no_task_done;
            View noTaskDone = ViewBindings.findChildViewById(rootView, id);
            if (noTaskDone == null) {
                break missingId;
            }
            ItemNoTaskDoneBinding binding_noTaskDone = ItemNoTaskDoneBinding.bind(noTaskDone);

            id = R.id.ratingLayout;
            View ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }
            // The star rating sub-layout is bound the same way. A failure inside
            // LayoutStarRatingBinding.bind propagates out before rv_articleList and later ids are
            // checked.
            LayoutStarRatingBinding binding_ratingLayout = LayoutStarRatingBinding.bind(ratingLayout);

            id = R.id.rv_articleList;
            RecyclerView rvArticleList = ViewBindings.findChildViewById(rootView, id);
            if (rvArticleList == null) {
                break missingId;
            }

            id = R.id.rv_course_selection_task;
            RecyclerView rvCourseSelectionTask = ViewBindings.findChildViewById(rootView, id);
            if (rvCourseSelectionTask == null) {
                break missingId;
            }

            id = R.id.rv_custom_calender_date;
            RecyclerView rvCustomCalenderDate = ViewBindings.findChildViewById(rootView, id);
            if (rvCustomCalenderDate == null) {
                break missingId;
            }

            id = R.id.taskTodo;
            LinearLayout taskTodo = ViewBindings.findChildViewById(rootView, id);
            if (taskTodo == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_daily_chest;
            View viewDailyChest = ViewBindings.findChildViewById(rootView, id);
            if (viewDailyChest == null) {
                break missingId;
            }
            // The milestone tile is the last nested binding; only view_meditation is looked up
            // after it.
            TileMilestoneBinding binding_viewDailyChest = TileMilestoneBinding.bind(viewDailyChest);

            id = R.id.view_meditation;
            ViewPager viewMeditation = ViewBindings.findChildViewById(rootView, id);
            if (viewMeditation == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeed. Nested bindings are passed in place
            // of their views. The root cast throws ClassCastException if the layout's top element
            // is not a ConstraintLayout.
            return new ContentCalendarDailyViewBinding((ConstraintLayout) rootView, articleShimmer,
                    calenderShimmer, binding_includedViewMaffMascot, ivContent, llBlankView,
                    llTasksContainer, meditationShimmer, binding_noArticle, binding_noTaskDone,
                    binding_ratingLayout, rvArticleList, rvCourseSelectionTask, rvCustomCalenderDate,
                    taskTodo, tvDescription, tvTitle, binding_viewDailyChest, viewMeditation);
        }
        // id still holds the failed lookup. For example, with tv_title absent, the message ends in
        // :id/tv_title even if view_daily_chest or view_meditation are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
