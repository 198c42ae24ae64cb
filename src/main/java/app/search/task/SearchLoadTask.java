package app.search.task;

import android.os.AsyncTask;

import b.l.f.V;
import b.l.f.b_2;
import b.l.f.fa;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.ui.search.SearchContentFragment;

import presenter.contentcategory.ContentCategoryCardPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchLoadTask extends AsyncTask <String, Void, fa>{

    private final String query;
    private final SearchContentFragment fragment;

    public SearchLoadTask(SearchContentFragment fragment) {
        super();
        this.query= SearchContentFragment.lastQuery;
        this.fragment=fragment;
    }

    @Override
    public void onPreExecute() {
        b_2 resultsAdapter=SearchContentFragment.getResultsAdapterFor(fragment);
        int resetSize=resultsAdapter.d.size();
        if (resetSize != 0) {
            resultsAdapter.d.clear();
            resultsAdapter.a(0, resetSize);
        }
    }

    @Override
    public fa doInBackground(String... strings) {
        List<ContentInfoDto> searchResults=new ArrayList<>();
        for (ContentInfoDto infoDto : SearchContentFragment.results) {
            if (infoDto.getName_en().toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH)) || infoDto.getName_es().toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH)) || infoDto.getCast().toLowerCase(Locale.ENGLISH).contains(query.toLowerCase(Locale.ENGLISH))) {
                searchResults.add(infoDto);
            }
        }
        b_2 adapter = new b_2(new ContentCategoryCardPresenter());
        int resultResize=searchResults.size();

        if (resultResize != 0) {
            adapter.d.addAll(0, searchResults);
            adapter.a.b(0, resultResize);
        }

        V res=new V(-1L,"Search Results");
        return new fa(res, adapter);
    }

    @Override
    public void onPostExecute(fa row) {
        b_2 adapter=SearchContentFragment.getResultsAdapterFor(fragment);
        adapter.a(adapter.d.size(), row);
    }
}
