/*
 * Filters the shared list of loaded content against the last search query and shows the matches as
 * one row in the fragment's results adapter. The constructor captures
 * SearchContentFragment.lastQuery. onPreExecute empties the results adapter on the UI thread.
 * doInBackground builds the filtered row off the UI thread, and onPostExecute adds that row back.
 * Each run therefore leaves exactly one results row.
 */
package app.search.task;

import android.os.AsyncTask;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.ui.search.SearchContentFragment;

import presenter.contentcategory.ContentCategoryCardPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchLoadTask extends AsyncTask <String, Void, ListRow>{

    private final String query;
    private final SearchContentFragment fragment;

    public SearchLoadTask(SearchContentFragment fragment) {
        super();
        // The query is read once here, so a later change to lastQuery does not affect a task that
        // already exists.
        this.query= SearchContentFragment.lastQuery;
        this.fragment=fragment;
    }

    @Override
    public void onPreExecute() {
        ArrayObjectAdapter resultsAdapter=SearchContentFragment.resultsAdapterOf(fragment);
        int resetSize=resultsAdapter.size();
        if (resetSize != 0) {
            resultsAdapter.clear();
        }
    }

    @Override
    public ListRow doInBackground(String... strings) {
        List<ContentInfoDto> searchResults=new ArrayList<>();
        for (ContentInfoDto infoDto : SearchContentFragment.results) {
            // A match is a case-insensitive substring hit on the English name, the Spanish name or
            // the cast; for example, query "Tom" matches cast "tom hanks". Locale.ENGLISH keeps
            // lowercasing the same whatever the device locale. An empty query matches every item.
            if (infoDto.getName_en().toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH)) || infoDto.getName_es().toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH)) || infoDto.getCast().toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH))) {
                searchResults.add(infoDto);
            }
        }
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new ContentCategoryCardPresenter());
        int resultResize=searchResults.size();

        if (resultResize != 0) {
            adapter.addAll(0, searchResults);
        }

        // The row is built even when nothing matched, so an empty "Search Results" row is still
        // shown.
        HeaderItem header=new HeaderItem(-1L,"Search Results");
        return new ListRow(header, adapter);
    }

    @Override
    public void onPostExecute(ListRow row) {
        ArrayObjectAdapter adapter=SearchContentFragment.resultsAdapterOf(fragment);
        adapter.add(row);
    }
}
