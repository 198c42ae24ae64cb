package com.prinolix.golbaltv.ui.dash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import b.l.a.T;
import b.l.f.Ga;
import b.l.f.V;
import b.l.f.fa;
import b.l.f.ja;
import b.l.f.lb;
import b.l.f.qa;
import b.l.f.za;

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

public class DashFragment extends T {
    public static String logTag = "leanback.RowsSupportFragment";
    /**
     * Static and shared by every instance. loadData clears the old lists and then replaces them
     * each time c runs.
     */
    public static ArrayList<BackgroundDto> backgrounds = new ArrayList<>();
    public static ArrayList<GenereSpecialDto> specialGenres = new ArrayList<>();
    public static ArrayList<GeneresDto> genres = new ArrayList<>();
    public b.l.f.b_2 rowAdapter;
    public ArrayList<String> ids = new ArrayList<>();
    public TinyDB db;
    public ContentDatabase dataHelper;
    public DashActivity activity;
    /**
     * Per instance and only ever appended to. Calling loadData twice on one instance would
     * duplicate every menu entry.
     */
    public ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

    @Override
    public void c(Bundle savedInstanceState) {
        Log.i(logTag, "onCreate");
        super.c(savedInstanceState);

        // db and dataHelper must be set before loadData, which reads from both.
        db = new TinyDB(k());
        dataHelper = new ContentDatabase(k());
        loadData();
        // Rows are added in a fixed order and only for non-empty lists. index numbers headers
        // consecutively among the rows actually added, so with no backgrounds the menu row gets
        // header 0 instead of 1.
        rowAdapter = new b.l.f.b_2(new ja());
        int index = 0;

        BackgroundCardPresenter backgroundCardPresenter = new BackgroundCardPresenter();
        if (backgrounds.size() > 0){
            b.l.f.b_2 backgroundAdapter = new b.l.f.b_2(backgroundCardPresenter);
            for (int i = 0; i < backgrounds.size(); i++) {
                backgroundAdapter.a(backgroundAdapter.d.size(), backgrounds.get(i));
            }
            V headerItem = new V(index, "");
            rowAdapter.a(rowAdapter.d.size(), new fa(headerItem, backgroundAdapter));
            index += 1;
        }

        MenuItemCardPresenter menuItemCardPresenter = new MenuItemCardPresenter();
        if (menuItems.size() > 0){
            b.l.f.b_2 menuItemAdapter = new b.l.f.b_2(menuItemCardPresenter);
            for (int i = 0; i < menuItems.size(); i++) {
                menuItemAdapter.a(menuItemAdapter.d.size(), menuItems.get(i));
            }
            V headerItem = new V(index, "");
            rowAdapter.a(rowAdapter.d.size(), new fa(headerItem, menuItemAdapter));
            index += 1;
        }

        GenereSpecialCardPresenter genereSpecialPresenter = new GenereSpecialCardPresenter();
        if (specialGenres.size() > 0){
            b.l.f.b_2 specialAdapter = new b.l.f.b_2(genereSpecialPresenter);
            for (int i = 0; i < specialGenres.size(); i++) {
                specialAdapter.a(specialAdapter.d.size(), specialGenres.get(i));
            }
            V headerItem = new V(index, "");
            rowAdapter.a(rowAdapter.d.size(), new fa(headerItem, specialAdapter));
            index += 1;
        }

        CategoryCardPresenter categoryPresenter = new CategoryCardPresenter();
        if (genres.size() > 0){
            b.l.f.b_2 categoryAdapter = new b.l.f.b_2(categoryPresenter);
            for (int i = 0; i< genres.size(); i++) {
                categoryAdapter.a(categoryAdapter.d.size(), genres.get(i));
            }
            // Last possible row, so index is not advanced.
            V headerItem = new V(index, "");
            rowAdapter.a(rowAdapter.d.size(), new fa(headerItem, categoryAdapter));
        }

        a(rowAdapter);
        a(new ItemClickListener());
        a(new DashItemSelectedListener(this));
    }

    public void setBrowseHelper(lb helper) {
    }

    public void setActivity(DashActivity activity) {
        this.activity = activity;
    }

    public static ArrayList<String> getIds(DashFragment dataLoader) {
        return dataLoader.ids;
    }

