/*
 * Shows the detail screen for one catalogue item. onCreate applies the stored theme, binds the
 * views, and reloads the item from the local ContentDatabase using the parcel in the launching
 * Intent. It then builds two Retrofit clients and fills the screen. showContent renders the stored
 * fields, wires focus and click behaviour for the Play, Trailer, Favorite and Report buttons, and
 * starts three asynchronous requests whose callback objects receive this activity. Order matters:
 * binding must come before any view access, and initServices must run before showContent, which
 * uses requestInput, serverApi and tmdbApi.
 */
package com.prinolix.golbaltv.ui.contentdetail;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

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

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.ui.adapter.CastAdapter;
import app.ui.adapter.ContentAdapter;
import app.ui.adapter.TrailerAdapter;
import app.database.ContentDatabase;
import app.contentdetail.callbacks.BasicCastCallback;
import app.contentdetail.callbacks.BasicContentCallback;
import app.contentdetail.callbacks.BasicTrailersCallback;
import app.contentdetail.callbacks.CancelBasicDialogListener;
import app.contentdetail.callbacks.DismissDialogClickListener;
import app.contentdetail.callbacks.Accept4kClickListener;
import app.contentdetail.callbacks.BasicVisibilityOnEndListener;
import app.contentdetail.callbacks.TrailerExtractionListener;
import app.contentdetail.callbacks.TrailerExtractionListenerBackup;
import app.contentdetail.callbacks.ContentDetailReportListener;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import java.util.Objects;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TrailerAdapter.TrailerClickListener so that a tap on a trailer row item reaches
 * onTrailerSelected with that item's link.
 */
