package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for Android's activity manager on the Robolectric host: it starts the activities the
 * app asks for (Robolectric only records those intents), keeps them on a back stack, and takes
 * finished ones off it, so that the app runs from screen to screen as on a device.
 */
public final class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents meant for other apps (no component of this app): installer, permission prompts. */
    public final List<Intent> elsewhere = new ArrayList<>();
    /** Every activity class started so far, in order. */
    public final List<Class<? extends Activity>> history = new ArrayList<>();

    /** Starts an activity as the launcher starts the app's launcher activity. */
    public Activity launch(Intent intent) {
        open(intent);
        return settle();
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
                    continue;
                }
                if (!stack.isEmpty()) {
                    stack.peek().pause().stop();
                }
                open(next);
                moved = true;
            }
            ActivityController<? extends Activity> front = stack.peek();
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

    /** Follows the app for up to the given time until the condition holds; false if it never did. */
    public boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The dialog showing over the current screen, if any. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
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
}
