/*
 * Shows a Leanback browse screen of content rows for one content type, taken from the
 * "TypeContent" intent extra. onCreate reads language, adult-content and sort settings from
 * TinyDB, loads genre lists from ContentDatabase, sets branding and listeners, and then starts
 * LoadDataTask. The task fills the static content lists on a worker thread. Its onPostExecute
 * removes the spinner and calls buildRows, which turns those lists into headed rows: recent views,
 * watch later, premieres, just added, collections, then one row for each genre that has matching
 * content. Clicks open a detail screen chosen by the item's type. Picking a sort order in the
 * dialog saves it and reloads.
 */
package com.prinolix.golbaltv.ui.categorydetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.app.ActivityOptionsCompat;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.presenter.ContentPresenter.ContentCardView;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;
import com.prinolix.golbaltv.ui.generespecialdetail.GenereSpecialDetailActivity;
import com.prinolix.golbaltv.utils.SpinnerFragment;
import com.prinolix.golbaltv.utils.TinyDB;

import app.database.ContentDatabase;
import presenter.content.ContentCardPresenter;
import presenter.genrespecial.GenereSpecialCardPresenter;
import app.category.ui.SearchClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryDetailFragment extends BrowseFragment {

    public static String logTag = "leanback.BrowseFragment";
    /**
     * Replaced on each load by the favorite ids for the current content type; at most the first 50
     * are looked up.
     */
    public ArrayList<String> watchLaterIds = new ArrayList<>();
    /**
     * Replaced on each load by the seen ids; like watchLaterIds, at most the first 50 are looked
     * up.
     */
    public ArrayList<String> recentIds = new ArrayList<>();
    /**
     * Read once in onCreate from the "idSeries" preference; used only to fill the just-added row
     * when contentType is 2.
     */
    public ArrayList<String> seriesIds = new ArrayList<>();
    /**
     * These lists are static, so every instance of this fragment shares them. Each load assigns
     * new list objects to contents, premieres, specialCollections and, outside type 2, justAdded.
     * watchLater and recentViews are cleared and refilled in place.
     */
    public static ArrayList<GeneresDto> genres = new ArrayList<>();
    public static ArrayList<GeneresDto> specialGenres = new ArrayList<>();
    public static ArrayList<ContentInfoDto> contents = new ArrayList<>();
    public static ArrayList<ContentInfoDto> recentViews = new ArrayList<>();
    public static ArrayList<ContentInfoDto> justAdded = new ArrayList<>();
    public static ArrayList<ContentInfoDto> premieres = new ArrayList<>();
    public static ArrayList<ContentInfoDto> watchLater = new ArrayList<>();
    public static ArrayList<GenereSpecialDto> specialCollections = new ArrayList<>();
    /**
     * Holds the five sort labels in dialog order; orderMode is the index of the checked label.
     */
    public static String[] orderOptions;
    public ContentDatabase contentDb;
    /**
     * A value of 0 selects the name_en columns for sorting and headers; any other value selects
     * name_es.
     */
    public int language;
    public int adultContent;
    /**
     * Passed to every content query in LoadDataTask and persisted under "OrderM".
     */
    public int orderMode = 0;
    /**
     * Defaults to 0 when the extra is absent. Types 1 and 2 add the collections row. Type 2 also
     * changes the just-added source and the seen-id key.
     */
    public int contentType = 0;
    /**
     * Reset before each genre's scan in buildRows; true once any content matched that genre.
     */
    public boolean hasMatch = false;
    public TinyDB prefs;
    /**
     * Rebuilt from scratch on every buildRows call, so each load replaces all rows.
     */
    public ArrayObjectAdapter rowAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(logTag, "onCreate");
        super.onCreate(savedInstanceState);

        contentDb = new ContentDatabase(getActivity());
        prefs = new TinyDB(getActivity());

        Intent intent = getActivity().getIntent();
        contentType = intent.getIntExtra("TypeContent", 0);

        language = prefs.getInt("LanguageApp");
        adultContent = prefs.getInt("AdultContentApp");


        seriesIds = prefs.getListString("idSeries");
        genres = contentDb.getGenres(language);

        if(prefs.getInt("specialContent") == 1){
            // Load the special genres page by page, 1000 rows at a time
            contentDb.query = "";
            ArrayList<GeneresDto> list = new ArrayList<>();
            // The do-while always runs at least once, even when total is 0. With total 2500, it
            // reads at offsets 0, 1000 and 2000, then stops because 3000 is not below 2500.
            int total = Integer.parseInt(contentDb.getGenresCount());
            // The sort column follows the display language, so special genres are listed
            // alphabetically in the shown name.
            if (language == 0) {
                contentDb.query = contentDb.query + " WHERE special = 1 ORDER BY name_en ASC LIMIT ";
            } else {
                contentDb.query = contentDb.query + " WHERE special = 1 ORDER BY name_es ASC LIMIT ";
            }
            int offset = 0;
            do {
                // In SQLite, "LIMIT offset, 1000" skips offset rows and then returns up to 1000.
                contentDb.cursor = contentDb.runQuery("Select * from GENERES" + contentDb.query + offset + ", 1000");
                // The cursor is moved to the first row before reading; an empty page skips the
                // read loop but is still closed.
                contentDb.cursor.moveToFirst();
                if (contentDb.cursor.getCount() > 0) {
                    while (!contentDb.cursor.isAfterLast()) {
                        list.add(new GeneresDto(
                                contentDb.cursor.getInt(contentDb.cursor.getColumnIndex("id")),
                                contentDb.cursor.getString(contentDb.cursor.getColumnIndex("name_en")),
                                contentDb.cursor.getString(contentDb.cursor.getColumnIndex("name_es")),
                                contentDb.cursor.getInt(contentDb.cursor.getColumnIndex("status")),
                                contentDb.cursor.getInt(contentDb.cursor.getColumnIndex("special"))));
                        contentDb.cursor.moveToNext();
                    }
                }
                contentDb.cursor.close();
                offset += 1000;
            } while (offset < total);
            // Assigned only when the flag is 1; otherwise specialGenres keeps whatever the static
            // field already held.
            specialGenres = list;
        }

        // The entries must stay in this order, because the saved orderMode index selects the
        // checked entry by position.
        this.orderOptions = new String[5];
        this.orderOptions[0] = getResources().getString(R.string.AZ);
        this.orderOptions[1] = getResources().getString(R.string.ZA);
        this.orderOptions[2] = getResources().getString(R.string.YearASC);
        this.orderOptions[3] = getResources().getString(R.string.YearDESC);
        this.orderOptions[4] = getResources().getString(R.string.JustAdded);

        // This is the index saved by showOrderDialog, so the last chosen order is restored.
        orderMode = prefs.getInt("OrderM");

        setBadgeDrawable(getActivity().getResources().getDrawable(R.drawable.logo));
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getActivity().getTheme();
        // With resolveRefs set to true, a theme reference is followed to its final value;
        // typedValue.data then holds the colour.
        theme.resolveAttribute(R.attr.primaryColor, typedValue, true);
        int color = typedValue.data;

        // A fresh TypedValue is used so that nothing from the first lookup carries over into the
        // second.
        typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.searchOpaque, typedValue, true);
        int opaqueColor = typedValue.data;

        setBrandColor(color);
        setSearchAffordanceColor(opaqueColor);

        // Rows are built only after the background load finishes, not here. The rows fragment
        // takes the click listener only before its views exist, so listeners are set now.
        addListeners();
        // Runs asynchronously; the rows appear only when the task's onPostExecute calls buildRows.
        loadData();
    }

    public final void buildRows() {

        rowAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        // Used as the header id and incremented only when a row is added, so ids run 0, 1, 2 over
        // the rows actually shown.
        int i = 0;
        ContentCardPresenter cardPresenter = new ContentCardPresenter();

        // Each fixed row is added only when its list is non-empty, always in this order: recent,
        // watch later, premieres, just added.
        if (recentViews.size() > 0) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
            for (int j = 0; j < recentViews.size(); j++) {
                listRowAdapter.add(j, recentViews.get(j));
            }
            String header = getResources().getString(R.string.Recentviews);
            rowAdapter.add(new ListRow(new HeaderItem(i++, header), listRowAdapter));

        }

        if (watchLater.size() > 0) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
            for (int j = 0; j < watchLater.size(); j++) {
                listRowAdapter.add(j, watchLater.get(j));
            }
            String header = getResources().getString(R.string.WatchLater);
            rowAdapter.add(new ListRow(new HeaderItem(i++, header), listRowAdapter));
        }

        if (premieres.size() > 0) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
            for (int j = 0; j < premieres.size(); j++) {
                listRowAdapter.add(j, premieres.get(j));
            }
            String header = getResources().getString(R.string.Premieres);
            rowAdapter.add(new ListRow(new HeaderItem(i++, header), listRowAdapter));
        }

        if (justAdded.size() > 0) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
            for (int j = 0; j < justAdded.size(); j++) {
                listRowAdapter.add(j, justAdded.get(j));
            }

            String header = getResources().getString(R.string.JustAdded);
            // Series (type 2) use a different header string for the same row.
            if (contentType == 2) header = getResources().getString(R.string.JustAddedCaps);
            rowAdapter.add(new ListRow(new HeaderItem(i++, header), listRowAdapter));
        }

        // Collection cards use their own presenter, so their row gets a separate adapter type from
        // the content cards.
        if (contentType == 1 || contentType == 2) {

            GenereSpecialCardPresenter cardPresenter2 = new GenereSpecialCardPresenter();

            if (specialCollections.size() > 0) {
                ArrayObjectAdapter listRowAdapter2 = new ArrayObjectAdapter(cardPresenter2);
                for (int j = 0; j < specialCollections.size(); j++) {
                    listRowAdapter2.add(j, specialCollections.get(j));
                }
                String header = getResources().getString(R.string.collections);
                rowAdapter.add(new ListRow(new HeaderItem(i++, header), listRowAdapter2));
            }
        }


        // Every genre is tested against every content item. add(0, ...) inserts at the front, so a
        // row lists its matches in reverse of the contents order. An item whose genre text names
        // two genres, such as "Action, Drama", appears in both rows. Genres with no match get no
        // row.
        for (int k = 0; k < genres.size(); k++) {
            hasMatch = false;
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
            for (int j = 0; j < contents.size(); j++) {
                if (matchesGenre(k, j)) {
                    listRowAdapter.add(0, contents.get(j));
                    hasMatch = true;
                }
            }

            if (hasMatch) {
                String header = genreName(k);
                rowAdapter.add(new ListRow(new HeaderItem(i++, header), listRowAdapter));
            }
        }

        // Special-genre rows come after all regular genre rows and use the same matching rule
        // against the same contents.
        if(prefs.getInt("specialContent") == 1) {
            for (int k = 0; k < specialGenres.size(); k++) {
                hasMatch = false;
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
                for (int j = 0; j < contents.size(); j++) {
                    if (matchesSpecialGenre(k, j)) {
                        listRowAdapter.add(0, contents.get(j));
                        hasMatch = true;
                    }
                }

                if (hasMatch) {
                    String header = specialGenreName(k);
                    rowAdapter.add(new ListRow(new HeaderItem(i++, header), listRowAdapter));
                }
            }
        }
        setAdapter(rowAdapter);
    }

    public final void addListeners() {
        // The rows fragment accepts the click listener only before its views exist, which is why
        // onCreate calls this before any data loads.
        setOnItemViewClickedListener(new ItemActionHandler());
        setOnItemViewSelectedListener(new NoOpItemListener());
        setOnSearchClickedListener(new SearchClickListener(this));
    }

    /**
     * Opens a single-choice list with the current orderMode checked. Tapping an entry saves its
     * index, closes the dialog and starts a full reload with the new order.
     */
    public void showOrderDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.Channel3))
                .setSingleChoiceItems(orderOptions, orderMode, (dialog, which) -> {
                    // The 'which' argument contains the index position
                    // of the selected item
                    orderMode = which;
                    prefs.putInt("OrderM", orderMode);
                    dialog.dismiss();
                    loadData();
                });
        builder.create();
        builder.show();

    }

    /**
     * Case-insensitive substring test of the item's genre text against both names of genre k.
     * Because it checks substrings rather than whole words, a genre name found inside a longer
     * word also counts as a match.
     */
    public boolean matchesGenre(int k, int j) {
        String contentGenres = contents.get(j).getGenere().toLowerCase();
        String genreES = genres.get(k).getName_es().toLowerCase();
        String genreEN = genres.get(k).getName_en().toLowerCase();

        return (contentGenres.contains(genreES) || contentGenres.contains(genreEN));
    }

    public boolean matchesSpecialGenre(int k, int j) {
        String contentGenres = contents.get(j).getGenere().toLowerCase();
        String genreES = specialGenres.get(k).getName_es().toLowerCase();
        String genreEN = specialGenres.get(k).getName_en().toLowerCase();

        return (contentGenres.contains(genreES) || contentGenres.contains(genreEN));
    }

    /**
     * Returns name_en when language is 0, otherwise name_es; this matches the column used to sort
     * special genres.
     */
    public String genreName(int i) {
        if (language == 0) {
            return genres.get(i).getName_en();
        } else {
            return genres.get(i).getName_es();
        }
    }

    public String specialGenreName(int i) {
        if (language == 0) {
            return specialGenres.get(i).getName_en();
        } else {
            return specialGenres.get(i).getName_es();
        }
    }

    /**
     * Selection changes have no effect on this screen.
     */
    private final class NoOpItemListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
        }
    }

    /**
     * Dispatches on the runtime type of the clicked item: String actions, content cards and
     * collection cards. Other types are ignored.
     */
    private final class ItemActionHandler implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {

            // Action strings are compared with resource strings in the current locale; strings
            // that match none of them do nothing.
            if (item instanceof String) {
                // Item clicked is an action
                String action = (String) item;
                if (action.equals(getResources().getString(R.string.dashupdate))) {
                    loadData();
                } else if (action.equals(getResources().getString(R.string.dashcerrar))) {
                    getActivity().finish();
                } else if (action.equals(getResources().getString(R.string.Order))) {
                    showOrderDialog();
                }
            }

            if (item instanceof ContentInfoDto){
                ContentInfoDto contentInfoDto = (ContentInfoDto) item;
                Intent intent;

                // Content of type 2 opens MultipleDetailActivity; every other type opens
                // BasicDetailActivity. Both receive the item under the key given by
                // ContentInfoDto's simple class name.
                if (contentInfoDto.getType() != 2) {
                    intent = new Intent(getActivity(), BasicDetailActivity.class);

                    intent.putExtra(ContentInfoDto.class.getSimpleName(), contentInfoDto);
                    // A shared-element transition needs the poster view, so plain startActivity is
                    // used when the card is not a ContentCardView.
                    if (!(itemViewHolder.view instanceof ContentCardView)) {
                        startActivity(intent);

                    } else {
                        ContentCardView contentCardView = (ContentCardView) itemViewHolder.view;
                        // The poster is shared under transitionName, so the target screen can
                        // animate it only if its own view uses the same name.
                        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                getActivity(),
                                contentCardView.getPosterIV(),
                                transitionName).toBundle();
                        getActivity().startActivity(intent, bundle);

                    }

                } else {
                    intent = new Intent(getActivity(), MultipleDetailActivity.class);

                    intent.putExtra(ContentInfoDto.class.getSimpleName(), contentInfoDto);
                    if (!(itemViewHolder.view instanceof ContentCardView)) {
                        startActivity(intent);

                    } else {
                        ContentCardView contentCardView = (ContentCardView) itemViewHolder.view;
                        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                getActivity(),
                                contentCardView.getPosterIV(),
                                transitionName).toBundle();
                        getActivity().startActivity(intent, bundle);

                    }
                }
            }

            // Collections are identified to the next screen by name alone, under the
            // "DashCategory" extra.
            if (item instanceof GenereSpecialDto){
                GenereSpecialDto contentInfoDto = (GenereSpecialDto) item;
                Intent intent;

                    intent = new Intent(getActivity(), GenereSpecialDetailActivity.class);
                    intent.putExtra("DashCategory",contentInfoDto.getName());
                    startActivity(intent);

            }
        }
    }

    public final void loadData() {
        // An AsyncTask instance can run only once, so each load creates a new task.
        new LoadDataTask().execute();
    }

    /**
     * onPreExecute runs on the main thread and adds the spinner. doInBackground does the database
     * work on a worker thread. onPostExecute is back on the main thread and builds the rows.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {

        public SpinnerFragment spinner;

        @Override
        public Void doInBackground(Void... params) {

            // Clears the previous results so that lists filled by add(), such as watchLater and
            // recentViews, do not keep entries from the last load.
            contents.clear();
            justAdded.clear();
            premieres.clear();
            recentViews.clear();
            watchLater.clear();

            specialCollections.clear();
            specialCollections = contentDb.getSpecialGenres();

            contents = contentDb.getContentListByType(contentType, adultContent, orderMode, language,
                    prefs.getInt("specialContent"));
            // The shuffle changes the order of cards within the genre rows on each load, whatever
            // orderMode was used in the query.
            Collections.shuffle(contents);
            premieres = contentDb.getLatestContent(contentType, adultContent, orderMode, language,
                    prefs.getInt("specialContent"));

            // For series, the just-added row is built from the saved idSeries ids in their stored
            // order; ids that findContentOnce cannot resolve are skipped.
            if (contentType == 2){
                for(int i = 0 ; i<  seriesIds.size();i++){
                    ContentInfoDto contentToAdd = contentDb.findContentOnce(contentType, adultContent, orderMode, language,
                            seriesIds.get(i),
                            prefs.getInt("specialContent"));

                    if(contentToAdd != null) {
                        justAdded.add(contentToAdd);
                    }
                }

            }else {
                justAdded = contentDb.getNonRecentContent(contentType, adultContent, orderMode, language,
                        prefs.getInt("specialContent"));
            }

            watchLaterIds = contentDb.getFavoriteIds(String.valueOf(contentType));
            // Caps the lookups at 50. With 80 ids, only the first 50 are looked up; with 12 ids,
            // all 12 are. Ids that resolve to null are dropped, so the row can hold fewer cards.
            int watchLsize = 50;
            if (watchLaterIds.size() > 50) {
                watchLsize = 50;
            } else {
                watchLsize = watchLaterIds.size();
            }

            for (int j = 0; j < watchLsize; j++) {

                ContentInfoDto contentToAdd = contentDb.findContentOnce(contentType, adultContent, orderMode, language,
                        watchLaterIds.get(j),
                        prefs.getInt("specialContent"));

                if(contentToAdd != null) {
                    watchLater.add(contentToAdd);
                }


            }

            if (contentType == 2){
                // Series read their seen ids under the key "22" rather than their own content
                // type.
                recentIds = contentDb.getSeenIds(String.valueOf(22));
            }else {
                recentIds = contentDb.getSeenIds(String.valueOf(contentType));
            }

            // The same 50-lookup cap as watch later applies to recent views.
            int recentSize = 50;
                if (recentIds.size() > 50) {
                    recentSize = 50;
                } else {
                    recentSize = recentIds.size();
                }

            for (int j = 0; j < recentSize; j++) {


                ContentInfoDto contentToAddR = contentDb.findContentOnce(contentType, adultContent, orderMode, language,
                        recentIds.get(j),
                        prefs.getInt("specialContent"));

                if(contentToAddR != null) {
                    recentViews.add(contentToAddR);
                }
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            spinner = new SpinnerFragment();
            // The spinner is placed into the main_browse_fragment container while the task runs.
            getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, spinner).commit();
        }

        @Override
        public void onPostExecute(Void result) {

            // Any exception while removing the spinner or building rows is only logged. In that
            // case the rows from this load are not set.
            try {
                // The spinner is removed before the rows are built; both steps share one catch
                // block.
                getFragmentManager().beginTransaction().remove(spinner).commit();
                buildRows();


            }catch (Exception e){
                Log.i("Error","Spiner");
            }
        }
    }

    /**
     * Static and public, so every card click uses the same shared-element name for the poster.
     */
    public static String transitionName = "poster_transition";
}
