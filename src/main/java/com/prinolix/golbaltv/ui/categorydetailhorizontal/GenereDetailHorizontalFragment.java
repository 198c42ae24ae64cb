/*
 * Shows a six-column leanback grid of content cards read from a local ContentDatabase, filtered by
 * sort order, language, adult and special-content values stored in TinyDB preferences. onCreate
 * fills the grid with recent content. The owning activity later calls loadContent or
 * refreshContent with a source type that picks which list a background task rebuilds: 1 for
 * non-recent content or stored series ids, 2 for seen ids, 3 for favorite ids, and anything else
 * for a shuffled genre query. The task shows a spinner while it runs, then rebuilds the grid from
 * the list that matches the source type. Clicks open a detail screen chosen by the item's type,
 * and selections are reported to the activity through showInfo.
 */
package com.prinolix.golbaltv.ui.categorydetailhorizontal;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityOptionsCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

import app.database.ContentDatabase;
import androidx.leanback.app.VerticalGridFragment;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.presenter.ContentCategoryPresenter.ContentCategoryCardView;
import com.prinolix.golbaltv.presenter.ContentPresenter.ContentCardView;
import com.prinolix.golbaltv.ui.categorydetail.CategoryDetailFragment;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;
import com.prinolix.golbaltv.ui.generedetail.GenereDetailFragment;
import com.prinolix.golbaltv.utils.SpinnerFragment;
import com.prinolix.golbaltv.utils.TinyDB;
import presenter.contentcategory.ContentCategoryCardPresenter;

import java.util.ArrayList;
import java.util.Collections;

public class GenereDetailHorizontalFragment extends VerticalGridFragment {
    public static final String TAG = GenereDetailFragment.class.getSimpleName();

    public TinyDB prefs;
    public ArrayList<String> categoryIds= new ArrayList<String>();
    public ArrayList<String> genreIds= new ArrayList<String>();
    public ArrayList<String> seriesIds= new ArrayList<String>();

    /**
     * These result lists are static, so every instance of the fragment shares them and they
     * outlive a recreated fragment; each load clears or replaces only the list for its own source
     * type.
     */
    public static ArrayList<ContentInfoDto> shuffledContent = new ArrayList<ContentInfoDto>();
    public static ArrayList<ContentInfoDto> featuredContent= new ArrayList<ContentInfoDto>();
    public static ArrayList<ContentInfoDto> categoryContent=new ArrayList<ContentInfoDto>();
    public static ArrayList<ContentInfoDto> genreContent=new ArrayList<ContentInfoDto>();
    public static ArrayList<ContentInfoDto> topContent=new ArrayList<ContentInfoDto>();
    public static ArrayList<ContentInfoDto> idContent= new ArrayList<ContentInfoDto>();
    public static ArrayList<GeneresDto> genres= new ArrayList<GeneresDto>();
    /**
     * Read from the launching intent's "TypeContent" extra, defaulting to 0, and passed as the
     * type filter to every repository query.
     */
    public int contentType=0;

    public int sourceType;
    public String category;
    public ContentDatabase repository;
    public int languageId;
    public int adultContent;
    public int order=0;

    /**
     * Must be set through setActivity before any grid item is selected, because ItemSelectListener
     * calls showInfo on it without a null check.
     */
    public GenereDetailHorizontalActivity activity;

    /**
     * Replaced by a fresh adapter on every completed load, so index lookups in the listeners
     * always refer to the grid currently shown.
     */
    public ArrayObjectAdapter rowsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        prefs = new TinyDB(getActivity());
        repository = new ContentDatabase(getActivity());
        getActivity().getIntent().getStringExtra("DashCategory");
        // These preference values are read once here and reused as filters for every later query,
        // so preference changes made elsewhere apply only after the fragment is created again.
        order=prefs.getInt("OrderM");
        languageId=prefs.getInt("LanguageApp");
        adultContent =prefs.getInt("AdultContentApp");

        contentType=getActivity().getIntent().getIntExtra("TypeContent",0);
        seriesIds=prefs.getListString("idSeries");
        genres= repository.getGenres(languageId);
        // Runs after repository, contentType and the preference filters are set, because
        // getRecentContent uses all of them.
        reloadLists();

        VerticalGridPresenter verticalGridPresenter = new PaddedGridPresenter();
        verticalGridPresenter.setNumberOfColumns(6);
        setGridPresenter(verticalGridPresenter);
        rowsAdapter=new ArrayObjectAdapter(new ContentCategoryCardPresenter());
        if(topContent.size()>0) {
            for (int i = 0; i < topContent.size(); i++) {
                rowsAdapter.add(topContent.get(i));
            }
        }

