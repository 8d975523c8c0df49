/*
 * Draws a forest scene: ground and field bitmaps scaled to the view, an isometric grid of tiles
 * over the field, and one ImageView child per tree standing on its tile. onLayout and any grid
 * growth recompute the field, ground and tile rectangles from the current size. setupUserForest
 * replaces the trees: it may enlarge the grid and lets GameUtils assign trees to positions. It
 * reports changed trees to the update listener, then adds each tree view and plays its
 * rise-and-grow animation.
 */
package com.lorberia.thrive.screens.home.game.gamearea;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.forest.TreeStage;
import com.lorberia.thrive.screens.home.game.GameUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameView extends FrameLayout {

    /**
     * Pixels the field extends past each side of the view.
     */
    private static final int HORIZONTAL_PADDING = 12;
    /**
     * Both maps are keyed by (x, y) grid position: treeMap holds the tree on each tile, and
     * gridBaseMap holds the tile rectangle, overwritten on every recompute and never removed.
     */
    private Map<Pair<Long, Long>, Tree> treeMap;
    private Map<Pair<Long, Long>, Rect> gridBaseMap;
    private Rect groundRect = new Rect();
    private Rect fieldRect = new Rect();
    private Bitmap groundBitmap, fieldBitmap;
    private int layoutLeft, layoutTop, layoutRight, layoutBottom,
            gridSize, gridUnitWidth, gridUnitHeight, originX, originY;
    /**
     * Middle grid index that GameUtils uses to turn tree positions into tile keys; it is 1 for the
     * starting size of 4.
     */
    long center ;
    private Boolean isTreesUpdated = false;
    private OnTreesUpdateListener mOnTreesUpdateListener;
    private OnSaplingClickListener mOnSaplingClickListener;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A FrameLayout skips onDraw unless this is cleared, and onDraw paints the ground and
        // field.
        setWillNotDraw(false);

        initVariables();
    }

    private void initVariables() {
        groundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.forest_ground);
        fieldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.forest_field);
        treeMap = new HashMap<>();
        gridBaseMap = new HashMap<>();
        gridSize = 4;
        // (gridSize - 1) / 2 is integer division before floor, so 4 gives 1 and 5 gives 2.
        center = (long) Math.floor((gridSize -1)/2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        this.layoutLeft = 0;
        this.layoutTop = 0;
        this.layoutRight = right - left;
        this.layoutBottom = bottom - top;

        setGridValues();
    }

    private void setGridValues() {
        center = (long) Math.floor((gridSize -1)/2);
        int width = this.layoutRight - this.layoutLeft;
        int height = this.layoutBottom - this.layoutTop;

        //field
        float fieldHeight = (float) width *
                ((float) this.fieldBitmap.getHeight() / this.fieldBitmap.getWidth()) * 0.90f;
        // The field keeps the bitmap's aspect ratio at 90% of the width and sits slightly below
        // centre. For example, width 1000, a bitmap 800 by 400 and height 1200 give fieldHeight
        // 450 and top (600 - 225) * 1.1 = 412, so fieldRect is -12, 412, 1012, 862.
        int fieldInitialTop = (int) ((height / 2 - fieldHeight / 2.0f) * 1.1);
        fieldRect.set(this.layoutLeft - HORIZONTAL_PADDING,
                fieldInitialTop, this.layoutLeft + width + HORIZONTAL_PADDING,
                (int) (fieldInitialTop + fieldHeight));

        //ground
        groundRect.set(this.layoutLeft, this.fieldRect.centerY(), this.layoutLeft + width,
                this.layoutBottom);

        //grid
        gridUnitWidth = this.fieldRect.width() / gridSize;
        // Continuing the example, the ground spans from y 637 down, tiles are 1024 / 4 = 256 by
        // 450 / 4 = 112, and tile (0, 0) starts at x 500 - 128 = 372, y 862 - 112 = 750.
        gridUnitHeight = this.fieldRect.height() / gridSize;
        originX = (this.fieldRect.centerX() - gridUnitWidth / 2);
        originY = (this.fieldRect.bottom - gridUnitHeight);

        for (int x = 0; x < gridSize; ++x)
            for (int y = 0; y < gridSize; ++y)
                setGridBaseTile(x, y);
    }

    private void setGridBaseTile(int x, int y) {
        Rect rect = new Rect();

        // Each step in x moves half a tile right and up, and each step in y half a tile left and
        // up, so (1, 0) in the example lands at left 500, top 694.
        rect.left = originX + gridUnitWidth / 2 * (x - y);
        rect.top = originY - gridUnitHeight / 2 * (x + y);
        rect.right = rect.left + gridUnitWidth;
        rect.bottom = rect.top + gridUnitHeight;
        gridBaseMap.put(Pair.create((long) x, (long) y), rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw ground
        canvas.drawBitmap(groundBitmap, null, groundRect, null);

        // draw field
        canvas.drawBitmap(fieldBitmap, null, fieldRect, null);
    }

    public void setupUserForest(List<Tree> userTreeList) {
        if (!Utils.isEmpty(userTreeList)) {
            // Grows the grid once trees outnumber half its tiles (e.g. 9 trees on 4 by 4, half
            // being 8), recomputing tiles and center before placement.
            if (Math.floor(gridSize * gridSize / 2) < userTreeList.size()) {
                gridSize = GameUtils.fetchGridSize(userTreeList, gridSize);
                setGridValues();
            }

            // Old tree views go before new ones are added, and GameUtils gets the emptied map,
            // whose returned map then replaces treeMap.
            treeMap.clear();
            removeAllViews();

            GameUtils.ForestInfo forestInfo =
                    GameUtils.fetchRewardedTrees(userTreeList, treeMap, gridSize, center);
            isTreesUpdated = forestInfo.isTreeUpdated();
            treeMap = forestInfo.getTreeMap();
            if (!Utils.isNull(mOnTreesUpdateListener) && isTreesUpdated) {
                mOnTreesUpdateListener.updateUserTrees(forestInfo.getList());
            }

            startTreeAnimation();
        }
    }

    private void startTreeAnimation() {
        // Walks from the highest x and y down, so within each x the trees higher up the screen are
        // added first and later children, drawn on top, overlap them.
        for (int x = gridSize - 1; x >= 0; --x) {
            for (int y = gridSize - 1; y >= 0; --y) {
                if (treeMap.containsKey(Pair.create((long) x, (long) y))) {
                    Tree tree = treeMap.get(Pair.create((long) x, (long) y));
                    View treeView = getTreeView(tree);

                    // Only stage-one saplings get a listener, which forwards taps to
                    // mOnSaplingClickListener.
                    if (tree.getTreeStage()!= null &&
                            tree.getTreeStage().equals(TreeStage.STAGE_1)) {
                        treeView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnSaplingClickListener.onSaplingClicked(tree);
                            }
                        });
                    }

                    adjustTreePositionAsPerBaseGrid(tree, treeView);

                    //animation
                    AnimatorSet animatorSet = getObjectAnimator(treeView);

                    addView(treeView);
                    requestLayout();
                    animatorSet.start();
                }
            }
        }
    }

    private View getTreeView(Tree tree) {
        ImageView treeView = new ImageView(getContext());

        // Stage-one saplings show the sapling image combined with the tree marker, while other
        // stages load a drawable found from the tree's URI.
        if (tree.getTreeStage()!=null && tree.getTreeStage().compareTo(TreeStage.STAGE_1) == 0) {
            treeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                treeView.setImageBitmap(GameUtils.combineBitmaps(tree.getSmallSaplingURI(),
                    tree.getTreeMarker(), getContext()));
        } else {
            treeView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(),
                    tree.getTreeURI()));
        }

            // Integer division runs first, so a 256 by 112 tile gives 256 / 16 * 12 = 192 by 112 *
            // 7 / 5 = 156 pixels.
            int treeWidth = gridUnitWidth / 16 * 12;
            int treeHeight = gridUnitHeight * 7 / 5;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(treeWidth, treeHeight);
            treeView.setLayoutParams(layoutParams);

        return treeView;
    }

    private void adjustTreePositionAsPerBaseGrid(Tree tree, View treeView) {
        Rect rect = gridBaseMap.get(GameUtils.getPositionRelativeToOrigin(tree.getPosX(),tree.getPosY(), center));
        // This is half of a tree width, for example 36 for a unit width of 100.
        int halfSaplingWidth = gridUnitWidth / 16 * 12 / 2;
        if (rect != null) {
            treeView.setX(rect.centerX() - halfSaplingWidth);
            treeView.setY(rect.top);
        }
    }

    private AnimatorSet getObjectAnimator(View treeView) {
        // The new view is not laid out, so its top is 0 and getY() equals the translation setY
        // applied; the tree rises one tile height while scaling up over 2000 ms.
        ObjectAnimator upAnimation = ObjectAnimator.ofFloat(treeView, TRANSLATION_Y,
                treeView.getY(), treeView.getY() - gridUnitHeight);

        ObjectAnimator scaleXAnimation =
                ObjectAnimator.ofFloat(treeView, SCALE_X, 0f, 1f);
        ObjectAnimator scaleYAnimation =
                ObjectAnimator.ofFloat(treeView, SCALE_Y, 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(upAnimation, scaleXAnimation, scaleYAnimation);
        animatorSet.setDuration(2000);

        return animatorSet;
    }

    public void setOnTreesUpdateListener(OnTreesUpdateListener onTreesUpdateListener) {
        this.mOnTreesUpdateListener = onTreesUpdateListener;
    }

    public void setOnSaplingClickListener(OnSaplingClickListener onSaplingClickListener) {
        this.mOnSaplingClickListener = onSaplingClickListener;
    }

    public interface OnTreesUpdateListener {
        void updateUserTrees(List<Tree> updatedUserTreeList);
    }

    public interface OnSaplingClickListener {
        void onSaplingClicked(Tree tree);
    }
}
