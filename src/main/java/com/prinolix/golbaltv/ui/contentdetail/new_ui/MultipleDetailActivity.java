/*
 * Builds the detail screen for a title with episodes on a remote-driven TV layout. onCreate
 * applies the saved theme, reads the chosen item from the launching Intent, loads its full record
 * from the local content database, then calls setupApis to build two Retrofit clients and
 * bindContent to fill the header and start the trailer, cast and server detail requests. Each
 * request's callback object is given this activity, so the public fields and methods here are
 * shared with them. Back and Next page through seasons with wrap-around, each calling loadSeason
 * to rebuild the episode row, whose ChapterAdapter starts PlayerActivity when an episode is
 * clicked.
 */
package com.prinolix.golbaltv.ui.contentdetail.new_ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

import app.database.ContentDatabase;
import app.ui.adapter.CastAdapter;
import app.ui.adapter.TrailerAdapter;
import app.trailer.MultipleCastCallback;
import app.trailer.MultipleDialogCancelListener;
import app.trailer.MultipleEpisodesCallback;
import app.trailer.MultipleMediaCallback;
import app.trailer.MultipleReportClickListener;
import app.trailer.MultipleTrailerListener;
import app.trailer.MultipleTrailersCallback;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.CastDto;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.ContentMediaInfoDto;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.model.TrailersDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.TinyDB;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements TrailerAdapter.TrailerClickListener, so a selected trailer arrives in
 * onTrailerSelected.
 */
public class MultipleDetailActivity extends Activity implements TrailerAdapter.TrailerClickListener {

    /**
     * Static so ChapterAdapter can use it as the error image for episode stills; loadSeason copies
     * the current poster into it before each season is built.
     */
    public static Drawable posterDrawable;

    public TinyDB prefs;
    public ContentDatabase favoritesHelper;
    public CastAdapter castAdapter;
    public AccountManager accountManager;
    public Account account;

    public String deviceToken;
    //Views
    public ImageView poster_iv;
    public RelativeLayout watchLaterBtn ;
    public TextView  txtFavorite,title,genere,synopsis,year,qualification, SelectSeason,
            titleChapter,yearChapter,qualificationChapter,synopsisChapter;
    public RecyclerView rcaps;
    public TvRecyclerView cast,trailer,sagas ;
    public RelativeLayout PersistentCast,PersistentTrailers,PersistentSaga;
    public View ChapterInfo,infoData,viewCast,viewTrailers,viewSaga;
    public LinearLayout ContentHeader;
    public RelativeLayout reportBtn;
    public ImageView posetr_header;
    public View LayoutReport;

    /**
     * Seasons are counted from 1; Back and Next keep this within 1..seasonCount.
     */
    public int currentSeason = 1;
    /**
     * Each flag mirrors whether its tab view has focus, set by the focus listeners in bindContent;
     * onKeyDown reads them to decide whether D-pad up returns to the info panel.
     */
    public boolean hasCastFocus = false,hasSagaFocus=false,hasTrailerFocus=false;

    public ArrayList<CastDto> castList = new ArrayList<>();
    public ArrayList<TrailersDto> trailerList = new ArrayList<>();

    public ArrayList<String> sagaNames = new ArrayList<>();

    /**
     * Full record found in the local database in onCreate; it drives nearly all bound text, images
     * and requests, while selectedContent is only the Intent copy used for the lookup and the
     * report dialog.
     */
    public ContentInfoDto contentDetail;
    public ContentInfoDto selectedContent;
    public RequestInputDto requestInput;

    //TrailerAdapter
    public TrailerAdapter trailerAdapter;

    //Retrofit
    public Retrofit serverRetrofit,tmdbRetrofit;
    public apiCalls tmdbApi,serverApi;

    /**
     * Static and shared by every instance; Back and Next only page when it is above 1.
     */
    public static int seasonCount;
    /**
     * Read by position in ChapterAdapter to match episode metadata with the row; when it is null
     * or too short, binding falls back to the background image and the info panel stays hidden.
     */
    public JSONArray episodesJson;
    /**
     * Static lists: allEpisodes holds every episode of the title, and seasonEpisodes holds the
     * slice for the current season, which loadSeason rebuilds in place and hands to
     * ChapterAdapter.
     */
    public static List<ContentMediaInfoDto> seasonEpisodes = new ArrayList<>();
    public static ArrayList<ContentMediaInfoDto> allEpisodes = new ArrayList<>();

