/*
 * Runnable that, when run, starts a search in the given fragment through
 * SearchContentFragment.runSearch, so the search can be posted and run later.
 */
package app.search.task;

import com.prinolix.golbaltv.ui.search.SearchContentFragment;

public class SearchRefreshRunnable implements Runnable{
    private final SearchContentFragment fragment;

    public SearchRefreshRunnable(SearchContentFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        SearchContentFragment.runSearch(fragment);
    }
}
