/*
 * Shows a full-screen system overlay window with a countdown and forwards its taps, its Back key
 * and the countdown's end to an OnClickListener. showOverlay builds the view once and reuses it,
 * replaces any running timer, then posts to the main thread to attach the view to the
 * WindowManager and start the timer. removeOverlay cancels the timer and detaches the view. The
 * window manager, view and layout params are each created on first use and cached, and showOverlay
 * and the posted block lock the instance so that only the newest timer gets started.
 */
package com.lorberia.thrive.common.interventions.overlays;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;

public class FullScreenOverlay {

    private Context context;
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds shown on the next tick; it drops by 1000 per tick and does not follow
     * millisUntilFinished.
     */
    private long countDownTime;
    private WindowManager windowManager;
    private View screenOverlayView;
    private ViewGroup.LayoutParams layoutParams;
    private OnClickListener onClickListener;

    public FullScreenOverlay(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Locking the instance keeps two callers from swapping countDownTimer at the same time. The
     * posted block checks the same field under the same lock.
     */
    public synchronized void showOverlay(long duration) {

        if(screenOverlayView == null){
            screenOverlayView = rootView();
        }

        TextView timer = screenOverlayView.findViewById(R.id.tv_timer);

        // Cancelling first keeps an older countdown from ticking into the shared timer text
        // alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = getCountDownTimer(duration, timer);
        // Local copy used by the posted block to tell whether another showOverlay call has
        // replaced the timer in the meantime.
        final CountDownTimer timerToStart = countDownTimer;

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Adding a view that is already attached makes WindowManager throw, so a repeated
                // showOverlay only restarts the timer.
                if(screenOverlayView.getParent()==null) {
                    getWindowManager(context).addView(screenOverlayView, layoutParam());
                }
                synchronized (FullScreenOverlay.this) {
                    // If showOverlay ran twice before this block, countDownTimer now holds the
                    // second timer, so the first block starts nothing and only the second block's
                    // timer runs.
                    if (countDownTimer == timerToStart) {
                        timerToStart.start();
                    }
                }
            }
        });
    }

    /**
     * Also assigns the field and resets countDownTime. With a duration of 5000 the first tick
     * shows the display string for 5000 and then 4000, and so on, until onFinish replaces the
     * text.
     */
    private CountDownTimer getCountDownTimer(long duration, TextView timer) {
        countDownTime = duration;
        return  countDownTimer = new CountDownTimer(duration, 1000L) {
            public void onTick(long millisUntilFinished) {
                timer.setText(Utils.getDisplayString(countDownTime));
                countDownTime = countDownTime - 1000;
            }

            public void onFinish() {
                timer.setText("ACCOMPLISHED!!!");
                // The listener hears about the end only after the timer text has changed.
                onClickListener.onCountDownFinish();
            }
        };
    }

    /**
     * Cancels the timer, then removes the view if one was ever built. Exceptions are swallowed.
     */
    public void removeOverlay(Context context) {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            if(screenOverlayView != null) {
                // The context argument is used only if no window manager has been cached yet;
                // otherwise the cached one removes the view.
                getWindowManager(context).removeView(screenOverlayView);
            }
        }
        catch (Exception e){

        }
    }

    private WindowManager getWindowManager(Context context){
        if(windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        return windowManager;
    }

    /**
     * Inflated with no parent, so the root gets its window layout from layoutParam() when it is
     * added. Each control's tap goes to a different listener callback.
     */
    private View rootView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.content_intervention_full_screen_overlay_2, null);

        TextView textGuidance = (TextView) mView.findViewById(R.id.text_guidance);
        TextView cancelButton = (TextView) mView.findViewById(R.id.btn_cancel);
        ImageView settingsButton = (ImageView) mView.findViewById(R.id.button_settings);

        textGuidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onClickListener.onLockScreenClicked();
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onSettingsClicked();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onCancelListener();
            }
        });



        // Returning true consumes every key that reaches the view, and onBackPressed fires only on
        // ACTION_UP, so each Back press is reported once.
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    onClickListener.onBackPressed();
                }
                return true;
            }
        });

        return mView;
    }

    /**
     * A full-size TYPE_APPLICATION_OVERLAY window needs API 26 and the draw-over-other-apps
     * permission. Without FLAG_NOT_FOCUSABLE the window can take key focus, and the Back listener
     * depends on that.
     */
    private ViewGroup.LayoutParams layoutParam() {
        if(layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
        }

        return layoutParams;
    }

    /**
     * Receiver for taps on the guidance text, the settings and cancel controls, the Back key and
     * the countdown's end.
     */
    public interface OnClickListener{

        void onLockScreenClicked();

        void onSettingsClicked();

        void onCancelListener();

        void onSucceedListener();

        void onBackPressed();

        void onCountDownFinish();
    }
}
