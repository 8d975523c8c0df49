/*
 * A Robolectric harness that keeps its own back stack of activity controllers and moves the app
 * along it. launch and step run one action and then settle, which advances the main looper in 100
 * ms slices; after each slice follow starts the activities the app asked for, closes the ones that
 * finished and hands results back to their callers. Every failure goes through report into a list
 * that takeErrors empties, so a run carries on past errors. The read side (find, print,
 * screenshot) looks at the top activity's window and the dialogs counted as on screen.
 */
package com.lorberia.thrive.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;

import com.ixlatro.server.SurveyServer;
import com.lorberia.stubs.Seed;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.inapp.update.InAppUpdateHelperImpl;
import com.lorberia.thrive.service.CustomFirebaseMessagingService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives the app under Robolectric as a user and Android would: starts activities the app asks for (and hands results
 * back), finishes the ones it finishes, clicks, types, goes back, lets time pass, and tells what is on screen.
 * Used by the start ({@link Session}) and by the tests. Call it inside a Robolectric test.
 */
public class Driver {
    /**
     * Bottom to top; the last entry is the activity on screen. Entries are removed only by launch,
     * when it clears, and by follow.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Filled from any thread by the default uncaught-exception handler, hence synchronized; settle
     * moves its contents into errors at its end.
     */
    private final List<Throwable> background = Collections.synchronizedList(new ArrayList<>());
    private Application app;
    /**
     * Folder for screenshots, from the thrive.out system property, else target/start.
     */
    private File out;
    private final List<Throwable> errors = new ArrayList<>();
    /**
     * How many of the app's toasts print has already shown, so each toast is printed once.
     */
    private int toastsSeen;
    /**
     * The activity that follow asks for new starts; launch sets it to the activity just started,
     * or to the one that took a new intent.
     */
    private Activity lastActivity;
    /** Play, when the seed's "appUpdate" offers an update; its download's next moves, in uptime milliseconds. */
    private FakeAppUpdateManager play;
    /**
     * Zero means no stage is pending; play sets each from uptime and resets it to zero when that
     * stage runs.
     */
    private long downloadStarts;
    private long downloadCompletes;
    /** Every activity intent the app started and the run followed, in order (some finish at once). */
    public final List<Intent> started = new ArrayList<>();

