package com.lorberia.thrive.common.interventions;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.lorberia.thrive.common.interventions.overlays.FullScreenOverlay;
import com.lorberia.thrive.common.permission.PermissionUtil;
import com.lorberia.thrive.databinding.ContentInterventionFullScreenOverlayBinding;
import com.lorberia.thrive.models.InterventionData;

import java.util.List;

/**
 * Shows an intervention over every app: its name and description with the text it was asked
 * with. Start swaps it for the countdown overlay; the countdown ends it, as do cancel and back.
 */
public class InterventionFullScreenOverlay implements FullScreenOverlay.OnClickListener {

    /**
     * Length of the countdown started from the intervention: 60000 ms is one minute.
     */
    private static final long INTERVENTION_DURATION_MS = 60000;

    private final Context context;
    private final FullScreenOverlay fullScreenOverlay;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    private ContentInterventionFullScreenOverlayBinding binding;
    private int nextIntervention = 0;

    public InterventionFullScreenOverlay(Context context) {
        this.context = context;
        this.fullScreenOverlay = new FullScreenOverlay(context, this);
    }

    /**
     * The interventions are offered in turn, one per call. A null or empty list still shows the
     * overlay with its default texts. The window is changed on the main thread.
     */
    public void executeIntervention(Context context, List<InterventionData> interventionData, String text) {
        InterventionData intervention = null;
        if (interventionData != null && !interventionData.isEmpty()) {
            intervention = interventionData.get(nextIntervention % interventionData.size());
            nextIntervention++;
        }
        final InterventionData shown = intervention;
        mainHandler.post(() -> {
            if (binding == null || shown == null) {
                removeIntervention();
                binding = ContentInterventionFullScreenOverlayBinding.inflate(LayoutInflater.from(context));
                binding.startImage.setOnClickListener(view -> startCountDown());
                binding.textStartButton.setOnClickListener(view -> startCountDown());
            }
            if (shown != null) {
                binding.textTitle.setText(shown.getName());
                binding.textDescription.setText(shown.getDescription());
            }
            binding.text.setText(text);
            if (binding.getRoot().getParent() == null) {
                getWindowManager().addView(binding.getRoot(), layoutParams());
            }
        });
    }

    private void startCountDown() {
        removeIntervention();
        fullScreenOverlay.showOverlay(INTERVENTION_DURATION_MS);
    }

    private void removeIntervention() {
        if (binding != null && binding.getRoot().getParent() != null) {
            getWindowManager().removeView(binding.getRoot());
        }
    }

    private WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    private WindowManager.LayoutParams layoutParams() {
        return new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
    }

    /**
     * Locks the device when the app is a device admin; the countdown overlay is closed either way.
     */
    @Override
    public void onLockScreenClicked() {
        fullScreenOverlay.removeOverlay(context);
        if (PermissionUtil.isAdminPermissionEnabled(context)) {
            ((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE)).lockNow();
        }
    }

    /**
     * Opens the app's system settings, where the overlay permission can be withdrawn.
     */
    @Override
    public void onSettingsClicked() {
        fullScreenOverlay.removeOverlay(context);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCancelListener() {
        fullScreenOverlay.removeOverlay(context);
    }

    @Override
    public void onSucceedListener() {
        fullScreenOverlay.removeOverlay(context);
    }

    @Override
    public void onBackPressed() {
        fullScreenOverlay.removeOverlay(context);
    }

    @Override
    public void onCountDownFinish() {
        fullScreenOverlay.removeOverlay(context);
    }
}
