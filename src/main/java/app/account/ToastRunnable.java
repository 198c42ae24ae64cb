/*
 * Shows a short toast with the stored message on the activity's base context; as a Runnable it can
 * be handed to a handler or the UI thread.
 */
package app.account;

import android.widget.Toast;

import com.prinolix.golbaltv.MainActivity;

public class ToastRunnable implements Runnable {
    public final MainActivity activity;
    public final String message;

    public ToastRunnable(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }
}
