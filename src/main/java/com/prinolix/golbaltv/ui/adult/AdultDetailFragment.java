/*
 * Leanback grid that shows adult items as cards, seven per row, and forwards focus and clicks. The
 * item list lives in a static field shared by every instance. onCreate builds the grid from
 * whatever that list holds, and setAdults replaces the list and rebuilds the grid. Focusing a card
 * calls the owning activity's showAdult, so setActivity must run before the first selection.
 * Clicking a card starts PlayerActivity with the item's decoded link.
 */
package com.prinolix.golbaltv.ui.adult;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.leanback.widget.VerticalGridView;

import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.prinolix.golbaltv.model.Adult;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import app.database.DatabaseHelper;
import presenter.adult.AdultCardPresenter;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.TinyDB;

import java.util.ArrayList;

public class AdultDetailFragment extends VerticalGridFragment {
    public static final String TAG = AdultDetailFragment.class.getSimpleName();

    /**
     * Static, so its contents outlive any one fragment instance and are seen by every instance.
     */
    public static ArrayList<Adult> adults = new ArrayList<>();
    public TinyDB tinyDb;
    public ArrayObjectAdapter adapter;
    public AdultDetailActivity activity;


    public void setAdults(ArrayList<Adult> adult){
        adults.clear();
        adults = adult;
        // Rebuilding creates a new adapter, and the listeners are then set again, replacing those
        // installed in onCreate.
        buildRows();
        this.setOnItemViewClickedListener(new AdultPlayListener());
        this.setOnItemViewSelectedListener(new AdultSelectListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        tinyDb = new TinyDB(getActivity());
        final Activity activity = getActivity();

        DatabaseHelper db = new DatabaseHelper(activity);

        String selectedType = getActivity().getIntent().getStringExtra("DashCategory");
        int def_order = tinyDb.getInt("OrderM");
        int def_language = tinyDb.getInt("LanguageApp");
        int def_adultApp = tinyDb.getInt("AdultContentApp");

        // At this point the static list may still be empty, giving an empty grid until setAdults
        // delivers data.
        buildRows();
        this.setOnItemViewClickedListener(new AdultPlayListener());
        this.setOnItemViewSelectedListener(new AdultSelectListener());

    }

    public void setActivity(AdultDetailActivity uActivity) {

        this.activity = uActivity;

    }

    public final void buildRows() {

        final VerticalGridPresenter mGridPresenter = new GridPresenter();
        // The column count is fixed at seven regardless of screen width.
        mGridPresenter.setNumberOfColumns(7);
        setGridPresenter(mGridPresenter);
        adapter = new ArrayObjectAdapter(new AdultCardPresenter());

        // Adults are added in reverse order
        if (adults.size() > 0) {
            for (int i = (adults.size() - 1); i >= 0; i--) {
                adapter.add(adults.get(i));
            }
        }
        // Every call creates a new presenter and adapter, discarding the ones from earlier builds.
        this.setAdapter(this.adapter);
    }

    public class GridPresenter extends VerticalGridPresenter {
        public VerticalGridView gridView;

        @Override
        protected void initializeGridViewHolder(VerticalGridPresenter.ViewHolder viewHolder) {
            super.initializeGridViewHolder(viewHolder);
            gridView = viewHolder.getGridView();
            int paddingBottom = gridView.getPaddingBottom();
            // Keeps the existing bottom padding and sets left and right to 10 and top to 20, all
            // in raw pixels rather than dp.
            gridView.setPadding(10, 20, 10, paddingBottom);

        }
    }

    private final class AdultSelectListener implements  OnItemViewSelectedListener {
        public AdultSelectListener() {

        }

        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

            // The instanceof test is false for null, so a cleared selection and any non-Adult item
            // are ignored.
            if (item instanceof Adult) {
                Adult uAdult = ((Adult)item);
                activity.showAdult(uAdult);

            }

        }
    }


    private final class AdultPlayListener implements OnItemViewClickedListener {
        public AdultPlayListener() {

        }
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

            if (item instanceof Adult) {
                Adult uAdult =  (Adult) item;
                // The stored link goes through Constants.NDecode before it is parsed as the
                // intent's data URI.
                String uLink = Constants.NDecode(uAdult.link);
                ContentInfoDto Media_info = new ContentInfoDto();
                // The item has one name and one poster, so the same values fill both the English
                // and Spanish fields.
                Media_info.setName_en(uAdult.getNombre());
                Media_info.setName_es(uAdult.getNombre());
                Media_info.setQuality(uAdult.getCalidad());
                Media_info.setPoster_es(uAdult.getPoster());
                Media_info.setPoster_en(uAdult.getPoster());
                Media_info.setType(7);
                // The ContentInfoDto extra is keyed by its simple class name.
                // Integer.toBinaryString(3) yields the string "11", which is sent as the
                // "extension" extra.
                Intent intent = new Intent(getActivity(), PlayerActivity.class)
                        .setData(Uri.parse(uLink))
                        .putExtra("extension", Integer.toBinaryString(3))
                        .putExtra(ContentInfoDto.class.getSimpleName(),Media_info)
                        .setAction("com.google.android.exoplayer.demo.action.VIEW");


                startActivity(intent);
            }
        }
    }

}
