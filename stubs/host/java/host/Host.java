package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for Android's activity manager on the Robolectric host: it starts the activities the
 * app asks for (Robolectric only records those intents), keeps them on a back stack, and takes
 * finished ones off it, so that the app runs from screen to screen as on a device. It answers
 * permission prompts as a user who allows them, and lets the app's clock follow the time that
 * passes while it waits.
 */
public final class Host {
    /** Activities that called finishAffinity() (noted by ShadowTaskActivity), not yet followed. */
    static final Set<Activity> closingTask = Collections.newSetFromMap(new WeakHashMap<>());
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents meant for other apps (no component of this app): installer, permission prompts. */
    public final List<Intent> elsewhere = new ArrayList<>();
    /** Every activity class started so far, in order. */
    public final List<Class<? extends Activity>> history = new ArrayList<>();

    /** Starts an activity as the launcher starts the app's launcher activity. */
    public Activity launch(Intent intent) {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        open(intent);
        return settle();
    }

    /** Finishes every screen, as closing the app does; settle() takes them off the stack. */
    public void closeAll() {
        stack.forEach(controller -> controller.get().finish());
        settle();
    }

    /** The activity in front, once the started and finished activities are followed. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper and follows started and finished activities until nothing changes. */
    public Activity settle() {
        boolean moved = true;
        while (moved) {
            shadowOf(Looper.getMainLooper()).idle();
            moved = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    elsewhere.add(next);
                    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) && !stack.isEmpty()) {
                        allow(stack.peek().get());
                    }
                    continue;
                }
                if (!stack.isEmpty()) {
                    stack.peek().pause().stop();
                }
                open(next);
                moved = true;
            }
            ActivityController<? extends Activity> front = stack.peek();
            boolean beneath = false;
            for (ActivityController<? extends Activity> controller : stack) {
                // finishAffinity() finishes the caller and every screen of the app beneath it.
                beneath |= closingTask.remove(controller.get());
                if (beneath && !controller.get().isFinishing()) {
                    controller.get().finish();
                }
            }
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> controller = it.next();
                if (controller.get().isFinishing()) {
                    it.remove();
                    if (controller == front) {
                        controller.pause();
                    }
                    controller.stop().destroy();
                    moved = true;
                }
            }
            if (front != null && front != stack.peek() && !stack.isEmpty()) {
                stack.peek().restart().resume();
            }
        }
        return current();
    }

    /**
     * Follows the app for up to the given time until the condition holds; false if it never did.
     * The app's clock (the main looper's) advances by the time that passes, so delayed tasks run.
     */
    public boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** The dialog showing over the screen in front, if any; a dialog of another screen doesn't count. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (shown.get(i).isShowing() && context instanceof Activity
                    && ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf((Activity) context) == Stage.RESUMED) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Answers the activity's last permission request as a user who allows all it asks for. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            history.add(type);
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Notes the activities that call finishAffinity(), which Robolectric treats as finish(). */
    @Implements(Activity.class)
    public static class ShadowTaskActivity extends ShadowActivity {
        @Implementation
        @Override
        protected void finishAffinity() {
            super.finishAffinity();
            closingTask.add(realActivity);
        }
    }
}
