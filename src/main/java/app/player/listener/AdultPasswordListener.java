/*
 * Handles the OK press of the password dialog that guards a channel category in
 * NewPlayerTvActivity. If the password matches the stored one, the shared filtered channel list is
 * rebuilt with that category's channels and shown in a fresh adapter. A mismatch only shows a
 * toast.
 */
package app.player.listener;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.Canales;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

public class AdultPasswordListener implements DialogInterface.OnClickListener {
    public final NewPlayerTvActivity activity;
    public final EditText passwordField;
    /**
     * The category text matched against each channel's category.
     */
    public final String category;

    public AdultPasswordListener(NewPlayerTvActivity activity, EditText passwordField, String category) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.category = category;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.getSharedPreferences("Movies", 0);
        // An exact, case-sensitive comparison of the stored password with the typed text.
        if (NewPlayerTvActivity.prefs.getStringPass("AdultContentPassApp").equals(this.passwordField.getText().toString())) {
            // The shared list is emptied first, so channels from an earlier filter do not remain.
            NewPlayerTvActivity.filteredChannels.clear();
            for (int index = 0; index < NewPlayerTvActivity.getUnfilteredChannels(this.activity).size(); index++) {
                // A substring match that ignores case: category "news" keeps a channel whose
                // category is "World News HD".
                if (NewPlayerTvActivity.getUnfilteredChannels(this.activity).get(index).getCatg().toLowerCase().indexOf(this.category.toLowerCase()) != -1) {
                    String id = NewPlayerTvActivity.getUnfilteredChannels(this.activity).get(index).getId();
                    String numchannel = NewPlayerTvActivity.getUnfilteredChannels(this.activity).get(index).getNumchannel();
                    // Copies each channel; "" + value turns a null name, link, poster, category or
                    // EPG id into the text "null". The resize mode is read from the visible list
                    // at the same index, so that list must be at least as long as the unfiltered
                    // one.
                    NewPlayerTvActivity.filteredChannels.add(new Canales(id, "" + NewPlayerTvActivity.getUnfilteredChannels(this.activity).get(index).getNombre(), numchannel, "" + NewPlayerTvActivity.getUnfilteredChannels(this.activity).get(index).getLink(), "" + NewPlayerTvActivity.getUnfilteredChannels(this.activity).get(index).getPoster(), "" + NewPlayerTvActivity.getUnfilteredChannels(this.activity).get(index).getCatg(), NewPlayerTvActivity.getUnfilteredChannels(this.activity).get(index).getEgp(), "" + NewPlayerTvActivity.getUnfilteredChannels(this.activity).get(index).getIdEgp(), NewPlayerTvActivity.getVisibleChannels(this.activity).get(index).getResizeMode()));
                }
            }
            // A one-column grid and a new adapter over filteredChannels replace whatever the list
            // showed before.
            NewPlayerTvActivity.layoutManager = new GridLayoutManager(this.activity, 1);
            NewPlayerTvActivity.channelList.setLayoutManager(NewPlayerTvActivity.layoutManager);
            NewPlayerTvActivity.channelAdapter = this.activity.new ChannelAdapter(NewPlayerTvActivity.filteredChannels);
            NewPlayerTvActivity.channelList.setAdapter(NewPlayerTvActivity.channelAdapter);
            return;
        }
        // A wrong password leaves the channel list untouched.
        Toast.makeText(this.activity, "Error Contraseñas Incorrecta", Toast.LENGTH_LONG).show();
    }
}