    /** An activity on the back stack and the one that waits for its result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        /**
         * Null for the first activity and after a clear-task start; a result is delivered only
         * while the caller is still on the stack.
         */
        final Entry caller;
        final Intent intent;
        /**
         * -1 for a plain start; follow delivers a result only when it is 0 or more.
         */
        final int requestCode;
        /**
         * Set when a newer activity covered this one, so follow restarts and resumes it once it is
         * on top again.
         */
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Entry caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    public Driver() {
        startServers();
        app = RuntimeEnvironment.getApplication();
        // A device has an id; Robolectric's settings start empty.
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        }
        startProviders();
        // Runs before any activity starts, so the app's update helper already holds the fake
        // manager at the first launch.
        offerUpdate();
        out = new File(System.getProperty("thrive.out", "target/start"));
        // Exceptions from any thread are kept and then reported at the end of the next settle,
        // instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> background.add(e));
    }

    /** The local servers a run needs (this machine has no way out): the connectivity probe and the survey API. */
    public static synchronized void startServers() {
        // The property also serves as the once-only flag: later Drivers in the same JVM reuse the
        // servers already running.
        if (System.getProperty("thrive.connectivity.url") != null) return;
        try {
            // Port 0 lets the system pick a free port, which is then written into the URL; the
            // loopback address keeps the server on this machine.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/generate_204", exchange -> {
                exchange.getResponseHeaders().set("Content-Length", "0");
                // A length of -1 tells the server no body follows, as a 204 requires.
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            });
            server.start();
            System.setProperty("thrive.connectivity.url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/generate_204");
            SurveyServer.start();
        } catch (IOException e) {
            // A run cannot go on without these servers, so the failure ends construction.
            throw new IllegalStateException(e);
        }
    }

    /** Starts the content providers the manifest declares, as Android does when it starts the app. */
    @SuppressWarnings("unchecked")
    private void startProviders() {
        try {
            // GET_PROVIDERS fills info.providers from the manifest; it is null when none are
            // declared.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (ProviderInfo provider : info.providers) {
                // Each provider is built from its class name and created with its manifest info;
                // the whole loop is inside one try, so an exception here also skips the providers
                // after it.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name))
                        .create(provider);
            }
        } catch (Exception e) {
            report("starting the content providers", e);
        }
    }

    /** Opens the manifest's launcher activity. */
    public void launch() {
        // Resolved from the manifest's launcher entry; no caller and request code -1, so it
        // returns no result.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        run(() -> launch(launch, null, -1));
        // Two simulated seconds let the first screen's posted work, and any starts it makes, run
        // before the first step.
        settle(2);
    }

    /** Performs one step of the steps file's language (see README.md), then lets the app settle. */
    public void step(String text) {
        run(() -> perform(text));
        settle(2);
    }

    /** The exceptions the app threw since the last call. */
    public List<Throwable> takeErrors() {
        // Copied and then cleared, so each error is handed out once.
        List<Throwable> taken = new ArrayList<>(errors);
        errors.clear();
        return taken;
    }

    public Activity top() {
        return topEntry() == null ? null : topEntry().activity();
    }

    private interface Action {
        void run() throws Exception;
    }

    /**
     * Catches every Throwable, so a failing step is recorded and the following settle still runs.
     */
    private void run(Action action) {
        try {
            action.run();
        } catch (Throwable e) {
            report("step failed", e);
        }
    }

    void perform(String text) throws Exception {
        // Only the first word is split off; "type email a b" gives word "type" and rest "email a
        // b", which the case splits again.
        String[] parts = text.split("\\s+", 2);
        String word = parts[0];
        String rest = parts.length > 1 ? parts[1].trim() : "";
        switch (word) {
            case "click":
                View view = find(rest, topWindow());
                View target = view;
                // Climbs from the matched view, often a label, to the nearest clickable ancestor,
                // stopping at the root, whose parent is not a View.
                while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                // With no clickable ancestor the matched view itself is clicked, so performClick
                // still runs any listener set on it.
                if (target == null || !target.isClickable()) target = view;
                if (!target.isEnabled()) System.out.println("(the view is disabled: " + rest + ")");
                else if (!target.performClick()) System.out.println("(the view took no click: " + rest + ")");
                break;
            case "type": {
                String[] args = rest.split("\\s+", 2);
                // Searches all windows, not only the top one as click does.
                View field = find(args[0]);
                if (!(field instanceof EditText)) throw new IllegalArgumentException(args[0] + " is not a text field");
                // A picker takes a typed number when its field loses focus (the keyboard's Done), as on a device.
                boolean picker = field.getParent() instanceof NumberPicker;
                if (picker) field.requestFocus();
                ((EditText) field).setText(args.length > 1 ? args[1] : "");
                if (picker) field.clearFocus();
                break;
            }
            case "tap": {
                // Coordinates are dp from the top left of the activity window; on density 2, "tap
                // 100 200" on a dialog centred at 80, 300 px gives x = 200 - 80 = 120 and y = 400
                // - 300 = 100 in the dialog's own coordinates.
                String[] args = rest.split("\\s+");
                if (args.length != 2) throw new IllegalArgumentException("tap X Y (in dp)");
                // topWindow holds one view: the top dialog's when one shows, else the activity's.
                View window = topWindow().get(0);
                float density = app.getResources().getDisplayMetrics().density;
                float[] origin = origin(window);
                float x = Float.parseFloat(args[0]) * density - origin[0];
                float y = Float.parseFloat(args[1]) * density - origin[1];
                long time = SystemClock.uptimeMillis();
                // A down and an up at the same point make a tap; both carry the down time as the
                // gesture's start.
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    MotionEvent event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0);
                    window.dispatchTouchEvent(event);
                    event.recycle();
                }
                break;
            }
            case "back":
                back();
                break;
            case "wait":
                // With no number one second passes; "wait 2.5" lets 2.5 simulated seconds pass.
                settle(Double.parseDouble(rest.isEmpty() ? "1" : rest));
                break;
            case "open":
                open(rest);
                break;
            case "message":
                message(rest);
                break;
            case "token":
                token(rest);
                break;
            case "nav": {
                BottomNavigationView nav = findOfType(windows(), BottomNavigationView.class);
                if (nav == null) throw new IllegalArgumentException("no bottom navigation on screen");
                // The text is tried first as an id name, then as a menu title compared without
                // regard to case.
                int id = idOf(rest);
                for (int i = 0; id == 0 && i < nav.getMenu().size(); i++) {
                    if (rest.equalsIgnoreCase(String.valueOf(nav.getMenu().getItem(i).getTitle()))) {
                        id = nav.getMenu().getItem(i).getItemId();
                    }
                }
                // An id that resolves but is not in this menu is rejected as well.
                if (id == 0 || nav.getMenu().findItem(id) == null) throw new IllegalArgumentException("no item " + rest);
                // Goes through the view's own selection handling, as a user's tap on the item
                // would.
                nav.setSelectedItemId(id);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step: " + word);
        }
    }

    // ---- activities -----------------------------------------------------------------------------------------

    private Entry topEntry() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Entry caller, int requestCode) throws Exception {
        // An implicit intent is resolved here and kept only when it resolves to an activity of
        // this app.
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        // Intents aimed at other apps are printed and dropped, so the app gets no result for them.
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            System.out.println("outside intent (not followed): " + intent);
            return;
        }
        Class<? extends Activity> type = GoogleSignInScreen.REPLACES.equals(component.getClassName())
                ? GoogleSignInScreen.class : (Class<? extends Activity>) Class.forName(component.getClassName());
        int existing = -1;
        // CLEAR_TOP looks for an entry of the same class; the loop keeps the last, that is the
        // highest, match.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) if (stack.get(i).activity().getClass() == type) existing = i;
        }
        if (existing >= 0) {
            // As Android does: the activities above the running one close; it takes the intent if single-top,
            // else it closes too and starts anew.
            for (int i = stack.size() - 1; i > existing; i--) close(stack.remove(i));
            Entry kept = stack.get(existing);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                System.out.println("new intent: " + type.getSimpleName() + extras(intent));
                // newIntent delivers the intent to the kept activity without creating it again.
                kept.controller.newIntent(intent);
                lastActivity = kept.activity();
                return;
            }
            close(stack.remove(existing));
        }
        // CLEAR_TASK closes the whole stack from the top down, and the new activity has no caller,
        // so no result goes back from it.
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        if (clearTask) {
            for (int i = stack.size() - 1; i >= 0; i--) close(stack.get(i));
            stack.clear();
            caller = null;
        } else if (topEntry() != null && !topEntry().activity().isFinishing() && !topEntry().stopped) {
            topEntry().controller.pause().stop();
            topEntry().stopped = true;
        }
        System.out.println("start activity: " + type.getSimpleName() + extras(intent));
        started.add(intent);
        // setup runs create, start, post-create, resume and visible, so the new activity is on
        // screen when launch returns.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Entry entry = new Entry(controller, caller, intent, requestCode);
        stack.add(entry);
        // follow reads the next starts from this activity's shadow.
        lastActivity = controller.get();
        controller.setup();
    }

    private void close(Entry entry) {
        try {
            Activity activity = entry.activity();
            // Skips activities already destroyed; calling finish first makes isFinishing true
            // during the teardown callbacks, as on a device.
            if (!activity.isDestroyed()) {
                if (!activity.isFinishing()) activity.finish();
                entry.controller.pause().stop().destroy();
            }
        } catch (Throwable e) {
            report("closing " + entry.activity().getClass().getSimpleName(), e);
        }
    }

    /** Follows the activities the app started and the ones it finished, until nothing changes. */
    private boolean follow() throws Exception {
        boolean changed = false;
        // With no activity yet, a bare Activity's shadow is queried instead.
        ShadowActivity shadow = shadowOf(lastActivity != null ? lastActivity : new Activity());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        // Every pending start is collected before any launch, each put in front of the last, so
        // they are launched in the reverse of the order the shadow returns them.
        for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        for (ShadowActivity.IntentForResult next : started) {
            Entry caller = null;
            // The caller is the highest entry that is not finishing, so a start made by an
            // activity that is already finishing gets the activity below it as caller.
            for (Entry entry : stack) if (!entry.activity().isFinishing()) caller = entry;
            launch(next.intent, caller, next.requestCode);
            changed = true;
        }
        // Top down, so removing index i leaves the lower indexes still to visit in place.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.activity();
            if (activity.isFinishing() || activity.isDestroyed()) {
                System.out.println("finished activity: " + activity.getClass().getSimpleName());
                // The result code and data are read from the finished activity's shadow before it
                // is closed and removed.
                int resultCode = shadowOf(activity).getResultCode();
                Intent data = shadowOf(activity).getResultIntent();
                close(entry);
                stack.remove(i);
                // Delivered only when the start asked for a result and the caller is still on the
                // stack; receiveResult passes it to the caller as onActivityResult.
                if (entry.caller != null && entry.requestCode >= 0 && stack.contains(entry.caller)) {
                    shadowOf(entry.caller.activity()).receiveResult(entry.intent, resultCode, data);
                }
                changed = true;
            }
        }
        Entry top = topEntry();
        // Only the new top is resumed; clearing stopped here keeps a later follow from resuming it
        // a second time.
        if (top != null && top.stopped) {
            top.stopped = false;
            top.controller.restart().resume();
        }
        return changed;
    }

    private void back() {
        // A dialog on screen takes the back press before the activity, as on a device.
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
            return;
        }
        // Needs an activity on the stack; the activity's own back handling decides whether it
        // finishes, and the following settle acts on that.
        topEntry().activity().onBackPressed();
    }

    private void open(String spec) throws Exception {
        String[] parts = spec.split("\\s+");
        // A short name is taken relative to the package: "x.Y" becomes the package name, a dot,
        // then "x.Y".
        String name = parts[0].startsWith(app.getPackageName() + ".") ? parts[0] : app.getPackageName() + "." + parts[0];
        Intent intent = new Intent();
        intent.setClassName(app.getPackageName(), name);
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("extra without '=': " + parts[i]);
            String key = parts[i].substring(0, eq);
            String value = parts[i].substring(eq + 1);
            // Extras get their type from their text: true or false become booleans, up to nine
            // digits with an optional minus become ints, so parsing never overflows, and anything
            // else a string; "n=0123" gives the int 123.
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        // With no activity on the stack the start comes from the application context, which needs
        // NEW_TASK, as on a device.
        if (topEntry() == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        (topEntry() != null ? topEntry().activity() : app).startActivity(intent);
    }

    /** Lets time pass: runs the main looper's due work and gives background threads the time to finish theirs. */
    public void settle(double seconds) {
        // A wall-clock deadline 200 ms ahead, pushed back whenever follow changes the stack; the
        // loop ends only once the simulated time has passed and 200 ms went by with no change.
        long end = System.nanoTime() + 200_000_000L;
        // For 2 seconds this is 2000 ms: twenty 100 ms slices advance the looper clock, then
        // zero-length idles keep running due work until the quiet period ends.
        long simulated = (long) (seconds * 1000);
        long stepMs = 100;
        for (long passed = 0; ; passed += stepMs) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(passed < simulated ? stepMs : 0));
                boolean changed = follow();
                if (play != null) play();
                if (changed) end = System.nanoTime() + 200_000_000L;
                // Real sleeps give background threads time to run: short while simulated time
                // remains, longer during the quiet period.
                Thread.sleep(passed < simulated ? 5 : 20);
            } catch (Throwable e) {
                // Anything the looper, follow or play throws is reported and the loop goes on.
                report("the app threw", e);
            }
            if (passed >= simulated && System.nanoTime() > end) break;
        }
        // Background errors are reported only here, at the end of each settle.
        synchronized (background) {
            for (Throwable e : background) report("a background thread threw", e);
            background.clear();
        }
    }

    // ---- push messages --------------------------------------------------------------------------------------

    /** Hands the app's messaging service a message as FCM does: data pairs, notification.KEY for its notification. */
    private void message(String pairs) {
        Bundle message = new Bundle();
        // Each pair is key=value or key="value with spaces"; notification.title="Hi there"
        // type=daily stores gcm.n.title as "Hi there" and type as "daily".
        Matcher pair = Pattern.compile("(\\S+?)=(?:\"([^\"]*)\"|(\\S*))").matcher(pairs);
        while (pair.find()) {
            // The notification. prefix becomes gcm.n., the key form a message bundle uses for its
            // notification part.
            String key = pair.group(1).replaceFirst("^notification\\.", "gcm.n.");
            message.putString(key, pair.group(2) != null ? pair.group(2) : pair.group(3));
            // gcm.n.e set to "1" marks the bundle as carrying a notification whenever any
            // notification key appears.
            if (key.startsWith("gcm.n.")) message.putString("gcm.n.e", "1");
        }
        // A new service instance for each message, created but not started, and called directly on
        // this thread.
        Robolectric.buildService(CustomFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
    }

    /** Hands the app's messaging service a new token as FCM does, then prints this device's channel documents. */
    private void token(String token) {
        Robolectric.buildService(CustomFirebaseMessagingService.class).create().get().onNewToken(token);
        // Gives the app's token handling a simulated second before the channels are read back.
        settle(1);
        for (DocumentSnapshot channel : FirebaseFirestore.getInstance().collection("channels")
                .whereEqualTo("deviceID", Utils.getAndroidID(app)).get().getResult().getDocuments()) {
            System.out.println("channels/" + channel.getId() + ": uid=" + channel.get("uid") + " deviceID="
                    + channel.get("deviceID") + " deviceToken=" + channel.get("deviceToken")
                    + " status=" + channel.get("status"));
        }
    }

    // ---- Play's in-app update -------------------------------------------------------------------------------

    /** Play offers the update the seed's "appUpdate" names ({"versionCode": 2, "type": "FLEXIBLE"}). */
    private void offerUpdate() {
        JSONObject update = (JSONObject) Seed.section("appUpdate");
        // With no appUpdate section in the seed, play stays null and settle skips the Play stages.
        if (update == null) return;
        play = new FakeAppUpdateManager(app);
        // versionCode defaults to 2, and the type is FLEXIBLE unless it reads exactly IMMEDIATE.
        play.setUpdateAvailable(update.optInt("versionCode", 2),
                "IMMEDIATE".equals(update.optString("type")) ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE);
        InAppUpdateHelperImpl.INSTANCE.setAppUpdateManager(play);
    }

    /** Play's part of the flow: the user accepts, a second later the download starts, and 5 s on it completes. */
    private void play() {
        // Called once per settle slice, and each call advances at most one stage; accepted at
        // uptime 10000 ms, the download starts on the first slice at or after 11000 and completes
        // on the first slice at least 5000 ms after that.
        long now = SystemClock.uptimeMillis();
        if (play.isConfirmationDialogVisible()) {
            // Play's confirmation is a screen over the app: the app pauses, and resumes once the user accepts.
            topEntry().controller.pause();
            play.userAcceptsUpdate();
            topEntry().controller.resume();
            downloadStarts = now + 1000;
        } else if (downloadStarts > 0 && now >= downloadStarts) {
            downloadStarts = 0;
            play.downloadStarts();
            downloadCompletes = now + 5000;
        } else if (downloadCompletes > 0 && now >= downloadCompletes) {
            downloadCompletes = 0;
            play.downloadCompletes();
        }
    }

    // ---- what is on screen ----------------------------------------------------------------------------------

    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        // The top activity's decor view comes first, then each dialog counted as shown, in the
        // order Robolectric recorded them; topWindow and origin rely on this order.
        if (topEntry() != null) roots.add(topEntry().activity().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (shown(dialog) && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** A dialog on screen: showing, and its activity the one on top (a device hides the windows of the others). */
    private boolean shown(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        // A dialog not tied to an activity counts as on screen whenever it is showing.
        return dialog.isShowing() && !(context instanceof Activity && (((Activity) context).isDestroyed() || context != top()));
    }

    /** The window a touch reaches: the top dialog's when one shows, else the activity's. */
    private List<View> topWindow() {
        List<View> roots = windows();
        if (roots.isEmpty()) throw new IllegalStateException("no window on screen");
        // A one-element view of the list holding only its last root.
        return roots.subList(roots.size() - 1, roots.size());
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched from the last shown, so the most recent dialog gets the back press.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (shown(dialogs.get(i))) return dialogs.get(i);
        }
        return null;
    }

    public View find(String target) {
        return find(target, windows());
    }

    /** The view with that id name, else the one showing that text, in these windows, the top one first. */
    private View find(String target, List<View> windows) {
        // Copied before reversing, so the caller's list stays as it was.
        List<View> roots = new ArrayList<>(windows);
        Collections.reverse(roots);
        // The id pass covers every window before the text pass starts, so an id match in a lower
        // window wins over a text match on top.
        int id = idOf(target);
        for (View root : roots) {
            View found = id != 0 ? findShown(root, view -> view.getId() == id) : null;
            if (found != null) return found;
        }
        // Quotes make the target text only: "\"save\"" fails the id name check, so it matches the
        // text save even when a view has the id save. Text is compared trimmed and without regard
        // to case.
        String text = target.startsWith("\"") && target.endsWith("\"") && target.length() > 1
                ? target.substring(1, target.length() - 1) : target;
        for (View root : roots) {
            View found = findShown(root, view -> view instanceof TextView
                    && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim()));
            if (found != null) return found;
        }
        throw new IllegalArgumentException("no view on screen with id or text: " + target);
    }

    /**
     * The first view on screen, depth first, that {@code match} accepts (a hidden one with the same id, e.g. in a loading
     * placeholder, may come before it).
     */
    private View findShown(View view, Predicate<View> match) {
        // A view that is not shown prunes its whole subtree, since none of its children is shown
        // either.
        if (!view.isShown()) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private <T> T findOfType(List<View> roots, Class<T> type) {
        for (View root : roots) {
            // Breadth first, unlike findShown, so the shallowest visible match in the first root
            // wins; hidden views are passed over, but their children are still searched.
            List<View> queue = new ArrayList<>(Collections.singletonList(root));
            while (!queue.isEmpty()) {
                View view = queue.remove(0);
                if (type.isInstance(view) && view.isShown()) return type.cast(view);
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) queue.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    private int idOf(String name) {
        // Only identifier-like names are looked up; anything with spaces or quotes is treated as
        // text.
        if (!name.matches("[A-Za-z_][A-Za-z0-9_]*")) return 0;
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // Falls back to the framework's ids, so an alert dialog's android:id/button1 is found as
        // "button1".
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    public void print() {
        Entry top = topEntry();
        System.out.println("top: " + (top == null ? "(none)" : top.activity().getClass().getSimpleName()));
        StringBuilder stackText = new StringBuilder();
        for (Entry entry : stack) stackText.append(entry.activity().getClass().getSimpleName()).append(' ');
        System.out.println("stack: " + stackText.toString().trim());
        if (top != null && top.activity() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) top.activity()).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && fragment.isAdded()) {
                    System.out.println("dialog fragment: " + fragment.getClass().getSimpleName());
                }
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (shown(dialog)) System.out.println("dialog: " + dialog.getClass().getSimpleName());
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Only toasts shown since the last print are listed; toastsSeen then moves to the end.
        for (int i = toastsSeen; i < toasts.size(); i++) {
            Toast toast = toasts.get(i);
            // A plain toast's text is read from a private field of its shadow; when the toast has
            // its own view, that view's texts replace it.
            String text = String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text"));
            View view = toast.getView();
            if (view != null) {
                StringBuilder texts = new StringBuilder();
                collectTexts(view, texts, "");
                text = texts.toString().trim().replace('\n', ' ');
            }
            System.out.println("toast: " + text);
        }
        toastsSeen = toasts.size();
        for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications()) {
            // The tap target comes from the pending intent's saved intent: its short class name,
            // else its action.
            Intent tap = posted.contentIntent == null ? null : shadowOf(posted.contentIntent).getSavedIntent();
            System.out.println("notification: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                    + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + " (channel " + posted.getChannelId() + ")"
                    + (tap == null ? "" : "; a tap opens " + (tap.getComponent() != null
                    ? tap.getComponent().getShortClassName() : tap.getAction()) + extras(tap)));
        }
        System.out.println("on screen:");
        for (View root : windows()) {
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts, "  ");
            System.out.print(texts);
        }
    }

    private void collectTexts(View view, StringBuilder texts, String indent) {
        // A view that is not VISIBLE hides its whole subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty EditTexts are listed too, so an unfilled field still shows by name.
            if (text != null && text.toString().trim().length() > 0 || view instanceof EditText) {
                texts.append(indent).append('[').append(name(view)).append("] ")
                        .append(String.valueOf(text).trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts, indent);
        }
    }

    private String name(View view) {
        // A view with no id, or with an id that has no resource name, is named by its class.
        if (view.getId() == View.NO_ID) return view.getClass().getSimpleName();
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return view.getClass().getSimpleName();
        }
    }

    public void screenshot(String file) {
        List<View> roots = windows();
        if (roots.isEmpty()) return;
        try {
            View main = roots.get(0);
            // Sized to the activity window, at least 1x1, since createBitmap rejects a zero size
            // from a view not yet laid out.
            int width = Math.max(1, main.getWidth());
            int height = Math.max(1, main.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            main.draw(canvas);
            for (View dialog : roots.subList(1, roots.size())) {
                // Each dialog first dims all that is drawn so far with translucent black, then is
                // drawn at its centred origin.
                canvas.drawColor(0x66000000);
                canvas.save();
                float[] at = origin(dialog);
                canvas.translate(at[0], at[1]);
                dialog.draw(canvas);
                canvas.restore();
            }
            out.mkdirs();
            File png = new File(out, file);
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + png.getPath());
        } catch (Throwable e) {
            report("screenshot", e);
        }
    }

    /** Where the screenshot draws a window: a dialog's centred on the activity's (x, y in pixels). */
    private float[] origin(View window) {
        View main = windows().get(0);
        // With the activity at 1080x1920 and a dialog at 900x600 this gives (90, 660); a dialog
        // taller than the activity is pinned to the top by the max with 0.
        if (window == main) return new float[] {0, 0};
        return new float[] {(Math.max(1, main.getWidth()) - window.getWidth()) / 2f,
                Math.max(0, Math.max(1, main.getHeight()) - window.getHeight()) / 2f};
    }

    private String extras(Intent intent) {
        // Printed after the class name as " { key=value ... }", or as nothing when there are no
        // extras.
        if (intent.getExtras() == null || intent.getExtras().isEmpty()) return "";
        StringBuilder text = new StringBuilder(" {");
        for (String key : intent.getExtras().keySet()) {
            text.append(' ').append(key).append('=').append(intent.getExtras().get(key));
        }
        return text.append(" }").toString();
    }

    private void report(String what, Throwable e) {
        errors.add(e);
        System.out.println("EXCEPTION (" + what + "): " + e);
        StackTraceElement[] trace = e.getStackTrace();
        // At most eight frames, then the cause chain is reported in turn, each cause also added to
        // errors.
        for (int i = 0; i < Math.min(8, trace.length); i++) System.out.println("    at " + trace[i]);
        if (e.getCause() != null && e.getCause() != e) report("caused by", e.getCause());
    }
}
