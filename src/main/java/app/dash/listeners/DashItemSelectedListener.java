package app.dash.listeners;

import android.util.Log;

import app.util.AppLog;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.model.MenuItem;
import com.prinolix.golbaltv.ui.dash.DashActivity;
import com.prinolix.golbaltv.ui.dash.DashFragment;

/**
 * Listens for focus changes on this fragment's rows and delegates background and
 * title updates to the parent {@link DashActivity}.
 */
public class DashItemSelectedListener implements OnItemViewSelectedListener {

    private final DashFragment fragment;

    public DashItemSelectedListener(DashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder,
                  Object item,
                  RowPresenter.ViewHolder rowViewHolder,
                  Row row) {
        // The row id is the header index DashFragment gave the row, so the first row (id 0,
        // View.VISIBLE) shows the title and any other row hides it.
        Log.i(DashFragment.logTag, AppLog
                .joinedBuilder("onItemSelected: ", item, " row ")
                .append(row.getId())
                .toString());

        // The result of getId() is narrowed to int before being passed on.
        fragment.activity.setTitleVisible((int) row.getId());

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
