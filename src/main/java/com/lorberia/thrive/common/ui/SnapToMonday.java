/*
 * Snaps a RecyclerView to fixed positions and moves the target by seven items on each fling,
 * instead of letting fling speed choose a distance. The constructor rounds the start position down
 * to a multiple of snapFactor and adds half of snapFactor. findTargetSnapPosition then shifts that
 * stored position and returns it. attachToRecyclerView has to run first, because the item count
 * and the scroller's context come from the stored RecyclerView. The scroller built here glides to
 * the target view at a fixed speed.
 */
package com.lorberia.thrive.common.ui;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnapToMonday extends LinearSnapHelper {
    private static final float MILLISECONDS_PER_INCH = 160f;
    private int snapPosition;
    private int snapCentreElement;
    private int snapFactor;
    private RecyclerView recyclerView;

    public SnapToMonday(int snapPosition, int _snapFactor) {
        snapFactor = _snapFactor;
        snapCentreElement = snapFactor / 2;
        // For example, snapPosition 15 with snapFactor 7 gives (15/7)*7 = 14, plus 3, which is 17.
        // A snapFactor of 0 would throw ArithmeticException here.
        this.snapPosition = ((snapPosition / snapFactor) * snapFactor) + snapCentreElement;
    }

    // Each fling moves the snap target by one week (7 items)
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // velocityY is ignored. A zero or positive velocityX, including a purely vertical fling,
        // counts as a forward move.
        if (velocityX < 0) {
            // The step is a fixed 7, not snapFactor. With snapFactor 7, a position of 3 stays at
            // 3.
            if (snapPosition >= snapFactor) {
                snapPosition = snapPosition - 7;
            }
        } else {
            // The target moves forward only while the result stays below the item count. For
            // example, 10 with 15 items stays at 10, because 17 is not less than 15.
            if (snapPosition + 7 < recyclerView.getAdapter().getItemCount()) {
                snapPosition = snapPosition + 7;
            }
        }
        return snapPosition;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The RecyclerView is kept so findTargetSnapPosition and createScroller can reach it.
        // Passing null clears it, and createScroller then returns null.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // A null scroller makes SnapHelper skip snapping for this fling.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        if(recyclerView == null) {
            return null;
        }

        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                if(recyclerView == null) {
                    return;
                }

                // This is the distance from the target view's current spot to where
                // LinearSnapHelper would settle it.
                final int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // The duration comes from the longer of the two axes, so a diagonal move is timed
                // by its larger part.
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 160 ms per inch, a 320 dpi screen gives 0.5 ms per pixel.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
    }

    public int calculateSnapPosition(int itemPosition) {
        // This returns the last index of the item's group, not its centre. For example, item 10
        // with factor 7 gives 7 + 6 = 13.
        return ((itemPosition / snapFactor) * snapFactor) + snapFactor - 1;
    }
}
