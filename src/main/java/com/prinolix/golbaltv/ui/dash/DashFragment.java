/*
 * Builds the dashboard's browse rows from stored data and sends clicks on them to other screens.
 * onCreate first fills the lists through loadData, then turns each non-empty list into one row in
 * a fixed order: backgrounds, menu items, special genres, genres. The three content lists are
 * static, so all instances share them and each loadData replaces them; the menu list belongs to
 * the instance. Clicks go to ItemClickListener, which picks a target by the clicked item's class,
 * and selections go to DashItemSelectedListener.
 */
package com.prinolix.golbaltv.ui.dash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.TitleHelper;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.BackgroundDto;
import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.model.MenuItem;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.ui.adult.AdultDetailActivity;
import com.prinolix.golbaltv.ui.categorydetailhorizontal.GenereDetailHorizontalActivity;
import com.prinolix.golbaltv.ui.generedetail.GenereDetailActivity;
import com.prinolix.golbaltv.ui.generespecialdetail.GenereSpecialDetailActivity;
import com.prinolix.golbaltv.ui.settings.MainSettings;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.TinyDB;

import app.dash.listeners.DashItemSelectedListener;
import app.dash.listeners.DashTrailerListener;
import app.database.ContentDatabase;

import presenter.background.BackgroundCardPresenter;
import presenter.category.CategoryCardPresenter;
import presenter.genrespecial.GenereSpecialCardPresenter;
import presenter.menuitem.MenuItemCardPresenter;

import java.util.ArrayList;

public class DashFragment extends RowsSupportFragment {
    public static String logTag = "leanback.RowsSupportFragment";
    public static ArrayList<BackgroundDto> backgrounds = new ArrayList<>();
    public static ArrayList<GenereSpecialDto> specialGenres = new ArrayList<>();
    public static ArrayList<GeneresDto> genres = new ArrayList<>();
    public ArrayObjectAdapter rowAdapter;
    public ArrayList<String> streamUrls = new ArrayList<>();
    public TinyDB db;
    public ContentDatabase dataHelper;
    public DashActivity activity;
    public ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(logTag, "onCreate");
        super.onCreate(savedInstanceState);

        db = new TinyDB(getContext());
        dataHelper = new ContentDatabase(getContext());
        // Must run before the rows are built, because every row below is made from the lists it
        // fills. It reads resources through getActivity, so the fragment must already be attached.
        loadData();
        rowAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        // index counts only the rows actually added, so header ids stay consecutive. For example,
        // with no backgrounds the menu row gets id 0 and the special genres row gets id 1.
        int index = 0;

        BackgroundCardPresenter backgroundCardPresenter = new BackgroundCardPresenter();
        // An empty list adds no row at all, rather than an empty row.
        if (backgrounds.size() > 0){
            ArrayObjectAdapter backgroundAdapter = new ArrayObjectAdapter(backgroundCardPresenter);
            for (int i = 0; i < backgrounds.size(); i++) {
                backgroundAdapter.add(backgrounds.get(i));
            }
            HeaderItem headerItem = new HeaderItem(index, "");
            rowAdapter.add(new ListRow(headerItem, backgroundAdapter));
            index += 1;
        }

        MenuItemCardPresenter menuItemCardPresenter = new MenuItemCardPresenter();
        if (menuItems.size() > 0){
            ArrayObjectAdapter menuItemAdapter = new ArrayObjectAdapter(menuItemCardPresenter);
            for (int i = 0; i < menuItems.size(); i++) {
                menuItemAdapter.add(menuItems.get(i));
            }
            HeaderItem headerItem = new HeaderItem(index, "");
            rowAdapter.add(new ListRow(headerItem, menuItemAdapter));
            index += 1;
        }

        GenereSpecialCardPresenter genereSpecialPresenter = new GenereSpecialCardPresenter();
        if (specialGenres.size() > 0){
            ArrayObjectAdapter specialAdapter = new ArrayObjectAdapter(genereSpecialPresenter);
            for (int i = 0; i < specialGenres.size(); i++) {
                specialAdapter.add(specialGenres.get(i));
            }
            HeaderItem headerItem = new HeaderItem(index, "");
            rowAdapter.add(new ListRow(headerItem, specialAdapter));
            index += 1;
        }

        CategoryCardPresenter categoryPresenter = new CategoryCardPresenter();
        if (genres.size() > 0){
            ArrayObjectAdapter categoryAdapter = new ArrayObjectAdapter(categoryPresenter);
            for (int i = 0; i< genres.size(); i++) {
                categoryAdapter.add(genres.get(i));
            }
            HeaderItem headerItem = new HeaderItem(index, "");
            // Genres form the last row, so index is not advanced after it.
            rowAdapter.add(new ListRow(headerItem, categoryAdapter));
        }

