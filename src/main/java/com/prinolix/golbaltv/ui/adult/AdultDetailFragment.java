package com.prinolix.golbaltv.ui.adult;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.leanback.widget.VerticalGridView;

import b.l.a.ga;
import b.l.f.Da;
import b.l.f.Ga;
import b.l.f.qa;
import b.l.f.qb;
import b.l.f.ra;
import b.l.f.za;

import com.prinolix.golbaltv.model.Adult;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import app.database.DatabaseHelper;
import presenter.adult.AdultCardPresenter;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.TinyDB;

import java.util.ArrayList;

public class AdultDetailFragment extends ga {
    public static final String TAG = AdultDetailFragment.class.getSimpleName();

    /**
     * The list is static, so all instances share it and it outlives this fragment. setAdults
     * replaces it.
     */
    public static ArrayList<Adult> adults = new ArrayList<>();
    public TinyDB tinyDb;
    public b.l.f.b_2 adapter;
    public AdultDetailActivity activity;


    /**
     * Each time the list is replaced, the grid is rebuilt and both listeners are attached again.
     */
    public void setAdults(ArrayList<Adult> adult){
        adults.clear();
        adults = adult;
        buildRows();
        this.a(new AdultPlayListener());
        this.a(new AdultSelectListener());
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

        // Builds rows from whatever the static list holds at this point, which may be items from
        // an earlier screen.
        buildRows();
        this.a(new AdultPlayListener());
        this.a(new AdultSelectListener());

    }

    public void setActivity(AdultDetailActivity uActivity) {

        this.activity = uActivity;

    }

    /**
     * Creates a new seven-column grid and a new adapter on every call.
     */
    public final void buildRows() {

        final qb mGridPresenter = new GridPresenter();
        mGridPresenter.a(7);
        a(mGridPresenter);
        adapter = new b.l.f.b_2(new AdultCardPresenter());

        // Adults are added in reverse order
        if (adults.size() > 0) {
            for (int i = (adults.size() - 1); i >= 0; i--) {
                adapter.a(adults.get(i));
            }
        }
        this.a(this.adapter);
    }

    public class GridPresenter extends qb {
        public VerticalGridView gridView;

        @Override
        public void a(qb.b_2 viewHolder) {
            super.a(viewHolder);
            gridView = viewHolder.d;
            int paddingBottom = gridView.getPaddingBottom();
            // Keeps the existing bottom padding and sets left and right to 10 px and top to 20 px.
            gridView.setPadding(10, 20, 10, paddingBottom);

        }
    }

    /**
     * Shows the selected item's details. This relies on setActivity having been called first.
     */
    private final class AdultSelectListener implements  ra {
        public AdultSelectListener() {

        }

        @Override
        public void a(za.a_2 itemViewHolder, Object item, Ga.b_2 rowViewHolder, Object row) {

            Da listRow  = (Da) row;
            if (item instanceof Adult) {
                Adult uAdult = ((Adult)item);
                activity.showAdult(uAdult);

            }

        }
    }


    /**
     * Decodes the item link and sends it to PlayerActivity. The same name and poster fill both the
     * English and Spanish fields, and the type is 7.
     */
    private final class AdultPlayListener implements qa {
        public AdultPlayListener() {

        }
        @Override
        public void a(za.a_2 itemViewHolder, Object item, Ga.b_2 rowViewHolder, Object row) {

            Da listRow = (Da) row;
            if (item instanceof Adult) {
                Adult uAdult =  (Adult) item;
                String uLink = Constants.NDecode(uAdult.link);
                ContentInfoDto Media_info = new ContentInfoDto();
                Media_info.setName_en(uAdult.getNombre());
                Media_info.setName_es(uAdult.getNombre());
                Media_info.setQuality(uAdult.getCalidad());
                Media_info.setPoster_es(uAdult.getPoster());
                Media_info.setPoster_en(uAdult.getPoster());
                Media_info.setType(7);
                // Integer.toBinaryString(3) gives "11", which is passed as the extension extra.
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
