/*
 * Shows the detail screen for content made of episodes or chapters. It loads the stored record for
 * the item passed in the intent, fills in titles, artwork, year, rating, genre and synopsis, and
 * wires the favorite and report buttons. It then builds two Retrofit clients and sends a content
 * detail request whose response goes to MultipleContentCallback. loadSeason filters the static
 * allMedia list into seasonMedia for one season. It then either requests that season's data
 * through MultipleDetailJsonCallback or binds ChapterAdapter to the horizontal rcaps list
 * directly. Back and Next cycle currentSeason between 1 and seasonCount, and clicking an episode
 * opens PlayerActivity with the whole episode list.
 */
package com.prinolix.golbaltv.ui.contentdetail;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.ContentMediaInfoDto;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.TinyDB;

import app.database.ContentDatabase;
import app.contentdetail.callbacks.MultipleContentCallback;
import app.contentdetail.callbacks.MultipleDetailJsonCallback;
import app.contentdetail.callbacks.MultipleVisibilityOnEndListener;
import app.contentdetail.callbacks.ReportDialogClickListener;
import app.contentdetail.callbacks.CancelDialogClickListener;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import java.util.Objects;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentDetailMultiple extends Activity {

    /**
     * posetr_header shows the background image and poster_iv the poster; each one's current
     * drawable serves as the placeholder for its own Glide load.
     */
    public ImageView posetr_header, poster_iv;
    /**
     * Despite its name, duration displays the formatted rating, not a running time.
     */
    public TextView title, year, duration, genere, synopsis,SelectSeason, txtFavorite;

    public ChapterAdapter chapterAdapter;
    public FrameLayout MinFavorite, MaxFavorite, MinReport, MaxReport;
    /**
     * Static so the adapter can reach it; loadSeason captures the poster here, and episode image
     * loads fall back to it on error.
     */
    public static Drawable posterDrawable;

    public LinearLayout LayoutPlay, LayoutTrailer, LayoutFavorite, LayoutReport, ContentHeader;

    /**
     * One-based season number; Back and Next keep it between 1 and seasonCount.
     */
    public int currentSeason = 1;
    /**
     * Upper bound for season cycling; with a value of 1, both Back and Next do nothing.
     */
    public static int seasonCount;
    /**
     * Static list that loadSeason clears and refills; ChapterAdapter keeps this same list instance
     * as its items, so clearing it also empties any adapter already built on it.
     */
    public static List<ContentMediaInfoDto> seasonMedia = new ArrayList<>();
    /**
     * Every episode of every season; it is filtered per season, sent whole to the player, and used
     * to compute each holder's position.
     */
    public static List<ContentMediaInfoDto> allMedia = new ArrayList<>();

    public ContentInfoDto contentDetail, selectedContent;
    public RequestInputDto requestInput;
    public AccountManager accountManager;
    public ContentDatabase contentRepository;
    public TinyDB preferences;
    public String deviceToken;
    public Account account;
    public Retrofit tmdbRetrofit, serverRetrofit;
    public apiCalls apiService;

    public RecyclerView rcaps;
    /**
     * Per-episode entries read by adapter position; when it is null or too short, the adapter
     * shows the background image instead.
     */
    public JSONArray stillsJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the theme applies to the inflated layout; it also
        // assigns preferences, which the findContent call below reads before initServices runs.
        applyThemeColor();
        setContentView(R.layout.activity_content_detail_multiple);
        ButterKnife.bind(this);
        contentRepository = new ContentDatabase(ContentDetailMultiple.this);
        // The launching intent must carry this parcelable under the DTO's simple class name, since
        // the next line dereferences it.
        selectedContent = getIntent().getParcelableExtra(ContentInfoDto.class.getSimpleName());
        // Loads the full record from the local database by type and media id, filtered by the
        // adult, order, language and special-content preferences.
        contentDetail = contentRepository.findContent(selectedContent.type, preferences.getInt("AdultContentApp"),
                preferences.getInt("OrderM"), preferences.getInt("LanguageApp"), selectedContent.getMedia_id(), preferences.getInt("specialContent"));
        // Has to precede populateDetails, which uses requestInput and apiService set up here.
        initServices();
        populateDetails();
    }

    public void initServices() {
        accountManager = AccountManager.get(this);
        preferences = new TinyDB(ContentDetailMultiple.this);
        // Takes the first account of the app's type, so at least one such account must exist, or
        // indexing element zero throws.
        account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");
        ServiceInterceptor interceptorTmdb = new ServiceInterceptor(null);
        OkHttpClient.Builder okHttpClientTmdb = new OkHttpClient.Builder();
        okHttpClientTmdb.addInterceptor(interceptorTmdb);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept slightly malformed JSON from the servers.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder;
        builder = new Retrofit.Builder();
        builder.baseUrl(getString(R.string.tmdb_url));
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        // converterFactories returns the builder's own list, so adding to it registers the Gson
        // converter for this client.
        List<Converter.Factory> listaConvertidores = builder.converterFactories();
        Objects.requireNonNull(factory, "factory == null");
        listaConvertidores.add(factory);
        builder.client(okHttpClientTmdb.build());
        tmdbRetrofit = builder.build();
        apiCalls apiServiceTMDB = tmdbRetrofit.create(apiCalls.class);

        // The server base URL is kept in preferences in encoded form and decoded before use;
        // Retrofit's baseUrl rejects a URL whose path does not end in a slash.
        String CurrentServerUrl = Constants.NDecode(preferences.getString("Server"));

        // The server client gets its own interceptor, built with a decoded value, while the first
        // client's interceptor gets null.
        ServiceInterceptor interceptor = new ServiceInterceptor(Constants.UDecode("5342", 30));

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(interceptor);
        builder = new Retrofit.Builder();
        builder.baseUrl(CurrentServerUrl);
        // A fresh factory is created for the second builder rather than reusing the first.
        factory = GsonConverterFactory.create(gson);
        listaConvertidores = builder.converterFactories();
        Objects.requireNonNull(factory, "factory == null");
        listaConvertidores.add(factory);
        builder.client(okHttpClient.build());
        serverRetrofit = builder.build();
        apiService = serverRetrofit.create(apiCalls.class);

        // One request object is shared by the detail request and the report dialog, which both set
        // fields on it before use.
        requestInput = Constants.getRequestInputDto(deviceToken, "", preferences, ContentDetailMultiple.this, "Content searched", "", "");
    }

    public void populateDetails() {
        // A TitleApp value of 0 selects the English name; any other value selects the Spanish one.
        if (preferences.getInt("TitleApp") == 0) title.setText(contentDetail.getName_en());
        else title.setText(contentDetail.getName_es());
        // The background loads with disk caching off and a 500 ms cross-fade over whatever the
        // header already shows.
        RequestBuilder<Drawable> headerRequest = Glide.with(ContentDetailMultiple.this).load(contentDetail.getBackground());
        headerRequest.placeholder(posetr_header.getDrawable());
        headerRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        headerRequest.transition(DrawableTransitionOptions.withCrossFade(500));
        headerRequest.into(posetr_header);

        RequestBuilder<Drawable> posterRequest = Glide.with(ContentDetailMultiple.this).load(contentDetail.getPoster_en());
        posterRequest.placeholder(poster_iv.getDrawable());
        posterRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        posterRequest.transition(DrawableTransitionOptions.withCrossFade(500));
        posterRequest.into(poster_iv);
        // Only a year string of four characters or more is shown, cut to its first four.
        if (contentDetail.getYear().length() >= 4) {
            String yearText = contentDetail.getYear().substring(0, 4);
            year.setText(yearText);
        }
        try {
            // Formats the rate to two decimals, so "7.5" becomes "7.50" and "0.5" becomes ".50",
            // because # prints no leading zero. A non-numeric rate throws, and the catch shows the
            // raw string instead.
            String rating = new DecimalFormat("#.00").format(Double.valueOf(contentDetail.getRate()));
            duration.setText(rating);
        } catch (Exception ex) {
            duration.setText(contentDetail.getRate());
        }
        genere.setText(contentDetail.getGenere());
        // A SipApp value of 0 selects the English synopsis; any other value selects the Spanish
        // one.
        if (preferences.getInt("SipApp") == 0) synopsis.setText(contentDetail.getSynopsis_en());
        else synopsis.setText(contentDetail.getSynopsis_es());
        // On focus the expanded favorite frame fades in and the compact one hides; losing focus
        // reverses the swap.
        LayoutFavorite.setOnFocusChangeListener((view, b) -> {
            if (b) {
                animateVisibility(MaxFavorite, View.VISIBLE);
                MinFavorite.setVisibility(View.GONE);
            } else {
                MaxFavorite.setVisibility(View.GONE);
                animateVisibility(MinFavorite, View.VISIBLE);
            }
        });
        LayoutFavorite.setOnClickListener(v -> {
            // Favorites are keyed by media id plus the type as a string; the label is set to the
            // action the next click will perform.
            if (contentRepository.isFavorite(contentDetail.getMedia_id(), String.valueOf(contentDetail.getType()))) {
                contentRepository.removeFavorite(contentDetail.getMedia_id(), String.valueOf(contentDetail.getType()));
                txtFavorite.setText(getResources().getString(R.string.AddFav));
            } else {
                contentRepository.addFavorite(contentDetail.getMedia_id(), String.valueOf(contentDetail.getType()));
                txtFavorite.setText(getResources().getString(R.string.RemoveFav));
            }
        });
        LayoutReport.setOnFocusChangeListener((View view, boolean b) -> {
            if (b) {
                animateVisibility(MaxReport, View.VISIBLE);
                MinReport.setVisibility(View.GONE);
            } else {
                MaxReport.setVisibility(View.GONE);
                animateVisibility(MinReport, View.VISIBLE);
            }
        });
        // The report button gets the same focus swap as favorite, and a click opens the text
        // dialog.
        LayoutReport.setOnClickListener(view -> showReportDialog());

        // Header, play and trailer controls are hidden on this screen, so favorite is given the
        // initial focus.
        ContentHeader.setVisibility(View.GONE);
        LayoutPlay.setVisibility(View.GONE);
        LayoutTrailer.setVisibility(View.GONE);
        LayoutFavorite.requestFocus();

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space16);
        // Adds left spacing in front of each episode card.
        rcaps.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        // The media id has to be set on the shared request before the asynchronous detail call is
        // queued.
        requestInput.setMedia_id(contentDetail.getMedia_id());
        apiService.ContentDetail(requestInput).enqueue(new MultipleContentCallback(ContentDetailMultiple.this));
    }

    public void loadSeason(int season) {
        // Captures the poster shown now as the error image for episode cards.
        posterDrawable = poster_iv.getDrawable();
        seasonMedia.clear();
        // With no episodes loaded, seasonMedia stays empty and the list is left untouched.
        if (allMedia.size() > 0) {
            for (ContentMediaInfoDto cml : allMedia) {
                if (cml.getSeason() == season) {
                    seasonMedia.add(cml);
                }
            }
            // A numeric id (no "tt") on a type other than 4 triggers a season fetch. For example,
            // id 1399 and season 2 give tmdb_url + "3/tv/1399/season/2" plus the key query, and
            // the JSON goes to MultipleDetailJsonCallback. Other items build the list at once with
            // the stills already held.
            if (!contentDetail.getIdmdb().contains("tt") && contentDetail.getType() != 4) {
                String url = getString(R.string.tmdb_url) + "3/tv/" +
                        contentDetail.getIdmdb() +
                        "/season/" +
                        season +
                        "?api_key=YOUR_TMDB_API_KEY";

                ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(url);
                requestBuilder.setPriority(Priority.IMMEDIATE);
                requestBuilder.build().getAsJSONObject(new MultipleDetailJsonCallback(ContentDetailMultiple.this));
            } else {
                // horizontal, not reversed
                LinearLayoutManager layoutManager = new LinearLayoutManager(ContentDetailMultiple.this, LinearLayoutManager.HORIZONTAL, false);
                rcaps.setLayoutManager(layoutManager);
                chapterAdapter = new ChapterAdapter(seasonMedia, ContentDetailMultiple.this, contentDetail.getBackground(), stillsJson);
                rcaps.setAdapter(chapterAdapter);
                // The stored value under media id + "C" is read as a one-based episode position: 3
                // with ten episodes scrolls to index 2, while 0 or a value above the season size
                // leaves the list at its start.
                int seenTime = preferences.getInt(contentDetail.getMedia_id()+"C");
                if(seenTime <= seasonMedia.size()) {
                    if(seenTime != 0){
                        rcaps.scrollToPosition(seenTime-1);
                    }
                }
            }
        }
    }

    public static void animateVisibility(final View vistaAnimar, final int visibilidadAlFinalizar) {
        // Cancels a running fade and clears any end listener, so a pending hide cannot set the
        // view GONE after a later show.
        vistaAnimar.animate().cancel();
        vistaAnimar.animate().setListener(null);
        // Showing sets the view visible at once and fades alpha to 1; any other target fades to 0
        // and lets the end listener apply the final visibility.
        if (visibilidadAlFinalizar == View.VISIBLE) {
            vistaAnimar.animate()
                    .alpha(1f)
                    .start();
            vistaAnimar.setVisibility(visibilidadAlFinalizar);
        } else {
            vistaAnimar.animate()
                    .setListener(new MultipleVisibilityOnEndListener(vistaAnimar, visibilidadAlFinalizar))
                    .alpha(0f)
                    .start();
        }
    }

    public void Back() {
        // A single season leaves Back inert; otherwise season 1 wraps to the last, e.g. with 3
        // seasons the order is 1, 3, 2.
        if (seasonCount == 1) {
        } else {
            if (currentSeason == 1) {
                currentSeason = seasonCount;
            } else {
                currentSeason = currentSeason - 1;
            }
            SelectSeason.setText(currentSeason + "");
            loadSeason(currentSeason);
        }
    }

    public void Next() {
        // Moves forward and wraps from the last season to 1, e.g. 3 seasons give 1, 2, 3, 1.
        if (seasonCount > 1) {
            if (currentSeason == seasonCount) {
                currentSeason = 1;
            } else {
                currentSeason = currentSeason + 1;
            }
            SelectSeason.setText(currentSeason + "");
            loadSeason(currentSeason);
        }
    }

    public void showMessageDialog(String title, String Message) {
        // The dialog cannot be dismissed by cancel; OK finishes this activity and the ones below
        // it in the task.
        new AlertDialog.Builder(ContentDetailMultiple.this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(Message)
                .setNegativeButton("OK", (dialogInterface, i) -> ContentDetailMultiple.this.finishAffinity())
                .show();
    }

    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the left edge is offset, and every item gets it, the first included.
            outRect.left = spacing;
        }
    }

    public void showReportDialog() {
        // The English name and the label "Contenido" are defaults. Type codes 1 through 7 replace
        // the label; 3 and 4 both map to "Documental", and any other code keeps the default.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(ContentDetailMultiple.this);
        builder.setTitle(getString(R.string.Message));
        final EditText input = new EditText(ContentDetailMultiple.this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        // The EditText is passed to the OK listener, which reads the user's report text from it.
        builder.setPositiveButton("OK", new ReportDialogClickListener(ContentDetailMultiple.this, input));
        builder.setNegativeButton("Cancel", new CancelDialogClickListener(ContentDetailMultiple.this));
        builder.show();
    }

    /**
     * Binds one card per episode of the current season, with title, seen badge, language flag and
     * still image; a click opens the player.
     */
    public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        /**
         * Holds the same list it was given, normally the static seasonMedia, so changes to that
         * list change what the adapter shows.
         */
        public List<ContentMediaInfoDto> items;
        public JSONArray stillsJson;
        public String backgroundUrl;

        private class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView titleView;
            /**
             * Placeholder value until onBindViewHolder stores the episode's encoded link.
             */
            public String link = "a";
            public ImageView posterView, seenBadge, flagView;
            public ContentMediaInfoDto media;
            /**
             * Index of the episode within allMedia, not the adapter position, so the player can
             * locate it in the full list.
             */
            public int position;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_item_tip);
                posterView = itemView.findViewById(R.id.iv_item);
                seenBadge = itemView.findViewById(R.id.SeenMovie);
                flagView = itemView.findViewById(R.id.movie_flag);
                // fillAfter keeps the scaled-in or scaled-out size after each focus animation
                // ends, and the title background switches with focus.
                itemView.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus) {
                        Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
                        view.startAnimation(scaleAnim);
                        scaleAnim.setFillAfter(true);
                        titleView.setBackgroundColor(getResources().getColor(R.color.navcolor));
                    } else {
                        final Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv);
                        view.startAnimation(scaleAnim);
                        scaleAnim.setFillAfter(true);
                        titleView.setBackgroundColor(getResources().getColor(R.color.Black));
                    }
                });
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The whole episode list is bundled; the Serializable cast works for the ArrayList
                // that allMedia is initialized with.
                bundle.putSerializable("Caps", (Serializable) allMedia);
                // The stored link is encoded and is decoded only at click time to form the player
                // URI.
                String LinkUrl = Constants.NDecode(link);
                // The "extension" extra is the binary string of 3, that is "11".
                Intent intent = new Intent(context, PlayerActivity.class)
                        .setData(Uri.parse(LinkUrl))
                        .putExtra("extension", Integer.toBinaryString(3))
                        .putExtra(ContentInfoDto.class.getSimpleName(), contentDetail)
                        .putExtra(ContentMediaInfoDto.class.getSimpleName(), media)
                        .putExtra("SCaps", bundle)
                        .putExtra("position", position)
                        .setAction("com.google.android.exoplayer.demo.action.VIEW");
                context.startActivity(intent);
            }
        }

        public ChapterAdapter(List<ContentMediaInfoDto> items, Context context, String background, JSONArray stillsJson) {
            this.items = items;
            this.context = context;
            this.backgroundUrl = background;
            this.stillsJson = stillsJson;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutIdForListItem = R.layout.item_chapters;
            // Inflating with a null parent means any layout_* attributes on the item root are not
            // applied.
            View view = View.inflate(context, layoutIdForListItem, null);
            return new ChapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            ChapterViewHolder holder = (ChapterViewHolder) h;
            ContentMediaInfoDto cmi = items.get(position);
            // Builds the label from chapter number and title, e.g. chapter 3 titled "Pilot" gives
            // "E3 Pilot".
            String Text = "E" + cmi.getChapter() + " " + cmi.getTitle();
            holder.titleView.setText(Text);
            // The badge shows when the stored seen time for this episode id under type "2" parses
            // to a non-zero long.
            if (Long.valueOf(contentRepository.getSeenTime(String.valueOf(items.get(position).getId()), "2")) != 0)
                holder.seenBadge.setVisibility(View.VISIBLE);
            else
                holder.seenBadge.setVisibility(View.GONE);
            // Lower-casing makes the match case-insensitive, so "ENG" and "eng" get the same flag;
            // any unlisted code gets the generic flag.
            String Language = items.get(position).getLanguage().toLowerCase();
            if (Language.equals("dual")) {
                holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_dual));
            } else {
                switch (Language) {
                    case "ing":
                    case "sub":
                    case "eng":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.eng_flag));
                        break;
                    case "esp":
                    case "lat":
                    case "latino":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.es_flag));
                        break;
                    case "rep_dom":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_rep_dominican));
                        break;
                    case "bra":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_bra));
                        break;
                    case "china":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_china));
                        break;
                    case "france":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_france));
                        break;
                    case "germany":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_germany));
                        break;
                    case "hindi":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_hindi));
                        break;
                    case "italy":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_italy));
                        break;
                    case "japon":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_japon));
                        break;
                    case "korea":
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_korea));
                        break;
                    default:
                        holder.flagView.setImageDrawable(getResources().getDrawable(R.drawable.flag_other));
                        break;
                }
            }
            try {
                // Takes the still at the same position. A null array, an index past its end or a
                // missing still_path all throw, and the catch loads the background URL instead.
                JSONObject object = stillsJson.getJSONObject(position);
                String url = "https://image.tmdb.org/t/p/w500";
                String still = url + object.getString("still_path");
                RequestBuilder<Drawable> stillRequest = Glide.with(context).load(still);
                stillRequest.override(500, 800);
                // Either image load shows the captured poster if the request fails.
                stillRequest.error(posterDrawable);
                stillRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                stillRequest.into(holder.posterView);
            } catch (Exception ex) {
                RequestBuilder<Drawable> backgroundRequest = Glide.with(context).load(backgroundUrl);
                backgroundRequest.override(500, 800);
                backgroundRequest.error(posterDrawable);
                backgroundRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                backgroundRequest.into(holder.posterView);
            }
            // Looks the episode up in allMedia by equality, giving -1 if it is absent.
            holder.position = allMedia.indexOf(cmi);
            holder.link = items.get(position).getLink_encode();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Reads ThemeColor and maps each value from 0 to 21 to one style; any other value leaves the
     * default theme. It also sets preferences, which onCreate relies on before initServices
     * replaces it.
     */
    public void applyThemeColor() {
        preferences = new TinyDB(ContentDetailMultiple.this);
        switch (preferences.getInt("ThemeColor")) {
            case 0:
                setTheme(R.style.GreenColor);
                break;
            case 1:
                setTheme(R.style.LightGreenColor);
                break;
            case 2:
                setTheme(R.style.RedColor);
                break;
            case 3:
                setTheme(R.style.LightRedColor);
                break;
            case 4:
                setTheme(R.style.BlueColor);
                break;
            case 5:
                setTheme(R.style.LightBlueColor);
                break;
            case 6:
                setTheme(R.style.PinkColor);
                break;
            case 7:
                setTheme(R.style.LightPinkColor);
                break;
            case 8:
                setTheme(R.style.PurpleColor);
                break;
            case 9:
                setTheme(R.style.LightPurpleColor);
                break;
            case 10:
                setTheme(R.style.IndigoColor);
                break;
            case 11:
                setTheme(R.style.LightIndigoColor);
                break;
            case 12:
                setTheme(R.style.CyanColor);
                break;
            case 13:
                setTheme(R.style.LightCyanColor);
                break;
            case 14:
                setTheme(R.style.YellowColor);
                break;
            case 15:
                setTheme(R.style.LightYellowColor);
                break;
            case 16:
                setTheme(R.style.OrangeColor);
                break;
            case 17:
                setTheme(R.style.LightOrangeColor);
                break;
            case 18:
                setTheme(R.style.BrownColor);
                break;
            case 19:
                setTheme(R.style.LightBrownColor);
                break;
            case 20:
                setTheme(R.style.BGreyColor);
                break;
            case 21:
                setTheme(R.style.LightBGreyColor);
                break;
        }
    }

    public void logout() {
        // Removes the first account of the app's type without a callback and finishes the task's
        // activities without waiting; with no account, nothing happens.
        Account[] accounts = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        if (accounts.length > 0) {
            accountManager.removeAccount(accounts[0], null, null);
            finishAffinity();
        }
    }

}