        setAdapter(rowAdapter);
        setOnItemViewClickedListener(new ItemClickListener());
        setOnItemViewSelectedListener(new DashItemSelectedListener(this));
    }

    public void setBrowseHelper(TitleHelper helper) {
    }

    public void setActivity(DashActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the fragment's own list object rather than a copy, so changes made through the
     * result are seen by the fragment.
     */
    public static ArrayList<String> getStreamUrls(DashFragment fragment) {
        return fragment.streamUrls;
    }

    public void loadData(){
        // Clearing empties the old list objects in place before the fields are pointed at fresh
        // results, so any holder of the old lists sees them empty.
        backgrounds.clear();
        specialGenres.clear();
        genres.clear();

        // Backgrounds come from TinyDB under BackgroundList. Both genre lists come from
        // ContentDatabase, with the plain genres read with argument 0.
        backgrounds = db.getListBackgrounds("BackgroundList");
        specialGenres = dataHelper.getSpecialGenres();
        genres = dataHelper.getGenres(0);

        // The third MenuItem argument is the type that ItemClickListener switches on. Type 0 opens
        // the player, -1 opens settings and 7 opens the adult screen; 1, 2, 3, 5 and 6 open the
        // horizontal genre screen with that type.
        menuItems.add(new MenuItem(getActivity().getResources().getString(R.string.dashmovie),getActivity().getDrawable(R.drawable.movieimage),1));
        menuItems.add(new MenuItem(getActivity().getResources().getString(R.string.dashserie),getActivity().getDrawable(R.drawable.serieimage),2));
        menuItems.add(new MenuItem(getActivity().getResources().getString(R.string.dashcanales),getActivity().getDrawable(R.drawable.tvimage),0));
        menuItems.add(new MenuItem(getActivity().getResources().getString(R.string.dashdocumental),getActivity().getDrawable(R.drawable.documimage),3));
        menuItems.add(new MenuItem(getActivity().getResources().getString(R.string.dashondeman),getActivity().getDrawable(R.drawable.ppvimage),5));
        menuItems.add(new MenuItem(getActivity().getResources().getString(R.string.dashmusical),getActivity().getDrawable(R.drawable.musicalimage),6));
        // The type 7 entry is added only when AdultContentApp equals 1, and the settings entry is
        // always added last.
        if(db.getInt("AdultContentApp") == 1){
            menuItems.add(new MenuItem(getActivity().getResources().getString(R.string.dashadulto), getActivity().getDrawable(R.drawable.xxx), 7));
        }
        menuItems.add(new MenuItem(getActivity().getResources().getString(R.string.dashconfig), getActivity().getDrawable(R.drawable.categorybackground), -1));
    }

    /**
     * Each instanceof check is separate, so the branch taken depends only on the item's runtime
     * class. An item of none of these classes does nothing.
     */
    public final class ItemClickListener implements OnItemViewClickedListener {
        /**
         * Exposes the enclosing fragment to code that holds this listener, such as the
         * DashTrailerListener built below.
         */
        public DashFragment fragment = DashFragment.this;

        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item instanceof GeneresDto) {
                GeneresDto genresDto = (GeneresDto) item;
                Intent intent = null;
                intent = new Intent(getActivity(), GenereDetailActivity.class);
                // Genre screens receive the value of getName_en as DashCategory, while special
                // genres pass getName.
                intent.putExtra("DashCategory", genresDto.getName_en());
                DashFragment.this.startActivity(intent);
            }

            if (item instanceof GenereSpecialDto) {
                GenereSpecialDto specialdto = (GenereSpecialDto) item;
                Intent intent = null;
                intent = new Intent(getActivity(), GenereSpecialDetailActivity.class);
                intent.putExtra("DashCategory", specialdto.getName());
                DashFragment.this.startActivity(intent);
            }

            if (item instanceof MenuItem) {
                MenuItem menuItem = (MenuItem) item;
                Intent intent;
                if (menuItem.getType() == 0){
                    String urlchannel = "http://";
                    // Integer.toBinaryString(0) yields "0", so the player receives the extension
                    // "0" together with a fixed URI and a VIEW action.
                    String extension = Integer.toBinaryString(0);
                    intent = new Intent(getActivity(), NewPlayerTvActivity.class)
                            .setData(Uri.parse(urlchannel))
                            .putExtra("extension", extension)
                            .setAction("com.google.android.exoplayer.demo.action.VIEW");
                    DashFragment.this.startActivity(intent);
                }else if (menuItem.getType() == -1){
                    intent = new Intent(getActivity(), MainSettings.class);
                    DashFragment.this.startActivity(intent);
                }else if (menuItem.getType() == 7){
                    intent = new Intent(getActivity(), AdultDetailActivity.class);
                    DashFragment.this.startActivity(intent);
                } else {
                    // Any type other than 0, -1 or 7 lands here. TypeContent carries the type, and
                    // DashCategory is fixed at Action for every one of them.
                    intent = new Intent(getActivity(), GenereDetailHorizontalActivity.class);
                    intent.putExtra("TypeContent", menuItem.getType());
                    intent.putExtra("DashCategory", "Action");
                    DashFragment.this.startActivity(intent);
                }
            }

            if (item instanceof BackgroundDto){
                BackgroundDto senBackgroundDto = (BackgroundDto)item;
                // Clicking a background passes its video value to Extract on an Extractor. The
                // Extractor is built with a DashTrailerListener holding this click listener and
                // the item, and useDefaultLogin is applied before Extract runs.
                new Extractor(new DashTrailerListener(this,senBackgroundDto)).useDefaultLogin().Extract(senBackgroundDto.getVideo());
            }

        }
    }

}