    public ChapterAdapter chapterAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // applyThemeColor must run before setContentView so the chosen style applies when the
        // layout is inflated; it also creates prefs, which is read a few lines below, before
        // setupApis replaces it.
        super.onCreate(savedInstanceState);
        applyThemeColor();
        setContentView(R.layout.activity_multiple_detail);
        ButterKnife.bind(this);

        //Initializate Favorites DB
        favoritesHelper = new ContentDatabase(this);
        Intent intent = getIntent();
        // The extra's key is the class's simple name, so the launching screen must use the same
        // key or selectedContent is null and the next line throws.
        selectedContent = intent.getParcelableExtra(ContentInfoDto.class.getSimpleName());

        int TypeCaps = selectedContent.type;
        int languageApp = prefs.getInt("LanguageApp");

        int AdultCont = prefs.getInt("AdultContentApp");
        int OrderMode = prefs.getInt("OrderM");

        String movieid = selectedContent.getMedia_id();
        int specialCaps = prefs.getInt("specialContent");

        // A stored value of 0 hides the report section; any other value leaves it as the layout
        // defines it.
        int mReport = prefs.getInt("StatusReport");

        if (mReport == 0) {
            LayoutReport.setVisibility(View.GONE);
        }

        // The local lookup is filtered by type, adult setting, order mode, app language, media id
        // and special-content flag, so the same id can resolve differently under different
        // preferences.
        contentDetail = favoritesHelper.findContent(TypeCaps, AdultCont, OrderMode, languageApp, movieid, specialCaps);

