/*
 * Shows a content row fragment under a horizontal genre menu. onCreate builds the menu from four
 * fixed entries followed by the fragment's genres. Clicking an entry passes its position and
 * English name to the fragment's refreshContent, then hides the menu. showInfo records the focused
 * item and row and schedules a delayed populate task. D-pad up on rows 0–6 brings the menu back,
 * and d-pad down hides it. focusedRow is the state shared by showInfo, onKeyDown and the up arrow.
 */
package com.prinolix.golbaltv.ui.categorydetailhorizontal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;
import helper.AppLog;
import app.database.DatabaseHelper;
import app.genre.detail.GenereDetailPopulateTask;
import app.genre.detail.VisibilityOnEndListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.utils.StoppableRunnable;
import com.prinolix.golbaltv.utils.TinyDB;

import java.util.ArrayList;

public class GenereDetailHorizontalActivity extends Activity {

    /**
     * Each instance has its own list, so a screen opened on top of this one leaves it as it is.
     * onCreate clears and refills it.
     */
    public ArrayList<GeneresDto> menuItems = new ArrayList<GeneresDto>();
    /**
     * Taken from the layout in onCreate. onClick calls through it, so it must be set before any
     * menu item is clicked.
     */
    public GenereDetailHorizontalFragment rowsFragment;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.posetr_header)
    public ImageView posetr_header;
    @BindView(R.id.year)
    public TextView year;
    @BindView(R.id.arrowUp)
    public ImageView arrowUp;

    @BindView(R.id.duration)
    public TextView duration;


    /**
     * Created during field initialisation, so it posts to the looper of the thread that builds the
     * activity. Its only use is the delayed infoRunnable.
     */
    public Handler handler = new Handler();

    @BindView(R.id.genere)
    public TextView genere;

    @BindView(R.id.InfoView)
    public LinearLayout infoView;
    @BindView(R.id.menu_scroll)
    public HorizontalScrollView menu_scroll;
    @BindView(R.id.newRecyGeneres)
    public TvRecyclerView newRecyGeneres;

    /**
     * Last row passed to showInfo. The threshold of 6 decides both whether the up arrow shows and
     * whether d-pad up reopens the menu.
     */
    public int focusedRow = 0;

    public GeneresAdapter genereAdapter;
    /**
     * Applied to all four sides of each item. With spacing s, neighbours end up 2s apart and the
     * outer items sit s from the edges.
     */
    public int itemSpace;
    public TinyDB prefs;
    @BindView(R.id.qualification)
    public TextView qualification;

    @BindView(R.id.moviewview)
    public ImageView moviewview;

    public ContentInfoDto contentInfo;

    public ArrayList<GeneresDto> fragmentGenres = new ArrayList<GeneresDto>();

    /**
     * Read from the "TypeContent" extra, defaulting to 0. The value 2 changes which strings label
     * the first two menu entries.
     */
    public int contentType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genere_detail_horizontal);

        // Must follow setContentView, because the bound views are looked up in the content view
        // just set.
        ButterKnife.bind(this);

        prefs = new TinyDB(this);

        DatabaseHelper helper = new DatabaseHelper(this);


        // The layout must contain a fragment of this type under this id. If none is found, the
        // null result makes the next call throw.
        rowsFragment = (GenereDetailHorizontalFragment) getFragmentManager()
                .findFragmentById(R.id.main_rows_fragment);

        rowsFragment.setActivity(this);


        // One span with horizontal orientation makes the grid a single scrolling row.
        int numberColumns = 1;
        GridLayoutManager recylerViewLayoutManager = new GridLayoutManager(GenereDetailHorizontalActivity.this,numberColumns);
        recylerViewLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recylerViewLayoutManager.requestLayout();
        newRecyGeneres.setLayoutManager(recylerViewLayoutManager);
        this.itemSpace= getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space16);
        newRecyGeneres.addItemDecoration(new SpaceItemDecoration(this.itemSpace));

        contentType = getIntent().getIntExtra("TypeContent", 0);

        // Both lists are this instance's own, so clearing them touches no other screen's lists.
        fragmentGenres.clear();
        menuItems.clear();

        // From here on, the field refers to the fragment's own list, not a copy.
        fragmentGenres = rowsFragment.genres;

        // The four fixed entries always come first, so the fragment genre at index k sits at
        // adapter position k+4. That position is what onClick hands to refreshContent.
        if(contentType != 2)
        menuItems.add(new GeneresDto(111,getResources().getString(R.string.Premieres),getResources().getString(R.string.Premieres),1,0));
        else
            menuItems.add(new GeneresDto(111,getResources().getString(R.string.Premieres),getResources().getString(R.string.JustAdded),1,0));

        if(contentType != 2)
        menuItems.add(new GeneresDto(111,getResources().getString(R.string.JustAdded),getResources().getString(R.string.JustAdded),1,0));
        else
            menuItems.add(new GeneresDto(111,getResources().getString(R.string.JustAddedCaps),getResources().getString(R.string.JustAddedCaps),1,0));
        menuItems.add(new GeneresDto(111,getResources().getString(R.string.Recentviews),getResources().getString(R.string.Recentviews),1,0));
        menuItems.add(new GeneresDto(111,getResources().getString(R.string.WatchLater),getResources().getString(R.string.WatchLater),1,0));

        // addAll copies the elements present now. Genres added to the fragment's list later do not
        // appear in the menu.
        menuItems.addAll(fragmentGenres);
        genereAdapter = new GeneresAdapter(menuItems,GenereDetailHorizontalActivity.this);
        newRecyGeneres.setAdapter(genereAdapter);

    }

    /**
     * Cancelling first and clearing the listener both matter. ViewPropertyAnimator keeps a
     * listener for later animations, so a fade-out's end listener would otherwise also fire on a
     * following fade-in. A fade-in sets the visibility at once and raises alpha to 1. Any other
     * value fades alpha to 0 and passes the target visibility to a VisibilityOnEndListener.
     */
    public  static void  fadeView(View view,int visibility) {
        view.animate().cancel();
        view.animate().setListener(null);
        if (visibility == View.VISIBLE) {
            view.animate().alpha(1).start();
            view.setVisibility(View.VISIBLE);
        } else {
            view.animate().setListener(new VisibilityOnEndListener(view, visibility)).alpha(0).start();
        }
    }


    /**
     * A single task instance, built with this activity, is reused by every showInfo call.
     */
    public StoppableRunnable infoRunnable = new GenereDetailPopulateTask(this);



    /**
     * Each call cancels any pending run and reposts the task 1000 ms later, so only the last of
     * several quick calls runs. For example, calls at 0 ms and 400 ms lead to one run at about
     * 1400 ms.
     */
    public void showInfo(ContentInfoDto item, int row) {

        this.contentInfo = item;


        this.focusedRow = row;

        fadeView(moviewview, View.GONE);
        // Rows 0–6 show the up arrow and row 7 onward hide it, matching the check in onKeyDown.
        if (row > 6) {

            fadeView(arrowUp, View.GONE);
        } else {

            fadeView(arrowUp, View.VISIBLE);
        }


        fadeView(infoView, View.GONE);

        // A failure while stopping is only logged, and the task is still reposted below.
        try {
            infoRunnable.stop();
            handler.removeCallbacks(infoRunnable);
        }catch (Exception e)
        {
            AppLog.error("Error ----> ",e,"Error");
        }
        handler.postDelayed(infoRunnable, 1000);
    }



    @SuppressLint("StaticFieldLeak")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {


            // A new adapter over the same menuItems rebinds position 0, which requests focus on
            // the first entry. The key is then consumed by returning true.
            if(focusedRow <= 6 ) {
                fadeView(arrowUp, View.GONE);
                fadeView(menu_scroll, View.VISIBLE);

                genereAdapter = new GeneresAdapter(menuItems,GenereDetailHorizontalActivity.this);
                newRecyGeneres.setAdapter(genereAdapter);



            }else {
                return super.onKeyDown(keyCode, event);
            }

            return true;
        }else
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

            // Hiding the menu does not consume the key; it still goes to the default handling
            // below.
            if(menu_scroll.getVisibility() == View.VISIBLE) {
                fadeView(menu_scroll,     View.INVISIBLE);
                fadeView(arrowUp, View.VISIBLE);
            }
        }


        return super.onKeyDown(keyCode, event);
    }


    /**
     * Keeps the list it is given rather than a copy, so it shows whatever menuItems holds when it
     * binds.
     */
    public class GeneresAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<GeneresAdapter.AlbumViewHolder> {

        public ArrayList<GeneresDto> genres;
        public Context context;


        public GeneresAdapter(ArrayList<GeneresDto> genres, Context context)
        {
            this.genres = genres;
            this.context=context;
        }


        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {



            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_generes, viewGroup, false);


            return new AlbumViewHolder(itemView);

        }


        @Override
        public void onBindViewHolder(AlbumViewHolder albumViewHolder, final int i)
        {

            // The preference is read on every bind. A value of 0 selects name_en, and any other
            // value selects name_es.
            if(prefs.getInt("LanguageApp")==0)
                albumViewHolder.txt_nombre.setText(genres.get(i).name_en);
            else
                albumViewHolder.txt_nombre.setText(genres.get(i).name_es);
                    // Kept so that onClick knows which entry was chosen.
                    albumViewHolder.genere = genres.get(i);

            // Position 0 asks for focus whenever it is bound, including each time a new adapter is
            // set.
            if (i == 0) albumViewHolder.root.requestFocus();
        }




        @Override
        public int getItemCount() {
            return genres.size();
        }

        public class AlbumViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.NameGenere)
            public TextView txt_nombre;

            public GeneresDto genere;


            @BindView(R.id.ViewSelect)
            public View viewSelect;

            public View root;

            public AlbumViewHolder(View itemView)
            {
                super(itemView);
                root =  itemView;
                // root is assigned first, then the bind call fills txt_nombre and viewSelect from
                // the item view.
                ButterKnife.bind(this,itemView);
                itemView.setOnClickListener(this);
                // fillAfter keeps the scaled size after each animation ends. The selection marker
                // fades in on focus and becomes invisible, keeping its space, when focus leaves.
                itemView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {

                        Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
                        v.startAnimation(scaleAnimation);
                        scaleAnimation.setFillAfter(true);
                        fadeView(viewSelect, View.VISIBLE);
                    } else {
                        Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv);
                        v.startAnimation(scaleAnimation);
                        scaleAnimation.setFillAfter(true);
                        fadeView(viewSelect, View.INVISIBLE);
                    }


                });

            }

            @Override
            public void onClick(View v) {




                // This is RecyclerView.NO_POSITION (-1) when the holder has no position, and that
                // value is passed on as is.
                int position=getAdapterPosition();
                // The English name is sent whatever the app language is.
                rowsFragment.refreshContent(position,genere.getName_en());

                fadeView(menu_scroll, View.INVISIBLE);
                fadeView(arrowUp, View.VISIBLE);


            }
        }
    }

    /**
     * Adds the same spacing on every side of every item, whatever its position.
     */
    private class SpaceItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

        public int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect
                , View view
                , androidx.recyclerview.widget.RecyclerView parent
                , androidx.recyclerview.widget.RecyclerView.State state) {
            outRect.bottom = spacing;
            outRect.top = spacing;
            outRect.left = spacing;
            outRect.right = spacing;


        }
    }

}