    /**
     * Clearing empties the previous static lists before the references are replaced, so anything
     * still holding an old list sees it empty.
     */
    public void loadData(){
        backgrounds.clear();
        specialGenres.clear();
        genres.clear();

        backgrounds = db.getListBackgrounds("BackgroundList");
        specialGenres = dataHelper.getSpecialGenres();
        genres = dataHelper.getGenres(0);

        // The third argument is the type code that ItemClickListener dispatches on: 0 opens the
        // channel player, -1 settings, 7 the adult section, and any other opens the horizontal
        // genre screen. The adult entry is added only when AdultContentApp is 1, and settings
        // always stays last.
        menuItems.add(new MenuItem(e().getResources().getString(R.string.dashmovie),e().getDrawable(R.drawable.movieimage),1));
        menuItems.add(new MenuItem(e().getResources().getString(R.string.dashserie),e().getDrawable(R.drawable.serieimage),2));
        menuItems.add(new MenuItem(e().getResources().getString(R.string.dashcanales),e().getDrawable(R.drawable.tvimage),0));
        menuItems.add(new MenuItem(e().getResources().getString(R.string.dashdocumental),e().getDrawable(R.drawable.documimage),3));
        menuItems.add(new MenuItem(e().getResources().getString(R.string.dashondeman),e().getDrawable(R.drawable.ppvimage),5));
        menuItems.add(new MenuItem(e().getResources().getString(R.string.dashmusical),e().getDrawable(R.drawable.musicalimage),6));
        if(db.getInt("AdultContentApp") == 1){
            menuItems.add(new MenuItem(e().getResources().getString(R.string.dashadulto), e().getDrawable(R.drawable.xxx), 7));
        }
        menuItems.add(new MenuItem(e().getResources().getString(R.string.dashconfig), e().getDrawable(R.drawable.categorybackground), -1));
    }

    public final class ItemClickListener implements qa {

        @Override
        public void a(za.a_2 itemViewHolder, Object item, Ga.b_2 rowViewHolder, Object row) {
            // The type checks are separate ifs with no else.
            if (item instanceof GeneresDto) {
                GeneresDto genresDto = (GeneresDto) item;
                Intent intent = null;
                intent = new Intent(e(), GenereDetailActivity.class);
                intent.putExtra("DashCategory", genresDto.getName_en());
                DashFragment.this.a(intent);
            }

            if (item instanceof GenereSpecialDto) {
                GenereSpecialDto specialdto = (GenereSpecialDto) item;
                Intent intent = null;
                intent = new Intent(e(), GenereSpecialDetailActivity.class);
                intent.putExtra("DashCategory", specialdto.getName());
                DashFragment.this.a(intent);
            }

            if (item instanceof MenuItem) {
                MenuItem menuItem = (MenuItem) item;
                Intent intent;
                if (menuItem.getType() == 0){
                    String urlchannel = "http://";
                    // toBinaryString(0) is "0", so the player always gets extension "0" and the
                    // bare scheme as its data.
                    String extension = Integer.toBinaryString(0);
                    intent = new Intent(e(), NewPlayerTvActivity.class)
                            .setData(Uri.parse(urlchannel))
                            .putExtra("extension", extension)
                            .setAction("com.google.android.exoplayer.demo.action.VIEW");
                    DashFragment.this.a(intent);
                }else if (menuItem.getType() == -1){
                    intent = new Intent(e(), MainSettings.class);
                    DashFragment.this.a(intent);
                }else if (menuItem.getType() == 7){
                    intent = new Intent(e(), AdultDetailActivity.class);
                    DashFragment.this.a(intent);
                } else {
                    intent = new Intent(e(), GenereDetailHorizontalActivity.class);
                    // Only TypeContent varies between these entries; DashCategory is always
                    // "Action".
                    intent.putExtra("TypeContent", menuItem.getType());
                    intent.putExtra("DashCategory", "Action");
                    DashFragment.this.a(intent);
                }
            }

            if (item instanceof BackgroundDto){
                BackgroundDto senBackgroundDto = (BackgroundDto)item;
                // A background card starts extraction from its video, and DashTrailerListener
                // receives the result together with the card.
                new Extractor(new DashTrailerListener(this,senBackgroundDto)).useDefaultLogin().Extract(senBackgroundDto.getVideo());
            }

        }
    }

}