        int space = getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space16);

        // The episode row rcaps gets its spacing later in bindContent.
        trailer.addItemDecoration(new SpacingDecoration(space));
        sagas.addItemDecoration(new SpacingDecoration(space));

        //Initialize APIs
        setupApis();

        //Binding content favDetail
        bindContent();
    }

    /**
     * Adds a fixed left gap before every item, the first included; top, right and bottom stay
     * zero.
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int space;

        public SpacingDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
        }
    }

    /**
     * Needs at least one account of the app's account type, because the first entry of the
     * returned array is read directly; with none the indexing throws.
     */
    public void setupApis() {
        accountManager = AccountManager.get(this);
        prefs = new TinyDB(this);
        account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");
        // The TMDB client's interceptor gets null, while the server client's interceptor gets a
        // decoded value, so the two clients send different request decoration.
        ServiceInterceptor serviceInterceptor = new ServiceInterceptor(null);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(serviceInterceptor);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets the shared Gson accept slightly malformed JSON from either service;
        // the same instance backs both converter factories.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(getString(R.string.tmdb_url));
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        builder.client(clientBuilder.build());
        tmdbRetrofit = builder.build();
        tmdbApi = tmdbRetrofit.create(apiCalls.class);


        // The server base URL is stored encoded in preferences and decoded here; Retrofit's
        // baseUrl rejects a value it cannot parse, so a missing or bad entry fails at this point.
        String apiBaseURL = Constants.NDecode(prefs.getString("Server"));
        ServiceInterceptor serviceInterceptorServer = new ServiceInterceptor(Constants.UDecode("5342", 30));

        OkHttpClient.Builder serverClientBuilder = new OkHttpClient.Builder();
        serverClientBuilder.addInterceptor(serviceInterceptorServer);


        Retrofit.Builder serverBuilder = new Retrofit.Builder();

        serverBuilder.baseUrl(apiBaseURL);
        GsonConverterFactory serverConverterFactory = GsonConverterFactory.create(gson);
        serverBuilder.addConverterFactory(serverConverterFactory);
        serverBuilder.client(serverClientBuilder.build());

        serverRetrofit = serverBuilder.build();
        serverApi = serverRetrofit.create(apiCalls.class);

        // Built once per screen and then changed by bindContent, which sets the media id, and
        // showReportDialog, which sets name and type, before each request that sends it.
        requestInput = Constants.getRequestInputDto(deviceToken, "", prefs, this, "Content searched", "", "");

    }

    public void bindContent() {
        // TitleApp 0 shows the English name; any other value shows the Spanish one.
        if (prefs.getInt("TitleApp") == 0) {
            title.setText(contentDetail.getName_en());
        } else {
            title.setText(contentDetail.getName_es());
        }

        // Both images keep the view's current drawable as placeholder, skip disk caching and
        // cross-fade over 500 ms, so a new image fades over whatever is showing.
        RequestBuilder<Drawable> backgroundRequest = Glide.with(this).load(contentDetail.getBackground());
        backgroundRequest.placeholder(posetr_header.getDrawable());
        backgroundRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        backgroundRequest.transition(DrawableTransitionOptions.withCrossFade(500));
        backgroundRequest.into(posetr_header);

        RequestBuilder<Drawable> posterRequest = Glide.with(this).load(contentDetail.getPoster_en());
        posterRequest.placeholder(poster_iv.getDrawable());
        posterRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        posterRequest.transition(DrawableTransitionOptions.withCrossFade(500));
        posterRequest.into(poster_iv);


        // Values of four characters or more show their first four, e.g. "2019-05-01" becomes "2019".
        // Shorter values leave the year view's text unchanged.
        if (contentDetail.getYear().length() >= 4) {

            String YearCaps = contentDetail.getYear().substring(0, 4);

            year.setText(YearCaps);
        }

        if (favoritesHelper.isFavorite(contentDetail.getMedia_id(), String.valueOf(contentDetail.getType()))) {
            txtFavorite.setText(getResources().getString(R.string.RemoveFav));
        } else {
            txtFavorite.setText(getResources().getString(R.string.AddFav));
        }
        try {
            DecimalFormat formatter = new DecimalFormat("#.00");

            // "#.00" always prints two decimals and drops a zero integer part, so "7.5" shows
            // "7.50" and "0.5" shows ".50"; non-numeric or null input throws and falls back to the
            // raw text.
            String ratingCaps = formatter.format((Double.valueOf(contentDetail.getRate())));
            qualification.setText(ratingCaps);
        }
        catch (Exception e) {
            qualification.setText(contentDetail.getRate());
        }

        genere.setText(contentDetail.getGenere());

        if (prefs.getInt("SipApp") == 0) {
            synopsis.setText(contentDetail.getSynopsis_en());
        } else {
            synopsis.setText(contentDetail.getSynopsis_es());
        }

        String APIKEY = Constants.UDecode("5342", 85);
        // Trailers and cast load asynchronously; their callbacks get this activity and are
        // expected to fill trailerList, castList and their rows, which the tab click handlers
        // below check by size.
        tmdbApi.getMovieTrailersTV(contentDetail.idmdb, APIKEY).enqueue(new MultipleTrailersCallback(this));
        tmdbApi.getMovieCastTV(contentDetail.idmdb, APIKEY).enqueue(new MultipleCastCallback(this));

        reportBtn.setOnClickListener((v) -> {
            showReportDialog();
        });

        // Toggles the favorite state on each click and flips the label to match, keyed by media id
        // and type as a string.
        watchLaterBtn.setOnClickListener((v) -> {
            if (favoritesHelper.isFavorite(contentDetail.getMedia_id(), String.valueOf(contentDetail.getType()))) {
                favoritesHelper.removeFavorite(contentDetail.getMedia_id(), String.valueOf(contentDetail.getType()));
                txtFavorite.setText(getResources().getString(R.string.AddFav));
            } else {
                favoritesHelper.addFavorite(contentDetail.getMedia_id(), String.valueOf(contentDetail.getType()));
                txtFavorite.setText(getResources().getString(R.string.RemoveFav));
            }
        });

        // Focus starts on the favorites button so the remote has a starting point.
        watchLaterBtn.requestFocus();
        int space = getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space16);
        rcaps.addItemDecoration(new SpacingDecoration(space));


        // The media id must be set before the call because requestInput is sent as the request
        // body for this content.
        requestInput.setMedia_id(contentDetail.getMedia_id());
        serverApi.ContentDetail(requestInput)

                .enqueue(new MultipleMediaCallback(this));

        // Each tab hides the info panel when it gains focus, leaving room for its row; onKeyDown
        // brings the panel back.
        viewCast.setOnFocusChangeListener((v, hasFocus) -> {
            hasCastFocus = hasFocus;

            if (hasCastFocus && infoData.getVisibility() == View.VISIBLE) {
                infoData.setVisibility(View.GONE);
            }

        });
        viewSaga.setOnFocusChangeListener((v, hasFocus) -> {
            hasSagaFocus = hasFocus;

            if (hasSagaFocus && infoData.getVisibility() == View.VISIBLE) {
                infoData.setVisibility(View.GONE);
            }

        });
        viewTrailers.setOnFocusChangeListener((v, hasFocus) -> {
            hasTrailerFocus = hasFocus;

            if (hasTrailerFocus && infoData.getVisibility() == View.VISIBLE) {
                infoData.setVisibility(View.GONE);
            }

        });

        // Every tab click first hides all panels and the episode header, then shows at most one:
        // this handler shows the episode header if any episodes are loaded, the saga handler shows
        // the cast panel if the cast is not empty, and the trailer handler shows trailers if any
        // exist.
        viewCast.setOnClickListener((v) -> {
            PersistentCast.setVisibility(View.GONE);
            PersistentSaga.setVisibility(View.GONE);
            PersistentTrailers.setVisibility(View.GONE);
            ContentHeader.setVisibility(View.GONE);

            if (allEpisodes.size() > 0) {
                ContentHeader.setVisibility(View.VISIBLE);
            }
        });
        viewSaga.setOnClickListener((v) -> {
            PersistentCast.setVisibility(View.GONE);
            PersistentSaga.setVisibility(View.GONE);
            PersistentTrailers.setVisibility(View.GONE);
            ContentHeader.setVisibility(View.GONE);

            if ( castList.size() > 0){
                PersistentCast.setVisibility(View.VISIBLE);
            }

        });
        viewTrailers.setOnClickListener((v) -> {
            PersistentCast.setVisibility(View.GONE);
            PersistentSaga.setVisibility(View.GONE);
            PersistentTrailers.setVisibility(View.GONE);
            ContentHeader.setVisibility(View.GONE);

            if ( trailerList.size() > 0){
                PersistentTrailers.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Acts only when one of the three tabs has focus; otherwise D-pad up gets default handling
        // alone.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (hasCastFocus || hasSagaFocus || hasTrailerFocus)) {

            ChapterInfo.setVisibility(View.GONE);
            View view = infoData;
            // If the animation is already running then cancel it
            view.animate().cancel();
            view.animate().setListener(null);
            view.animate().alpha(1.0f).start();
            view.setVisibility(View.VISIBLE);
            watchLaterBtn.requestFocus();
        }

        // The event still reaches the default handler, so normal focus movement happens too.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when allEpisodes is empty, leaving seasonEpisodes cleared. Otherwise it filters
     * by season number and either asks TMDB for that season's metadata, whose callback gets this
     * activity, or builds the episode row at once from the filtered list and episodesJson.
     */
    public void loadSeason(int id) {

        // Saved statically so ChapterAdapter can use the poster as the error image for stills.
        posterDrawable = poster_iv.getDrawable();

        seasonEpisodes.clear();

        if (allEpisodes.size() > 0) {
            for (ContentMediaInfoDto dto : allEpisodes) {
                if (dto.getSeason() == id)
                    seasonEpisodes.add(dto);
            }
            // The remote season request runs only when the stored id has no "tt" and the type is
            // not 4; other titles use the local list directly.
            if(!contentDetail.getIdmdb().contains("tt") && contentDetail.getType() != 4) {
                String apikey = "YOUR_TMDB_API_KEY";
                String langCaps = "";
                String url = "";
                int langcap =  prefs.getInt("LanguageApp");


                // LanguageApp 0 asks for English metadata; any other value asks for Spanish.
                if(langcap == 0){
                    langCaps = "en";
                }
                else {
                    langCaps = "es";
                }

                url = getString(R.string.tmdb_url) + "3/tv/" + contentDetail.getIdmdb()+ "/" + "season/" +id+ "?api_key="+ apikey +"&language="+langCaps;



                ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(url);
                requestBuilder.setPriority(Priority.IMMEDIATE);
                ANRequest request = requestBuilder.build();
                request.getAsJSONObject(new MultipleEpisodesCallback(this));
            }
            else{
                LinearLayoutManager LayoutM = new LinearLayoutManager(MultipleDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                rcaps.setLayoutManager(LayoutM);
                // The adapter shares the static seasonEpisodes list rather than a copy, and
                // receives the background URL as its fallback image.
                chapterAdapter = new ChapterAdapter(seasonEpisodes, MultipleDetailActivity.this,contentDetail.getBackground(), episodesJson);
                rcaps.setAdapter(chapterAdapter);

                // The saved value under the media id plus "C" is treated as a 1-based episode
                // number: with 3 saved and 10 episodes the row scrolls to index 2; 0, or a value
                // beyond the season's size, leaves the row at the start.
                int capsLeft = prefs.getInt(contentDetail.getMedia_id()+"C");

                if (capsLeft <= seasonEpisodes.size() && capsLeft !=0){
                    rcaps.scrollToPosition(capsLeft-1);
                }

            }


        }
    }

    /**
     * Static accessor returning the live saga name list of the given activity, not a copy.
     */
    public static ArrayList getSagaNames(MultipleDetailActivity activity) {
        return activity.sagaNames;
    }

    /**
     * Steps back one season, wrapping from the first to the last: with seasonCount 3, season 1
     * becomes 3, then 2. With a single season nothing changes.
     */
    public void Back() {
        if (seasonCount > 1) {
            if (currentSeason == 1) {
                currentSeason = seasonCount;
            } else {
                currentSeason -= 1;
            }
            SelectSeason.setText("" + currentSeason);
            loadSeason(currentSeason);
        }

    }

    /**
     * Steps forward one season, wrapping from the last to the first: with seasonCount 3, season 3
     * becomes 1. The label is updated before the row is reloaded.
     */
    public void Next() {
        if (seasonCount > 1) {
            if (currentSeason == seasonCount) {
                currentSeason = 1;
            } else {
                currentSeason += 1;
            }
            SelectSeason.setText("" + currentSeason);
            loadSeason(currentSeason);
        }
    }



    @Override
    public void onTrailerSelected(String youtubeURL) {
        Extractor extractor = new Extractor(new MultipleTrailerListener(this));
        extractor.useDefaultLogin().Extract(youtubeURL);
    }

    /**
     * The dialog cannot be dismissed by back or outside touch; its only button closes every
     * activity in this task with finishAffinity.
     */
    public void showErrorDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("OK", (dialog, which) -> finishAffinity())
                .show();
    }

    /**
     * Always reports the English name; the type label defaults to "Contenido" and is replaced for
     * types 1, 2, 3 or 4, 5, 6 and 7, with 3 and 4 both giving "Documental". The typed message is
     * handled by MultipleReportClickListener, which gets the input field.
     */
    public void showReportDialog() {

        requestInput.setName(selectedContent.getName_en());
        requestInput.setType("Contenido");

        if (selectedContent.getType() == 1) {
            requestInput.setName(selectedContent.getName_en());
            requestInput.setType("Movie");
        }
        if (selectedContent.getType() == 2) {
            requestInput.setName(selectedContent.getName_en());
            requestInput.setType("Serie");
        }
        if (selectedContent.getType() == 3 || selectedContent.getType() == 4) {
            requestInput.setName(selectedContent.getName_en());
            requestInput.setType("Documental");
        }
        if (selectedContent.getType() == 5) {
            requestInput.setName(selectedContent.getName_en());
            requestInput.setType("PPV");
        }
        if (selectedContent.getType() == 6) {
            requestInput.setName(selectedContent.getName_en());
            requestInput.setType("Musical");
        }
        if (selectedContent.getType() == 7) {
            requestInput.setName(selectedContent.getName_en());
            requestInput.setType("Adult");
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.Message));

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        builder.setPositiveButton("OK", new MultipleReportClickListener(this,input));
        builder.setNegativeButton("Cancel", new MultipleDialogCancelListener(this));
        builder.show();
    }

    /**
     * Maps ThemeColor values 0 to 21 to one style each; any other value returns without calling
     * setTheme, so the theme set in the manifest stays.
     */
    public void applyThemeColor() {

        prefs = new TinyDB(this);
        int theme = prefs.getInt("ThemeColor");
        int mStyle;

        if (theme == 0) {
            mStyle = R.style.GreenColor;
        } else if (theme == 1) {
            mStyle = R.style.LightGreenColor;
        } else if (theme == 2) {
            mStyle = R.style.RedColor;
        } else if (theme == 3) {
            mStyle = R.style.LightRedColor;
        } else if (theme == 4) {
            mStyle = R.style.BlueColor;
        } else if (theme == 5) {
            mStyle = R.style.LightBlueColor;
        } else if (theme == 6) {
            mStyle = R.style.PinkColor;
        } else if (theme == 7) {
            mStyle = R.style.LightPinkColor;
        } else if (theme == 8) {
            mStyle = R.style.PurpleColor;
        } else if (theme == 9) {
            mStyle = R.style.LightPurpleColor;
        } else if (theme == 10) {
            mStyle = R.style.IndigoColor;
        } else if (theme == 11) {
            mStyle = R.style.LightIndigoColor;
        } else if (theme == 12) {
            mStyle = R.style.CyanColor;
        } else if (theme == 13) {
            mStyle = R.style.LightCyanColor;
        } else if (theme == 14) {
            mStyle = R.style.YellowColor;
        } else if (theme == 15) {
            mStyle = R.style.LightYellowColor;
        } else if (theme == 16) {
            mStyle = R.style.OrangeColor;
        } else if (theme == 17) {
            mStyle = R.style.LightOrangeColor;
        } else if (theme == 18) {
            mStyle = R.style.BrownColor;
        } else if (theme == 19) {
            mStyle = R.style.LightBrownColor;
        } else if (theme == 20) {
            mStyle = R.style.BGreyColor;
        } else if (theme == 21){
            mStyle = R.style.LightBGreyColor;
        } else {
            return;
        }

        // Set the theme to tell the system to use this theme
        setTheme(mStyle);
    }

    /**
     * Uses accountManager from setupApis, so it must run after onCreate. Only the first matching
     * account is removed, with no callback or handler, and the task closes only when such an
     * account exists.
     */
    public void logout() {


        final Account[] accounts = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        if (accounts.length > 0) {
            AccountManagerCallback accountManagerCallback = null;
            Handler handler = null;
            accountManager.removeAccount(accounts[0], accountManagerCallback, handler);
            finishAffinity();
        }

    }

    /**
     * Inner class, so it reads the activity's prefs, favoritesHelper, contentDetail, static
     * posterDrawable and the chapter info views directly.
     */
    public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ContentMediaInfoDto> episodes;
        public Context context;
        /**
         * Holds whatever string the caller passes; loadSeason passes the background image URL,
         * used when an episode still cannot be loaded.
         */
        public String language;
        public JSONArray episodesJson;

        public ChapterAdapter(List<ContentMediaInfoDto> episodes, Context context, String language, JSONArray episodesJson) {
            this.episodes = episodes;
            this.context = context;
            this.language = language;
            this.episodesJson = episodesJson;
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterViewHolder(View.inflate(context, R.layout.item_chapters, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChapterViewHolder holderC = (ChapterViewHolder) holder;

            ContentMediaInfoDto item = episodes.get(position);

            // Labels read like "E3 Pilot": the chapter number after E, then the title.
            holderC.chapterTitle.setText("E" + item.getChapter() + " " + item.getTitle());

            // An episode is marked watched when its stored seen time, looked up by episode id with
            // type "2", parses to a nonzero number.
            if (Long.valueOf(favoritesHelper.getSeenTime(String.valueOf(episodes.get(position).getId()),String.valueOf(2))) != 0) {
                holderC.watchedBadge.setVisibility(View.VISIBLE);
            } else {
                holderC.watchedBadge.setVisibility(View.GONE);
            }

            // Matching is case-insensitive because the value is lowercased; unknown codes get the
            // generic flag.
            String LangM = episodes.get(position).getLanguage().toLowerCase();

            if (LangM.equals("dual")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_dual));
            } else if (LangM.equals("ing") || LangM.equals("sub") || LangM.equals("eng")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.eng_flag));
            } else if (LangM.equals("esp") || LangM.equals("lat") || LangM.equals("latino")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.es_flag));
            } else if (LangM.equals("rep_dom")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_rep_dominican));
            } else if (LangM.equals("bra")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_bra));
            } else if (LangM.equals("china")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_china));
            } else if (LangM.equals("france")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_france));
            } else if (LangM.equals("germany")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_germany));
            } else if (LangM.equals("hindi")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_hindi));
            } else if (LangM.equals("italy")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_italy));
            } else if (LangM.equals("japon")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_japon));
            } else if (LangM.equals("korea")) {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_korea));
            } else {
                holderC.languageFlag.setImageDrawable(getResources().getDrawable(R.drawable.flag_other));
            }

            try {
                // Episode JSON is matched to the row by position, so both lists must be in the
                // same order; any failure, such as a null array, missing key or short array, loads
                // the background URL instead, and either path shows the poster on error.
                JSONObject episode = episodesJson.getJSONObject(position);

                RequestBuilder<Drawable> stillRequest = Glide.with(context).load("https://image.tmdb.org/t/p/w500" + episode.getString("still_path"));
                stillRequest.override(500, 800);
                stillRequest.error(posterDrawable);
                stillRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                stillRequest.into(holderC.still);
            } catch (Exception e) {
                RequestBuilder<Drawable> stillRequest = Glide.with(context).load(language);
                stillRequest.override(500, 800);
                stillRequest.error(posterDrawable);
                stillRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                stillRequest.into(holderC.still);
            }

            // Focus scales the card and, if the JSON for this position can be read, fills and
            // shows the chapter info panel and returns early; on JSON failure or loss of focus the
            // panel is hidden.
            holderC.itemView.setOnFocusChangeListener((v, hasFocus) -> {

                if (hasFocus) {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
                    v.startAnimation(animation);
                    animation.setFillAfter(true);
                    holderC.chapterTitle.setBackgroundColor(getResources().getColor(R.color.navcolor));

                    try {
                        JSONObject episode = episodesJson.getJSONObject(position);
                        titleChapter.setText(episode.getString("name"));
                        yearChapter.setText(episode.getString("air_date"));
                        qualificationChapter.setText(episode.getString("vote_average"));
                        synopsisChapter.setText(episode.getString("overview"));
                        ChapterInfo.setVisibility(View.VISIBLE);
                        return;
                    } catch (Exception e) {
                    }
                } else {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv);
                    v.startAnimation(animation);
                    animation.setFillAfter(true);
                    holderC.chapterTitle.setBackgroundColor(getResources().getColor(R.color.Black));
                }
                ChapterInfo.setVisibility(View.GONE);
            });

            String LinkCapsalleft = episodes.get(position).getLink_encode();

            // Stores the episode's index in the full allEpisodes list, not in this season's slice,
            // because the player receives the full list; an item missing from it gives -1.
            holderC.position = allEpisodes.indexOf(item);

            holderC.link = LinkCapsalleft;
        }

        private class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            {
            public TextView chapterTitle;
            public ImageView still, watchedBadge, languageFlag;
            public View itemView;
            /**
             * Holds the encoded episode link set in onBindViewHolder; onClick decodes it into the
             * player's data URI.
             */
            public String link = "a";
            public int position;
            public ContentMediaInfoDto movie;


            public ChapterViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                chapterTitle = (TextView) itemView.findViewById(R.id.tv_item_tip);
                still = (ImageView) itemView.findViewById(R.id.iv_item);
                watchedBadge = (ImageView) itemView.findViewById(R.id.SeenMovie);
                languageFlag = (ImageView) itemView.findViewById(R.id.movie_flag);
                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {


                // Saves the whole episode list under "selectCaps" before launching the player, so
                // the player can move through episodes using the position extra.
                prefs.putSelectCaps("selectCaps", allEpisodes);

                // Integer.toBinaryString(3) gives "11", sent as the "extension" string extra.
                Intent playerintent = new Intent(context,
                        PlayerActivity.class).setData(Uri.parse(Constants.NDecode(link)))
                        .putExtra("extension", Integer.toBinaryString(3))
                        .putExtra(ContentInfoDto.class.getSimpleName(), contentDetail)
                        .putExtra(ContentMediaInfoDto.class.getSimpleName(), movie )
                        .putExtra("position", position)
                        .setAction("com.google.android.exoplayer.demo.action.VIEW");
                context.startActivity(playerintent);


            }

        }
    }
}
