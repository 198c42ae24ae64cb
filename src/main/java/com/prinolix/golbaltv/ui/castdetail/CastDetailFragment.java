package com.prinolix.golbaltv.ui.castdetail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.leanback.widget.VerticalGridView;

import b.l.a.ga;
import b.l.f.Da;
import b.l.f.Ga;
import b.l.f.b_2;
import b.l.f.qa;
import b.l.f.qb;
import b.l.f.ra;
import b.l.f.za;

import b.g.a.c_2;

import app.database.ContentDatabase;
import presenter.contentcategory.ContentCategoryCardPresenter;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.presenter.ContentCategoryPresenter.ContentCategoryCardView;
import com.prinolix.golbaltv.ui.categorydetail.CategoryDetailFragment;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.utils.TinyDB;

import java.util.ArrayList;

/**
 * Grid of content for the actor named by the activity's "nameActor" extra, filtered by the order,
 * language, adult and special-content preferences.
 */
public class CastDetailFragment extends ga {
    public static final String TAG = "CastDetailFragment";

    public b_2 adapter;

    public ContentDatabase contentRepository;
    public TinyDB prefs;
    public int orderMode = 0;
    public int languageId;
    public int adultContent;
    public String actorName = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        prefs = new TinyDB(getActivity());
        contentRepository = new ContentDatabase(getActivity());


        orderMode = prefs.getInt("OrderM");
        languageId = prefs.getInt("LanguageApp");
        adultContent = prefs.getInt("AdultContentApp");

        actorName =  getActivity().getIntent().getStringExtra("nameActor");

        // Must run before the adapter is filled below, because that loop reads cachedContent.
        loadContent();

        qb gridPresentere = new CastGridPresenter();
        gridPresentere.a(6);
        a(gridPresentere);

        adapter = new b_2(new ContentCategoryCardPresenter());

        // Items are added in reverse order
        if (cachedContent.size() > 0)
            for (int  i = cachedContent.size(); --i >= 0;)
                adapter.a(cachedContent.get(i));

        a(adapter);

        a(new ItemClickListener());

        a(new NoOpSelectedListener());

    }


    public class CastGridPresenter extends qb {

        public VerticalGridView gridView;
        @Override
        public void a(qb.b_2 vh) {
            super.a(vh);
            gridView = vh.d;

            // Reads the current padding so that only the top edge changes, to 20 px.
            int paddingBottom = gridView.getPaddingBottom();
            int paddingRight = gridView.getPaddingRight();
            int paddingLeft = gridView.getPaddingLeft();

            gridView.setPadding(paddingLeft, 20, paddingRight, paddingBottom);
        }

    }



    /**
     * Replaces the shared static list with the result for actorName; clear() empties the previous
     * list first.
     */
    public void loadContent() {

        cachedContent.clear();

        cachedContent = contentRepository.getContentByCast(actorName, 0, adultContent, orderMode, languageId, prefs.getInt("specialContent"));

    }

    private final class NoOpSelectedListener implements ra {
        @Override
        public void a(za.a_2 itemViewHolder, Object item, Ga.b_2 rowViewHolder, Object row) {
            Da currentRow = (Da) row;
            if (item instanceof ContentInfoDto) {
                ContentInfoDto ci = (ContentInfoDto) item;
            }
        }
    }

    /**
     * Static, so every instance of this fragment shares the list until the next loadContent.
     */
    public static ArrayList<ContentInfoDto> cachedContent = new ArrayList<>();

    /**
     * Opens BasicDetailActivity for the clicked ContentInfoDto, stored under its simple class
     * name, so the receiver must read that same key.
     */
    private final class ItemClickListener implements qa {
        @Override
        public void a(za.a_2 viewHolder, Object item, Ga.b_2 viewHolder2, Object row) {

            Da currentRow = (Da) row;
            if (item instanceof ContentInfoDto) {
                ContentInfoDto m = (ContentInfoDto) item;
                Intent detailIntent = new Intent(getActivity(), BasicDetailActivity.class);
                detailIntent.putExtra(ContentInfoDto.class.getSimpleName(), m);
                // Card views get a transition bundle built from their poster image; any other view
                // starts the activity without one.
                if (viewHolder.a instanceof ContentCategoryCardView) {

                    Bundle bundle = c_2.a(
                            getActivity(),
                            ((ContentCategoryCardView) viewHolder.a).getPosterIV(),
                            CategoryDetailFragment.transitionName).a();
                    getActivity().startActivity(detailIntent, bundle);
                } else {
                    startActivity(detailIntent);
                }

            }
        }
    }



}
