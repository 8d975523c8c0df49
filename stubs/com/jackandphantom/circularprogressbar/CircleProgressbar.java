/*
 * Stand-in for jackandphantom's circular progress bar (com.jackandphantom.android:circularprogressbar), which is not
 * served here. Draws a track ring and a clockwise progress arc from the top (progress 0..100), animates to a new value,
 * and, while touch is enabled, lets the user drag the arc; the listener hears every change.
 */
package com.jackandphantom.circularprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a white progress arc clockwise from the top over a faint track ring for progress 0..100,
 * animates to new values and follows touch drags. Unlike the library, this stub reads no XML
 * attributes: the attrs argument only reaches the superclass, so colours and stroke width stay at
 * the fixed values set in the constructor and cannot be styled from a layout.
 */
public class CircleProgressbar extends View {

    public interface OnProgressbarChangeListener {
        void onProgressChanged(CircleProgressbar circleSeekbar, float progress, boolean fromUser);

        void onStartTracking(CircleProgressbar circleSeekbar);

        void onStopTracking(CircleProgressbar circleSeekbar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float progress;
    private boolean touchEnabled = true;
    private ValueAnimator animator;
    private OnProgressbarChangeListener listener;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float width = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.argb(64, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public float getProgress() {
        return progress;
    }

    public void enabledTouch(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnProgressbarChangeListener(OnProgressbarChangeListener listener) {
        this.listener = listener;
    }

    /** Animates from the current progress to the given one (0..100) over duration ms. */
    public void setProgressWithAnimation(float progress, int duration) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(this.progress, clamp(progress));
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setProgressInternal((float) animation.getAnimatedValue(), false));
        animator.start();
    }

    private void setProgressInternal(float value, boolean fromUser) {
        progress = clamp(value);
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(100f, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        canvas.drawArc(arcBounds, -90, 360 * progress / 100, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) animator.cancel();
                if (listener != null) listener.onStartTracking(this);
                setProgressInternal(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressInternal(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTracking(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Progress at a touch point: the clockwise angle from the top around the centre. */
    private float progressAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (angle < 0) angle += 360;
        return (float) (angle / 360 * 100);
    }
}