        setAdapter(rowsAdapter);
        setOnItemViewClickedListener(new ItemClickListener());
        setOnItemViewSelectedListener(new ItemSelectListener());
    }
    public void loadContent(int sourceType, String category){
        this.sourceType=sourceType;
        this.category=category;
        // The query runs on a background thread; the grid is replaced only in onPostExecute, so
        // the old cards stay visible until it finishes.
        new GenereDetailHorizontalFragment.LoadContentTask().execute();
    }
    public void setActivity(GenereDetailHorizontalActivity activity) {
        this.activity=activity;
    }
    public void refreshContent(int sourceType, String category){
        loadContent(sourceType, category);
    }
    public void reloadLists(){
        featuredContent.clear();
        genreContent.clear();
        topContent.clear();
        categoryContent.clear();
        idContent.clear();
        // The clears before this line also empty the shared lists of the other source types;
        // topContent itself is replaced by the list the repository returns rather than refilled.
        topContent=repository.getRecentContent(contentType, adultContent,order,languageId, prefs.getInt("specialContent"));
    }

    /**
     * Keeps the grid's left, right and bottom padding but sets its top padding to a fixed 20
     * pixels.
     */
    public class PaddedGridPresenter extends VerticalGridPresenter {
        public VerticalGridView gridView;
        @Override
        public void initializeGridViewHolder(VerticalGridPresenter.ViewHolder vh) {
            super.initializeGridViewHolder(vh);
            gridView = vh.getGridView();
            int paddingBottom = gridView.getPaddingBottom();
            int paddingRight = gridView.getPaddingRight();
            int paddingLeft = gridView.getPaddingLeft();
            gridView.setPadding(paddingLeft, 20, paddingRight, paddingBottom);
        }
    }
    /**
     * Type 2 items open MultipleDetailActivity and all other types open BasicDetailActivity, each
     * given the item as an extra keyed by the ContentInfoDto class name.
     */
    private final class ItemClickListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item instanceof ContentInfoDto) {
                Intent intent;
                Bundle bundle;
                if(((ContentInfoDto) item).getType()!=2){
                    intent = new Intent(getActivity(), BasicDetailActivity.class);
                    intent.putExtra(ContentInfoDto.class.getSimpleName(), (ContentInfoDto) item);
                    // When the clicked view is a ContentCategoryCardView, its poster image becomes
                    // a shared-element transition named by CategoryDetailFragment.transitionName
                    // and the method returns early.
                    if (itemViewHolder.view instanceof ContentCategoryCardView) {
                        bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                GenereDetailHorizontalFragment.this.getActivity(),
                                ((ContentCategoryCardView) itemViewHolder.view).getPosterIV(),
                                CategoryDetailFragment.transitionName
                        ).toBundle();
                        GenereDetailHorizontalFragment.this.getActivity().startActivity(intent, bundle);
                        return;
                    }
                }else{
                    intent = new Intent(getActivity(), MultipleDetailActivity.class);
                    intent.putExtra(ContentInfoDto.class.getSimpleName(), (ContentInfoDto) item);
                    if (itemViewHolder.view instanceof ContentCategoryCardView) {
                        bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                GenereDetailHorizontalFragment.this.getActivity(),
                                ((ContentCategoryCardView) itemViewHolder.view).getPosterIV(),
                                CategoryDetailFragment.transitionName
                        ).toBundle();
                        GenereDetailHorizontalFragment.this.getActivity().startActivity(intent, bundle);
                        return;
                    }
                }
                // Reached only when the view is not a ContentCategoryCardView, so the detail
                // screen opens without a transition.
                GenereDetailHorizontalFragment.this.startActivity(intent);
            }
        }
    }
    private final class ItemSelectListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item instanceof ContentInfoDto) {
                // Debug text for the selection; it is built but not logged.
                new StringBuilder("onItemSelected: ").append(shuffledContent.indexOf(item))
                        .append(" row ").append(rowsAdapter.indexOf(item))
                        .append(" item").append(itemViewHolder.hashCode()).toString();
                // The position sent is the item's index in the current adapter, for example 0 for
                // the first card of the last completed load.
                activity.showInfo((ContentInfoDto) item, rowsAdapter.indexOf(item));
            }
        }
    }
    /**
     * Bracket each load with a spinner: onPreExecute adds it to R.id.main_rows_fragment, and
     * onPostExecute removes the same instance held in the spinner field.
     */
    public class LoadContentTask extends AsyncTask<Void, Void, Void> {

        public SpinnerFragment spinner;
        @Override
        public void onPreExecute() {
            spinner = new SpinnerFragment();
            GenereDetailHorizontalFragment.this.getFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_rows_fragment, spinner)
                    .commit();
        }

        @Override
        public Void doInBackground(Void... params) {

            if(sourceType==2){
                categoryContent.clear();
                // For content type 2 the seen ids are fetched under the key string "22"; every
                // other type uses its plain number.
                genreIds=repository.getSeenIds(contentType == 2 ? "22" : String.valueOf(contentType));
                // Ids for which findContent returns null are skipped, so the list may be shorter
                // than the id list and keeps the id order.
                for (int i=0;i<genreIds.size();i++){
                    if (repository.findContent(contentType, adultContent, order, languageId, genreIds.get(i), prefs.getInt("specialContent"))!=null) categoryContent.add(repository.findContent(contentType, adultContent, order, languageId, genreIds.get(i), prefs.getInt("specialContent")));
                }
            }else
                if(sourceType==3){
                    idContent.clear();
                    categoryIds=repository.getFavoriteIds(String.valueOf(contentType));
                    for (int i=0;i<categoryIds.size();i++){
                        if (repository.findContent(contentType, adultContent, order, languageId, categoryIds.get(i), prefs.getInt("specialContent"))!=null) idContent.add(repository.findContent(contentType, adultContent, order, languageId, categoryIds.get(i), prefs.getInt("specialContent")));
                    }
                }else
                if(sourceType==1){
                    // For series (type 2) the list is built from the ids saved under "idSeries" in
                    // onCreate; other types use one non-recent query.
                    if(contentType==2){
                        genreContent.clear();
                        for (int i=0;i<seriesIds.size();i++){
                            if (repository.findContent(contentType, adultContent, order, languageId, seriesIds.get(i), prefs.getInt("specialContent"))!=null) genreContent.add(repository.findContent(contentType, adultContent, order, languageId, seriesIds.get(i), prefs.getInt("specialContent")));
                        }
                    }else
                    genreContent=repository.getNonRecentContent(contentType, adultContent, order, languageId, prefs.getInt("specialContent"));
                }
                else{
                    shuffledContent.clear();
                    shuffledContent= repository.getContentByGenre(category, contentType, adultContent, order, languageId, prefs.getInt("specialContent"));
                    // The shuffle happens off the main thread, so each load of the same genre can
                    // give a different card order.
                    Collections.shuffle(shuffledContent);
                }
            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            // A new presenter and adapter are built on each load instead of clearing the old
            // adapter, and setAdapter swaps the whole grid at once.
            VerticalGridPresenter verticalGridPresenter = new GenereDetailHorizontalFragment.PaddedGridPresenter();
            verticalGridPresenter.setNumberOfColumns(6);
            setGridPresenter(verticalGridPresenter);
            rowsAdapter=new ArrayObjectAdapter(new ContentCategoryCardPresenter());
            // Source type 0 shows topContent as loaded by reloadLists in onCreate; this task does
            // not refresh that list.
            if(sourceType==0){
                if(topContent.size()>0) {
                    for (int i = 0; i < topContent.size(); i++) {
                        rowsAdapter.add(topContent.get(i));
                    }
                }
            }
                else
            if(sourceType==1){
                if(genreContent.size()>0) {
                    for (int i = 0; i < genreContent.size(); i++) {
                        rowsAdapter.add(genreContent.get(i));
                    }
                }

            }
            else if(sourceType==2){
                if(categoryContent.size()>0) {
                    for (int i = 0; i < categoryContent.size(); i++) {
                        rowsAdapter.add(categoryContent.get(i));
                    }
                }

            }else if(sourceType==3){
                if(idContent.size()>0) {
                    for (int i = 0; i < idContent.size(); i++) {
                        rowsAdapter.add(idContent.get(i));
                    }
                }

            }
            else {
                if(shuffledContent.size()>0) {
                    // Items are added from last to first, so a shuffled list [a, b, c] is shown as
                    // c, b, a.
                    for (int i = shuffledContent.size() - 1; i >= 0; i--) {
                        rowsAdapter.add(shuffledContent.get(i));
                    }
                }

            }
            setAdapter(rowsAdapter);
            // Removing the spinner last keeps it over the grid until the new adapter is in place.
            GenereDetailHorizontalFragment.this.getFragmentManager()
                    .beginTransaction()
                    .remove(spinner)
                    .commit();
        }
    }

}
