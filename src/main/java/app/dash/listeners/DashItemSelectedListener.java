package app.dash.listeners;

import android.util.Log;

import app.util.AppLog;

import b.l.f.Da;
import b.l.f.Ga;
import b.l.f.ra;
import b.l.f.za;

import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.model.MenuItem;
import com.prinolix.golbaltv.ui.dash.DashActivity;
import com.prinolix.golbaltv.ui.dash.DashFragment;

/**
 * Listens for focus changes on this fragment's rows and delegates background and
 * title updates to the parent {@link DashActivity}.
 */
public class DashItemSelectedListener implements ra {

    private final DashFragment fragment;

    public DashItemSelectedListener(DashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(za.a_2 itemViewHolder,
                  Object item,
                  Ga.b_2 rowViewHolder,
                  Object row) {
        // row must be a Da. Any other type throws ClassCastException here, before the title or
        // background changes.
        Log.i(DashFragment.logTag, AppLog
                .joinedBuilder("onItemSelected: ", item, " row ")
                .append(((Da) row).a())
                .toString());

        // The result of Da.a() is narrowed to int before being passed on.
        fragment.activity.setTitleVisible((int) ((Da) row).a());

        if (item instanceof GenereSpecialDto) {
            final GenereSpecialDto genero = (GenereSpecialDto) item;
            fragment.activity.loadBackground(genero.background);

        } else if (item instanceof MenuItem) {
            final MenuItem menuItem = (MenuItem) item;
            fragment.activity.setBackgroundDrawable(menuItem.getIcon());

        } else {
            // Any other item type, including null, clears the background.
            fragment.activity.loadBackground(null);
        }
    }
}