public class ContentDetailBasic extends Activity implements TrailerAdapter.TrailerClickListener {
    //region Variables
    public LinearLayout LayoutPlay;
    public LinearLayout LayoutTrailer;
    public LinearLayout LayoutFavorite;
    /**
     * Each of the four buttons has a Min and a Max frame, and its focus listener in showContent
     * keeps only one frame of the pair visible at a time.
     */
    public FrameLayout MinPlay;
    public FrameLayout MaxPlay;
    public FrameLayout MinTrailer;
    public FrameLayout MaxTrailer;
    public FrameLayout MinFavorite;
    public FrameLayout MaxFavorite;
    public FrameLayout MinReport;
    public FrameLayout MaxReport;
    public TextView title;
    public ImageView posetr_header;
    public ImageView poster_iv;
    public TextView year;
    public TextView duration;
    public TextView genere;
    public TextView qualification;
    public TextView synopsis;
    public TvRecyclerView cast;
    public TvRecyclerView trailer;
    public RelativeLayout PersistentCast;
    public RelativeLayout PersistentTrailers;
    /**
     * Set in initServices; logout reuses it to find and remove the account.
     */
    public AccountManager accountManager;
    public Account account;
    /**
     * Read from the account's user data in initServices and passed into requestInput.
     */
    public String deviceToken;
    public TextView txtFavorite;
    public LinearLayout LayoutReport;
    public TvRecyclerView sagas;
    public View view_saga;
    //variables para datos en arreglos
    public ArrayList<CastDto> castList = new ArrayList<>();
    /**
     * The Trailer button uses only the first entry, so while this list is empty that button does
     * nothing.
     */
    public ArrayList<TrailersDto> trailers = new ArrayList<>();
    /**
     * Play uses only index 0, so while this list is empty a click on Play does nothing.
     */
    public ArrayList<ContentMediaInfoDto> mediaList = new ArrayList<>();
    //variables para el contenido actual y el tipo
    public ContentInfoDto content;
    /**
     * Read from the LanguageApp preference in onCreate and passed to both database lookups, the
     * content lookup and the saga lookup.
     */
    public int language = 0;
    //variables de requerimiento de servicios
    public Retrofit serverRetrofit, tmdbRetrofit;
    public apiCalls tmdbApi, serverApi;
    public ContentDatabase contentDb;
    public TinyDB prefs;
    /**
     * A single mutable request body: showContent sets its media id, and showReportDialog
     * overwrites its name and type before the report dialog opens.
     */
    public RequestInputDto requestInput;
    /**
     * Handed out as the same list object by getNames.
     */
    public ArrayList<String> names = new ArrayList<>();
    public CastAdapter helper;
    public TrailerAdapter callbackHelper;
    /**
     * Each instance has its own list, so a second detail screen leaves the saga row of the first
     * as it is.
     */
    public ArrayList<ContentInfoDto> sagaList = new ArrayList<>();
    /**
     * Created only when the saga lookup returns at least one item; otherwise it stays null.
     */
    public ContentAdapter sagaAdapter;
    //endregion

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Applied to all four sides, so neighbouring items end up twice this far apart; for
         * example, a spacing of 16 px gives 32 px between two items.
         */
        public int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
            outRect.top = spacing;
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a theme set after inflation does not restyle
        // views that are already inflated.
        applyTheme();
        setContentView(R.layout.activity_content_detail_basic);
        // Fills the public view fields through ContentDetailBasic_ViewBinding; before this line
        // every view field is null.
        ButterKnife.bind(this);
        contentDb = new ContentDatabase(this);
        prefs = new TinyDB(this);
        // The Intent carries a ContentInfoDto keyed by its simple class name. Only its type and
        // media id are used here.
        ContentInfoDto model = getIntent().getParcelableExtra(ContentInfoDto.class.getSimpleName());
        int type = model.type;
        language = prefs.getInt("LanguageApp");
        // The screen shows this database copy, looked up with the adult, order, language and
        // special-content settings from prefs, not the parceled model.
        content = contentDb.findContent(type, prefs.getInt("AdultContentApp"), prefs.getInt("OrderM"), language, model.getMedia_id(), prefs.getInt("specialContent"));
        int spacing = getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space16);
        trailer.addItemDecoration(new SpaceItemDecoration(spacing));
        sagas.addItemDecoration(new SpaceItemDecoration(spacing));
        initServices();
        showContent();
    }

    /**
     * Builds both API clients and the shared request body, so it must run before showContent.
     */
    public void initServices() {
        accountManager = AccountManager.get(this);
        prefs = new TinyDB(this);
        // The first account of this type supplies the device token.
        account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");
        // The two clients differ only in the argument given to ServiceInterceptor, null here and a
        // decoded value for the server client, and in their base URLs.
        ServiceInterceptor tmdbInterceptor = new ServiceInterceptor(null);
        OkHttpClient.Builder tmdbClient = new OkHttpClient.Builder();
        tmdbClient.addInterceptor(tmdbInterceptor);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept slightly malformed JSON; this one Gson instance is
        // shared by both converters.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit.Builder tmdbBuilder = new Retrofit.Builder();
        tmdbBuilder.baseUrl(getString(R.string.tmdb_url));
        // Gson converter is added directly to the builder's converter factories
        GsonConverterFactory tmdbConverter = GsonConverterFactory.create(gson);
        // converterFactories() returns the builder's own list, so adding to it, after the same
        // null check, has the effect of addConverterFactory.
        List<Converter.Factory> tmdbFactories = tmdbBuilder.converterFactories();
        Objects.requireNonNull(tmdbConverter, "factory == null");
        tmdbFactories.add(tmdbConverter);
        tmdbBuilder.client(tmdbClient.build());
        tmdbRetrofit = tmdbBuilder.build();
        tmdbApi = tmdbRetrofit.create(apiCalls.class);
        // The base URL comes from the stored Server preference after decoding; Retrofit rejects a
        // value that is not an HTTP URL or whose path does not end in a slash.
        String url = Constants.NDecode(prefs.getString("Server"));
        ServiceInterceptor serverInterceptor = new ServiceInterceptor(Constants.UDecode("5342", 30));
        OkHttpClient.Builder serverClient = new OkHttpClient.Builder();
        serverClient.addInterceptor(serverInterceptor);
        Retrofit.Builder serverBuilder = new Retrofit.Builder();
        serverBuilder.baseUrl(url);
        GsonConverterFactory serverConverter = GsonConverterFactory.create(gson);
        List<Converter.Factory> serverFactories = serverBuilder.converterFactories();
        Objects.requireNonNull(serverConverter, "factory == null");
        serverFactories.add(serverConverter);
        serverBuilder.client(serverClient.build());
        serverRetrofit = serverBuilder.build();
        serverApi = serverRetrofit.create(apiCalls.class);
        // Created once here and reused for every serverApi call and for the report made from this
        // screen.
        requestInput = Constants.getRequestInputDto(deviceToken, "", prefs, this, "Content searched", "", "");
    }

    public void showContent() {
        // TitleApp, PosterApp and SipApp each pick the _en field when 0 and the _es field for any
        // other value, independently of one another.
        if (prefs.getInt("TitleApp") == 0) {
            title.setText(content.getName_en());
        } else {
            title.setText(content.getName_es());
        }
        RequestBuilder<Drawable> posterRequest;
        if (prefs.getInt("PosterApp") == 0) {
            posterRequest = Glide.with(this).load(content.getPoster_en());
        } else {
            posterRequest = Glide.with(this).load(content.getPoster_es());
        }
        posterRequest.placeholder(poster_iv.getDrawable());
        posterRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        posterRequest.transition(DrawableTransitionOptions.withCrossFade(500));
        posterRequest.into(poster_iv);
        RequestBuilder<Drawable> headerRequest = Glide.with(this).load(content.getBackground());
        headerRequest.placeholder(posetr_header.getDrawable());
        headerRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        headerRequest.transition(DrawableTransitionOptions.withCrossFade(500));
        headerRequest.into(posetr_header);
        // Only the first four characters of the year are shown, and only when the stored year has
        // four or more.
        if (content.getYear().length() >= 4) {
            String substring = content.getYear().substring(0, 4);
            year.setText(substring);
        }
        // The stored duration is shown as is, with " min" appended and no conversion.
        duration.setText(content.getDuration() + " min");
        try {
            // The "#.00" pattern always gives two decimals but can drop a leading zero: a rate of
            // "7.456" shows "7.46", and "0.5" shows ".50".
            DecimalFormat form = new DecimalFormat("#.00");
            String qual = form.format(Double.valueOf(content.getRate()));
            qualification.setText(qual);
        } catch (Exception ex) {
            qualification.setText(content.getRate());
        }
        genere.setText(content.getGenere());
        if (prefs.getInt("SipApp") == 0)
            synopsis.setText(content.getSynopsis_en());
        else
            synopsis.setText(content.getSynopsis_es());
        // Gaining focus fades the Max frame in and hides the Min frame; losing focus reverses
        // this. Trailer, Favorite and Report repeat the same pattern.
        LayoutPlay.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                fadeView(MaxPlay, View.VISIBLE);
                MinPlay.setVisibility(View.GONE);
            } else {
                MaxPlay.setVisibility(View.GONE);
                fadeView(MinPlay, View.VISIBLE);
            }
        });
        LayoutPlay.setOnClickListener(view -> {
            // Content whose genre text contains "4k" in any case plays only after the Acept4K
            // preference is set; until then, a click shows the warning dialog instead.
            if (content.genere.toLowerCase().contains("4k") && !prefs.getBoolean("Acept4K")) {
                show4kWarning();
            } else {
                if (mediaList.size() > 0) {
                    // The decoded link has "media/Media/" collapsed to "media/", so
                    // ".../media/Media/x.mp4" becomes ".../media/x.mp4".
                    String link = Constants.NDecode(mediaList.get(0).getLink_encode());
                    // The extension extra is the binary string of 3, which is "11". The full
                    // content object travels along to PlayerActivity.
                    Intent intent = new Intent(this, PlayerActivity.class)
                            .setData(Uri.parse(link.replace("media/Media/", "media/")))
                            .putExtra("extension", Integer.toBinaryString(3))
                            .putExtra(ContentInfoDto.class.getSimpleName(), content);
                    intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                    startActivity(intent);
                }
            }
        });
        LayoutTrailer.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                fadeView(MaxTrailer, View.VISIBLE);
                MinTrailer.setVisibility(View.GONE);
            } else {
                MaxTrailer.setVisibility(View.GONE);
                fadeView(MinTrailer, View.VISIBLE);
            }
        });
        LayoutTrailer.setOnClickListener(view -> {
            if (trailers.size() > 0) {
                // Only the first trailer's key is extracted, and its result goes to
                // TrailerExtractionListener, while taps on row items use the backup listener in
                // onTrailerSelected.
                new Extractor(new TrailerExtractionListener(this)).useDefaultLogin().Extract(trailers.get(0).getKey());
            }
        });
        LayoutFavorite.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                fadeView(MaxFavorite, View.VISIBLE);
                MinFavorite.setVisibility(View.GONE);
            } else {
                MaxFavorite.setVisibility(View.GONE);
                fadeView(MinFavorite, View.VISIBLE);
            }
        });
        LayoutFavorite.setOnClickListener(view -> {
            // Toggles the favorite keyed by media id plus the type as a string, and flips the
            // label to match the new state.
            if (contentDb.isFavorite(content.getMedia_id(), String.valueOf(content.getType()))) {
                contentDb.removeFavorite(content.getMedia_id(), String.valueOf(content.getType()));
                txtFavorite.setText(getResources().getString(R.string.WatchLater));
            } else {
                contentDb.addFavorite(content.getMedia_id(), String.valueOf(content.getType()));
                txtFavorite.setText(getResources().getString(R.string.RemoveWatchLater));
            }
        });
        LayoutReport.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                fadeView(MaxReport, View.VISIBLE);
                MinReport.setVisibility(View.GONE);
            } else {
                MaxReport.setVisibility(View.GONE);
                fadeView(MinReport, View.VISIBLE);
            }
        });
        LayoutReport.setOnClickListener(view -> {
            showReportDialog();
        });
        // The initial label reflects the stored state, so the first toggle starts from the correct
        // text.
        if (contentDb.isFavorite(content.getMedia_id(), String.valueOf(content.getType())))
            txtFavorite.setText(getResources().getString(R.string.RemoveWatchLater));
        else
            txtFavorite.setText(getResources().getString(R.string.WatchLater));
        // When Play gains this first focus, its listener shows MaxPlay.
        LayoutPlay.requestFocus();
        // The same decoded key is sent with both tmdb requests.
        String API_KEY = Constants.UDecode("5342", 85);
        requestInput.setMedia_id(content.media_id);
        // The three requests finish in no fixed order; each callback object receives this
        // activity.
        serverApi.ContentDetail(requestInput).enqueue(new BasicContentCallback(this));
        tmdbApi.getMovieTrailers(content.idmdb, API_KEY).enqueue(new BasicTrailersCallback(this));
        tmdbApi.getMovieCast(content.idmdb, API_KEY).enqueue(new BasicCastCallback(this));
        // The saga row appears only when the saga name is non-empty and the lookup finds at least
        // one item; otherwise view_saga keeps the visibility its layout gives it.
        if (content.getSaga().length() > 0) {
            sagaList.clear();
            // The lookup returns a list that replaces sagaList, and that list is the one later
            // handed to the adapter.
            sagaList = contentDb.getContentBySaga(content.getSaga(), 0, prefs.getInt("AdultContentApp"), 2, language, prefs.getInt("specialContent"));
            if (sagaList.size() > 0) {
                view_saga.setVisibility(View.VISIBLE);
                // A one-span GridLayoutManager turned horizontal gives a single row that scrolls
                // sideways.
                GridLayoutManager glm = new GridLayoutManager(this, 1);
                glm.setOrientation(RecyclerView.HORIZONTAL);
                glm.requestLayout();
                sagas.setLayoutManager(glm);
                sagaAdapter = new ContentAdapter(this, sagaList, this, contentDb, prefs);
                sagas.setAdapter(sagaAdapter);
            }
        }
    }

    /**
     * Returns the live names list rather than a copy, as a raw ArrayList, so changes made by the
     * caller show up in this activity.
     */
    public static ArrayList getNames(ContentDetailBasic bas) {
        return bas.names;
    }

    /**
     * VISIBLE sets alpha toward 1 and shows the view at once. Any other value fades alpha to 0 and
     * passes the target visibility to BasicVisibilityOnEndListener for the end of the fade.
     */
    public static void fadeView(final View v, final int visibility) {
        v.animate().cancel();
        // A view's animator keeps its listener between animations, so the listener is cleared
        // first; otherwise an earlier fade-out's end listener could act on a view that is being
        // shown again.
        v.animate().setListener(null);

        if (visibility == View.VISIBLE) {
            v.animate().alpha(1).start();
            v.setVisibility(View.VISIBLE);
        } else {
            v.animate().setListener(new BasicVisibilityOnEndListener(v, visibility)).alpha(0).start();
        }
    }

    /**
     * Called by TrailerAdapter with a trailer link; the extraction result goes to
     * TrailerExtractionListenerBackup.
     */
    @Override
    public void onTrailerSelected(String link) {
        new Extractor(new TrailerExtractionListenerBackup(this)).useDefaultLogin().Extract(link);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Its OK button calls
     * finishAffinity, which closes this activity and every activity below it in the task.
     */
    public void showErrorDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("OK", (dialog, id) -> finishAffinity())
                .show();
    }

    /**
     * Sets requestInput's type from the content type: 1 gives "Movie", 2 "Serie", 3 or 4
     * "Documental", 5 "PPV", 6 "Musical", 7 "Adult", and any other value keeps "Contenido". For
     * example, type 4 sends "Documental". The name is always getName_en.
     */
    public void showReportDialog() {
        requestInput.setName(content.getName_en());
        requestInput.setType("Contenido");
        if (content.getType() == 1) {
            requestInput.setName(content.getName_en());
            requestInput.setType("Movie");
        }
        if (content.getType() == 2) {
            requestInput.setName(content.getName_en());
            requestInput.setType("Serie");
        }
        if (content.getType() == 3 || content.getType() == 4) {
            requestInput.setName(content.getName_en());
            requestInput.setType("Documental");
        }
        if (content.getType() == 5) {
            requestInput.setName(content.getName_en());
            requestInput.setType("PPV");
        }
        if (content.getType() == 6) {
            requestInput.setName(content.getName_en());
            requestInput.setType("Musical");
        }
        if (content.getType() == 7) {
            requestInput.setName(content.getName_en());
            requestInput.setType("Adult");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Message));
        // A single-line text field holds the message, and the OK listener receives it together
        // with this activity.
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        builder.setPositiveButton("OK", new ContentDetailReportListener(this, input));
        builder.setNegativeButton("Cancel", new CancelBasicDialogListener(this));
        builder.show();
    }

    /**
     * ThemeColor values 0 through 21 each select a style: even values give the base colour and odd
     * values give its Light variant. Any other value calls no setTheme.
     */
    public void applyTheme() {
        prefs = new TinyDB(this);
        if (prefs.getInt("ThemeColor") == 0) {
            setTheme(R.style.GreenColor);
        } else if (prefs.getInt("ThemeColor") == 1) {
            setTheme(R.style.LightGreenColor);
        } else if (prefs.getInt("ThemeColor") == 2) {
            setTheme(R.style.RedColor);
        } else if (prefs.getInt("ThemeColor") == 3) {
            setTheme(R.style.LightRedColor);
        } else if (prefs.getInt("ThemeColor") == 4) {
            setTheme(R.style.BlueColor);
        } else if (prefs.getInt("ThemeColor") == 5) {
            setTheme(R.style.LightBlueColor);
        } else if (prefs.getInt("ThemeColor") == 6) {
            setTheme(R.style.PinkColor);
        } else if (prefs.getInt("ThemeColor") == 7) {
            setTheme(R.style.LightPinkColor);
        } else if (prefs.getInt("ThemeColor") == 8) {
            setTheme(R.style.PurpleColor);
        } else if (prefs.getInt("ThemeColor") == 9) {
            setTheme(R.style.LightPurpleColor);
        } else if (prefs.getInt("ThemeColor") == 10) {
            setTheme(R.style.IndigoColor);
        } else if (prefs.getInt("ThemeColor") == 11) {
            setTheme(R.style.LightIndigoColor);
        } else if (prefs.getInt("ThemeColor") == 12) {
            setTheme(R.style.CyanColor);
        } else if (prefs.getInt("ThemeColor") == 13) {
            setTheme(R.style.LightCyanColor);
        } else if (prefs.getInt("ThemeColor") == 14) {
            setTheme(R.style.YellowColor);
        } else if (prefs.getInt("ThemeColor") == 15) {
            setTheme(R.style.LightYellowColor);
        } else if (prefs.getInt("ThemeColor") == 16) {
            setTheme(R.style.OrangeColor);
        } else if (prefs.getInt("ThemeColor") == 17) {
            setTheme(R.style.LightOrangeColor);
        } else if (prefs.getInt("ThemeColor") == 18) {
            setTheme(R.style.BrownColor);
        } else if (prefs.getInt("ThemeColor") == 19) {
            setTheme(R.style.LightBrownColor);
        } else if (prefs.getInt("ThemeColor") == 20) {
            setTheme(R.style.BGreyColor);
        } else if (prefs.getInt("ThemeColor") == 21) {
            setTheme(R.style.LightBGreyColor);
        }
    }

    /**
     * Shows a cancelable dialog with no title and a black background, built from aviso_4k. Its
     * accept and cancel listeners each receive this activity and the dialog.
     */
    public void show4kWarning() {
        Dialog custom = new Dialog(this);
        // requestWindowFeature has to come before setContentView, or the window rejects it.
        custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        custom.setCancelable(true);
        custom.setContentView(R.layout.aviso_4k);
        Button acept4k = (Button) custom.findViewById(R.id.submitAcept);
        Button cancel4k = (Button) custom.findViewById(R.id.submitCancel);
        acept4k.setOnClickListener(new Accept4kClickListener(this, custom));
        cancel4k.setOnClickListener(new DismissDialogClickListener(this, custom));
        custom.show();
    }

    /**
     * Removes the first account of the type and closes the task's activities; when there is no
     * such account, it does nothing.
     */
    public void logout() {
        Account[] accounts = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        if (accounts.length > 0) {
            accountManager.removeAccount(accounts[0], null, null);
            finishAffinity();
        }
    }

}
