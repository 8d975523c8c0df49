/*
 * Stand-in for sujithkanna's SmileRating (com.github.sujithkanna:smileyrating), which is not served here.
 * A row of five faces from terrible to great; tapping one selects it (drawn highlighted) and getRating() returns it.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library, which offers selection listeners and setSelectedSmile(), this stub exposes
 * only getRating(). A tap is reported only through performClick() when the finger is lifted.
 */
public class SmileRating extends View {
    private static final int FACES = 5;
    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint featurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mouth = new RectF();
    private int rating;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        featurePaint.setStyle(Paint.Style.STROKE);
        featurePaint.setStrokeCap(Paint.Cap.ROUND);
        featurePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        featurePaint.setColor(Color.DKGRAY);
    }

    /** The selected face, 1 (terrible) to 5 (great), or 0 before any is selected. */
    public int getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width / FACES, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getWidth() / FACES;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < FACES; i++) {
            float cx = cell * i + cell / 2;
            facePaint.setColor(rating == i + 1 ? Color.rgb(255, 200, 40) : Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, facePaint);
            canvas.drawPoint(cx - radius * 0.35f, cy - radius * 0.25f, featurePaint);
            canvas.drawPoint(cx + radius * 0.35f, cy - radius * 0.25f, featurePaint);
            // the mouth bends from a frown (first face) through a straight line to a smile (last face)
            float bend = (i - 2) * radius * 0.15f;
            mouth.set(cx - radius * 0.45f, cy + radius * 0.3f - Math.abs(bend), cx + radius * 0.45f,
                    cy + radius * 0.3f + Math.abs(bend));
            if (bend == 0) canvas.drawLine(mouth.left, mouth.centerY(), mouth.right, mouth.centerY(), featurePaint);
            else canvas.drawArc(mouth, bend > 0 ? 0 : 180, 180, false, featurePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int face = (int) (event.getX() / getWidth() * FACES);
            rating = Math.max(0, Math.min(FACES - 1, face)) + 1;
            invalidate();
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
