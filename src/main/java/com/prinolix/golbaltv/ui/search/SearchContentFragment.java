/*
 * Drives a leanback search screen where typed text is debounced through a Handler and each search
 * runs as a SearchLoadTask against resultsAdapter, which the leanback fragment shows as its result
 * rows. On creation it loads a content summary list into the static results in the background,
 * with filters read from TinyDB. Clicking a ContentInfoDto card opens a detail activity chosen by
 * content type. Voice results returned through onActivityResult become the query and are
 * submitted.
 */
package com.prinolix.golbaltv.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.presenter.ContentCategoryPresenter.ContentCategoryCardView;
import com.prinolix.golbaltv.presenter.ContentPresenter.ContentCardView;
import com.prinolix.golbaltv.ui.categorydetail.CategoryDetailFragment;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;
import com.prinolix.golbaltv.utils.TinyDB;

import app.database.ContentDatabase;
import app.search.task.SearchLoadTask;
import app.search.task.SearchRefreshRunnable;

import java.util.ArrayList;

public class SearchContentFragment extends SearchFragment implements SearchFragment.SearchResultProvider {

    public static final String TAG = SearchContentFragment.class.getSimpleName();

    /**
     * Bound to the looper of the thread that creates the fragment; reusing one Runnable instance
     * is what lets removeCallbacks cancel a pending search.
     */
    public final Handler searchHandler = new Handler();
    public final Runnable searchRunnable = new SearchRefreshRunnable(SearchContentFragment.this);
    public static String lastQuery;
    /**
     * Static, so it is shared by every instance; onCreate clears it and LoadResultsTask replaces
     * it.
     */
    public static ArrayList<ContentInfoDto> results = new ArrayList<>();
    public ArrayObjectAdapter resultsAdapter;

    public ContentDatabase contentRepository;
    public TinyDB tinyDb;
    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Typing waits 1000 ms, and each keystroke restarts the wait, so a search fires only after
        // a full second without changes.
        scheduleSearch(newQuery, 1000);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting skips the delay and searches at once.
        scheduleSearch(query, 0);
        return true;
    }


    public final void scheduleSearch(String query, long delayMillis) {
        // Always cancels the pending search first, so an empty or "nil" query still stops one that
        // was already scheduled.
        searchHandler.removeCallbacks(searchRunnable);

        // Empty text and the literal "nil" store nothing and queue nothing; e.g. typing "abc" then
        // clearing the box leaves lastQuery as "abc" with no search queued.
        if (!TextUtils.isEmpty(query) && !query.equals("nil")) {
            lastQuery = query;
            searchHandler.postDelayed(searchRunnable,delayMillis);
        }
    }

    /**
     * Leanback reads its rows from this adapter, which is only assigned in onCreate, so calls must
     * come after that.
     */
    @Override
    public ObjectAdapter getResultsAdapter() {
        Log.d(TAG, "getResultsAdapter");
        Log.d(TAG, resultsAdapter.toString());
        return resultsAdapter;
    }

    /**
     * True once resultsAdapter holds at least one row; SearchActivity uses this to choose between
     * a new search screen and voice input.
     */
    public boolean hasResults() {
        return resultsAdapter.size() > 0;
    }

    // Static access points for the search helper classes.
    public static void runSearch(SearchContentFragment fragment) {
        fragment.fetchResults();
    }

    public static ArrayObjectAdapter resultsAdapterOf(SearchContentFragment fragment) {
        return fragment.resultsAdapter;
    }

    @SuppressLint("StaticFieldLeak")
    public final void fetchResults() {
        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        new SearchLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.v(TAG, "onActivityResult requestCode=" + requestCode +
            " resultCode=" + resultCode +
            " data=" + data);
        // Only request code 0x10 with RESULT_OK is handled; setSearchQuery with true takes the
        // recognized text from the intent and submits it as a query.
        if (requestCode == 0x10 && resultCode == Activity.RESULT_OK) {
            setSearchQuery(data, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Empties the shared static list so entries from an earlier instance don't carry over into
        // this one.
        results.clear();
        contentRepository = new ContentDatabase(getActivity());
        tinyDb = new TinyDB(getActivity());

        tinyDb.getInt("PosterApp");
        tinyDb.getInt("TitleApp");
        tinyDb.getInt("SipApp");

        resultsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setSearchResultProvider(this);
        setOnItemViewClickedListener(new SearchContentFragment.ItemClickedListener());
        setOnItemViewSelectedListener(new SearchContentFragment.ItemSelectedListener());


        // With a callback set, the leanback fragment calls it instead of starting its own speech
        // recognizer; this one only logs.
        setSpeechRecognitionCallback(() -> Log.v("Errorrr", "recognizeSpeech"));

        new SearchContentFragment.LoadResultsTask().execute();
    }


    /**
     * Acts only on ContentInfoDto items; clicks on any other item type do nothing.
     */
    private final class ItemClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                      RowPresenter.ViewHolder rowViewHolder, Row row) {
            final ContentInfoDto targetContent;
            if (item instanceof ContentInfoDto) {
                targetContent = (ContentInfoDto) item;
                Intent intent;
                // Type 2 goes to MultipleDetailActivity; every other type goes to
                // BasicDetailActivity. The item travels as an extra keyed by its simple class
                // name, "ContentInfoDto".
                if(targetContent.getType() != 2) {
                     intent = new Intent(getActivity(), BasicDetailActivity.class);
                    intent.putExtra(ContentInfoDto.class.getSimpleName(),targetContent);

                    // Only ContentCategoryCardView exposes a poster, so only it gets a
                    // shared-element transition named CategoryDetailFragment.transitionName; other
                    // cards open without one.
                    if (itemViewHolder.view instanceof ContentCategoryCardView) {

                        ImageView imageView = ((ContentCategoryCardView) itemViewHolder.view).getPosterIV();
                        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                imageView, CategoryDetailFragment.transitionName)
                                .toBundle();
                        getActivity().startActivity(intent, bundle);
                    } else {
                        startActivity(intent);
                    }

                }
                else {
                     intent = new Intent(getActivity(), MultipleDetailActivity.class);
                    intent.putExtra(ContentInfoDto.class.getSimpleName(),targetContent);

                    if (itemViewHolder.view instanceof ContentCategoryCardView) {

                        ImageView imageView = ((ContentCategoryCardView) itemViewHolder.view).getPosterIV();
                        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                imageView, CategoryDetailFragment.transitionName)
                                .toBundle();
                        getActivity().startActivity(intent, bundle);
                    } else {
                        startActivity(intent);
                    }

                }

            }

        }
    }

    private final class ItemSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                      RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item instanceof ContentInfoDto) {
                ContentInfoDto chan = (ContentInfoDto) item;
            }
        }
    }

    private class LoadResultsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(Void... voids) {
            // Clearing before reassigning empties the previous list object too, for anyone still
            // holding that reference.
            SearchContentFragment.this.results.clear();
            int order= tinyDb.getInt("OrderM");
            int adultContent= tinyDb.getInt("AdultContentApp");
            int specialContentt= tinyDb.getInt("specialContent");

            // Runs on a worker thread; the three stored values fill the filter arguments next to
            // fixed zeros in the first and fourth positions.
            results =  contentRepository.getContentSummaries(0, adultContent, order, 0,specialContentt);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }

}
