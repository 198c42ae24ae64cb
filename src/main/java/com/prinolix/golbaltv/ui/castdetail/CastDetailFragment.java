/*
 * Shows, in a six-column grid, the content linked to the actor whose name comes from the launching
 * intent. onCreate reads the order, language and adult-content settings from TinyDB, then
 * loadContent queries ContentDatabase into the static cachedContent list. The adapter is then
 * filled from that list in reverse order. Clicking a card opens BasicDetailActivity with the
 * clicked item, and the poster image becomes a shared-element transition when the card is a
 * ContentCategoryCardView.
 */
package com.prinolix.golbaltv.ui.castdetail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.leanback.widget.VerticalGridView;

import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;

import androidx.core.app.ActivityOptionsCompat;

import app.database.ContentDatabase;
import presenter.contentcategory.ContentCategoryCardPresenter;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.presenter.ContentCategoryPresenter.ContentCategoryCardView;
import com.prinolix.golbaltv.ui.categorydetail.CategoryDetailFragment;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.utils.TinyDB;

import java.util.ArrayList;

public class CastDetailFragment extends VerticalGridFragment {
    public static final String TAG = "CastDetailFragment";

    public ArrayObjectAdapter adapter;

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


        // The three values read here are passed unchanged to getContentByCast in loadContent, so
        // they must be set before loadContent is called.
        orderMode = prefs.getInt("OrderM");
        languageId = prefs.getInt("LanguageApp");
        adultContent = prefs.getInt("AdultContentApp");

        // This replaces the "" default, so actorName becomes null when the intent has no
        // "nameActor" extra.
        actorName =  getActivity().getIntent().getStringExtra("nameActor");

        loadContent();

        VerticalGridPresenter gridPresenter = new CastGridPresenter();
        gridPresenter.setNumberOfColumns(6);
        setGridPresenter(gridPresenter);

        // The adapter is built after loadContent has finished, so it reads the list that query has
        // just returned.
        adapter = new ArrayObjectAdapter(new ContentCategoryCardPresenter());

        // Items are added in reverse order
        if (cachedContent.size() > 0)
            for (int  i = cachedContent.size(); --i >= 0;)
                adapter.add(cachedContent.get(i));

        setAdapter(adapter);

        setOnItemViewClickedListener(new ItemClickListener());

        setOnItemViewSelectedListener(new NoOpSelectedListener());

    }


    public class CastGridPresenter extends VerticalGridPresenter {

        public VerticalGridView gridView;
        @Override
        protected void initializeGridViewHolder(VerticalGridPresenter.ViewHolder vh) {
            super.initializeGridViewHolder(vh);
            gridView = vh.getGridView();

            int paddingBottom = gridView.getPaddingBottom();
            int paddingRight = gridView.getPaddingRight();
            int paddingLeft = gridView.getPaddingLeft();

            // Only the top padding changes, to 20 pixels; the left, right and bottom padding set
            // by the super call are kept.
            gridView.setPadding(paddingLeft, 20, paddingRight, paddingBottom);
        }

    }



    public void loadContent() {

        // clear empties the previous list object before it is replaced, so any adapter or caller
        // still holding that object sees it empty.
        cachedContent.clear();

        // The returned list becomes the shared static list that onCreate copies into the adapter.
        cachedContent = contentRepository.getContentByCast(actorName, 0, adultContent, orderMode, languageId, prefs.getInt("specialContent"));

    }

    /**
     * Casts the selected item but keeps no result, so selection changes nothing on screen.
     */
    private final class NoOpSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item instanceof ContentInfoDto) {
                ContentInfoDto ci = (ContentInfoDto) item;
            }
        }
    }

    /**
     * Static, so every instance of this fragment shares one list, and each call to loadContent
     * replaces it.
     */
    public static ArrayList<ContentInfoDto> cachedContent = new ArrayList<>();

    private final class ItemClickListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

            if (item instanceof ContentInfoDto) {
                ContentInfoDto m = (ContentInfoDto) item;
                Intent detailIntent = new Intent(getActivity(), BasicDetailActivity.class);
                // The item is stored under its simple class name, so BasicDetailActivity must read
                // it with that same key; putExtra accepts it only as a Parcelable or Serializable.
                detailIntent.putExtra(ContentInfoDto.class.getSimpleName(), m);
                if (viewHolder.view instanceof ContentCategoryCardView) {

                    // The poster view and CategoryDetailFragment.transitionName link the card to
                    // the matching view on the detail screen during the transition.
                    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(),
                            ((ContentCategoryCardView) viewHolder.view).getPosterIV(),
                            CategoryDetailFragment.transitionName).toBundle();
                    getActivity().startActivity(detailIntent, bundle);
                } else {
                    // Any other card view starts the detail screen without a shared-element
                    // animation.
                    startActivity(detailIntent);
                }

            }
        }
    }



}
