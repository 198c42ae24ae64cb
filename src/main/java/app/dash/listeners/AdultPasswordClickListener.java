/*
 * Checks the adult-content password typed into a dialog: on the confirm button the EditText's text
 * is compared with the value stored under "AdultContentPassApp", opening AdultDetailActivity on a
 * match and showing a long error toast otherwise.
 */
package app.dash.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.prinolix.golbaltv.ui.adult.AdultDetailActivity;
import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;

/**
 * Password confirm button: if the entered password matches the stored adult content password,
 * navigate to AdultDetailActivity; otherwise show an error toast.
 */
public class AdultPasswordClickListener implements DialogInterface.OnClickListener {

    private final ClassicDashbordActivity activity;
    private final EditText                passwordField;

    public AdultPasswordClickListener(ClassicDashbordActivity activity, EditText passwordField) {
        this.activity       = activity;
        this.passwordField  = passwordField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // String.equals makes the match exact, so letter case, spaces and trailing whitespace
        // typed by the user all count.
        if (activity.storage.getStringPass("AdultContentPassApp").equals(passwordField.getText().toString())) {
            Intent intent = new Intent(activity, AdultDetailActivity.class);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Error Contraseñas Incorrecta",
                    Toast.LENGTH_LONG).show();
        }
    }
}
