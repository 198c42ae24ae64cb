/*
 * Handles the user-status response for the TV player, using its integer code field. Code 1 stores
 * the JSON in rootJson and marks the status as good. Codes 4 to 8 either log out, show an error
 * dialog, or open BlockActivity. Any other code, an unparsable body or a network error shows a
 * toast. Only a good status goes on to load the guide data.
 */
package app.player.listener;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.ui.BlockActivity;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStatusResponseListener implements JSONObjectRequestListener {
    public final NewPlayerTvActivity activity;

    public UserStatusResponseListener(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError volleyError) {
        // A network error never reaches loadGuideData.
        activity.userStatusOk = false;
        Log.i("Listas", String.valueOf(volleyError));
        Toast.makeText(activity, "Error al Cargar", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing or non-integer code throws JSONException, which is handled by the catch
            // below.
            int code = response.getInt("code");
            if (code == 1) {
                NewPlayerTvActivity.rootJson = response;
                activity.userStatusOk = true;
            } else if (code == 5 || code == 6) {
                activity.userStatusOk = false;
                activity.logoutAccount();
            } else if (code == 8) {
                activity.userStatusOk = false;
                String expireMessage1 = activity.getResources().getString(R.string.AcountExpire1);
                String expireMessage2 = activity.getResources().getString(R.string.AcountExpire2);
                activity.showErrorDialog(expireMessage1, expireMessage2);
            } else if (code == 7) {
                activity.userStatusOk = false;
                activity.showErrorDialog("User Status", "Error");
            } else if (code == 4) {
                activity.userStatusOk = false;
                // The flag is already false, so if "message" is missing the catch shows its toast,
                // BlockActivity is not started and the activity stays open.
                String msg = response.getString("message");
                Intent blockIntent = new Intent(activity, BlockActivity.class);
                blockIntent.putExtra("Error", msg);
                activity.startActivity(blockIntent);
                activity.finish();
            } else {
                activity.userStatusOk = false;
                Toast.makeText(activity, "Error al Cargar Contenido", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            activity.userStatusOk = false;
            Toast.makeText(activity, "Error al Cargar 222", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // This check runs after every branch; only code 1 leaves the flag true.
        if (activity.userStatusOk) {
            activity.loadGuideData();
        }
    }
}
