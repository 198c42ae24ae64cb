/*
 * Runs the classic dashboard screen of a TV app: it applies a stored colour theme, hides menu
 * tiles switched off in storage, builds a Retrofit API client and asks the server for an update. A
 * background slideshow rotates through stored slides, showing one and posting slideshowRunnable
 * again every 10 seconds. Pressing up plays the current slide's video, either through Extractor
 * for YouTube links or straight in a VideoView; down, back or menu bring the menu back and resume
 * the slides. onPause and onDestroy cancel the pending slide post, and onResume fetches again,
 * reports online status and shows the next slide. Menu buttons start category, player, radio and
 * settings screens.
 */
package com.prinolix.golbaltv.ui.dash;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.BackgroundDto;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.ui.categorydetail.CategoryDetailActivity;
import com.prinolix.golbaltv.ui.radio.MusicExampleActivity;
import com.prinolix.golbaltv.ui.settings.MainSettings;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.StoppableRunnable;
import com.prinolix.golbaltv.utils.TinyDB;

import app.dash.listeners.AdultPasswordClickListener;
import app.dash.listeners.CancelDialogClickListener;
import app.dash.listeners.ClassicExtractorListener;
import app.dash.listeners.DashStoppableRunnable;
import app.dash.listeners.PlayerCompletionListener;
import app.dash.listeners.PlayerErrorListener;
import app.dash.listeners.PlayerPreparedListener;
import app.dash.listeners.UserInfoCallback;
import app.dash.listeners.UserInfoDateCallback;
import app.dash.listeners.ViewVisibilityEndListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * State is held in public fields so the listener classes it passes itself to can reach it.
 */
public class ClassicDashbordActivity extends Activity {

    public RelativeLayout Menu;

    /**
     * Replaced in onCreate by the list stored under BackgroundList, so this initial empty list is
     * discarded.
     */
    public ArrayList<BackgroundDto> backgrounds = new ArrayList<>();
    public ArrayList<String> streamUrls = new ArrayList<>();
    /**
     * Index of the slide showSlide will show next; it wraps to 0 after the last slide.
     */
    public int slideIndex;
    /**
     * Created with the activity on the main thread, so posted slide changes run on the UI thread.
     */
    public Handler handler = new Handler();
    public StoppableRunnable slideshowRunnable = new DashStoppableRunnable(ClassicDashbordActivity.this);
    public AccountManager accountManager;
    public Account account;
    /**
     * Null until showSlide runs with a non-empty list; onKeyDown checks for that before playing a
     * video.
     */
    public BackgroundDto currentBackground;
    public String deviceToken;
    public RequestInputDto requestInput;
    public TinyDB storage;

    public View tv;
    public View documentales;
    public View musicales;
    public View ppvs;
    public View MovieDash;
    public View series;
    public View movies;
    public VideoView Video;
    public View BtnDown;
    public ImageView Fondo;
    public View radios;
    public View adult;

    /**
     * Needs at least one account of type "com.prinolix.golbaltv.accounts": with none, indexing [0]
     * throws ArrayIndexOutOfBoundsException. It also relies on storage already created by
     * applyTheme.
     */
    public void setupApi() {
        accountManager = AccountManager.get(this);

        storage = new TinyDB(this);

        account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");
        // Stored language 0 selects English; any other value, including an unset key read as 0
        // only if TinyDB returns 0, selects Spanish.
        if (storage.getInt("LanguageApp") == 0) {
            Locale nl2 = new Locale("en");
            Locale.setDefault(nl2);
            Configuration config2 = new Configuration();
            config2.setLocale(nl2);
            getResources().updateConfiguration(config2, getResources().getDisplayMetrics());
        } else {
            Locale nl = new Locale("es");
            Locale.setDefault(nl);
            Configuration config = new Configuration();
            config.setLocale(nl);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }

        // This builder is never used to build a client.
        ServiceInterceptor defaultInterceptor = new ServiceInterceptor(null);
        OkHttpClient.Builder unusedClientBuilder = new OkHttpClient.Builder();
        unusedClientBuilder.addInterceptor(defaultInterceptor);

        int SPLIT_LENGTH = 30;

        ServiceInterceptor serviceInterceptor = new ServiceInterceptor(Constants.UDecode("5342", SPLIT_LENGTH));
        // subList(0, 1) of a one-element list is the whole list, so exactly one interceptor is
        // added by the loop below.
        ArrayList interceptors = new ArrayList(Collections.singletonList(serviceInterceptor).subList(0, 1));

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        for (int i = 0; i < interceptors.size(); i++) {
            Interceptor interceptor = (Interceptor) interceptors.get(i);
            httpClientBuilder.addInterceptor(interceptor);
        }

        // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // The base URL comes from the stored Server value; Retrofit's baseUrl throws
        // IllegalArgumentException if it is not a valid HTTP URL.
        String server = Constants.NDecode(storage.getString("Server"));

        Retrofit.Builder builder = new Retrofit.Builder();
        retrofit = builder.baseUrl(server).addConverterFactory(GsonConverterFactory.create(gson)).client(httpClientBuilder.build()).build();

        // api must be set before fetchUpdate and reportOnline, which dereference it; that is why
        // fetchUpdate is only called at the end of this method.
        api = retrofit.create(apiCalls.class);
        String language = "";
        requestInput = Constants.getRequestInputDto(deviceToken, language, storage, ClassicDashbordActivity.this, "DashBord", "", "null");
        fetchUpdate();
    }

    /**
     * With no backgrounds (the server sent no slides) nothing is shown or scheduled.
     * Titulo and Lugar must parse as integers, or parseInt throws NumberFormatException.
     */
    public void showSlide() {
        if (backgrounds.isEmpty()) return;
        currentBackground = backgrounds.get(slideIndex);
        Video.setVisibility(View.GONE);
        Fondo.setVisibility(View.VISIBLE);
        // Glide loads asynchronously; the text fields below are filled before the image arrives.
        RequestBuilder<Drawable> request = Glide.with(ClassicDashbordActivity.this).load(currentBackground.getUrl());
        // Using the image already shown as placeholder makes the 500 ms crossfade go from the old
        // slide to the new one.
        request = request.placeholder(Fondo.getDrawable());
        request = request.transition(DrawableTransitionOptions.withCrossFade(500));
        request.into(Fondo);
        // Titulo carries a day code: for example "2" gives the dashTomorrow string, and an unknown
        // number gives an empty label.
        Title.setText(getDayLabel(Integer.parseInt(currentBackground.getTitulo())));
        Lugar.setText(getCategoryName(Integer.parseInt(currentBackground.getLugar())));
        SubtTitle.setText(currentBackground.getSubtitulo());
        Categoria.setText(currentBackground.getCategoria());
        DscUno.setText(currentBackground.getDescripcion_uno());
        DescDos.setText(currentBackground.getDescripcion_dos());
        // With three slides the index goes 0, 1, 2, then back to 0.
        slideIndex++;
        if (slideIndex >= backgrounds.size()) {
            slideIndex = 0;
        }
        // 10 000 ms is 10 seconds; each shown slide posts slideshowRunnable once more.
        long interval = 10_000;
        handler.postDelayed(slideshowRunnable, interval);
    }

    public TextView SubtTitle;
    public TextView Lugar;
    public TextView Categoria;
    public TextView FechaExpiracion;
    public TextView Title;
    public TextView DescDos;
    public TextView DscUno;
    public TextView mensajeusr;
    public View InfoBakcg;
    public TextView Message;


    /**
     * Cancelling first and clearing the listener keeps an earlier fade-out's end listener from
     * firing when this animation ends, because animate() returns the same animator for the view.
     */
    public static void fadeView(final View view, final int visibility) {
        view.animate().cancel();
        view.animate().setListener(null);

        // On fade-in the view is made visible at once so the alpha rise is seen; on fade-out the
        // target visibility goes to the end listener instead.
        if (visibility == View.VISIBLE) {
            view.animate().alpha(1).start();
            view.setVisibility(View.VISIBLE);
        } else {
            view.animate()
                    .setListener(new ViewVisibilityEndListener(view, visibility))
                    .alpha(0)
                    .start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView because a theme set after inflation does not restyle views;
        // it also creates storage, which the next lines read.
        applyTheme();
        setContentView(R.layout.activity_classic_dashbord);
        // Fields such as MovieDash and Message are null until this bind, so nothing above may
        // touch them.
        ButterKnife.bind(this);
        MovieDash.requestFocus();
        backgrounds.clear();
        backgrounds = storage.getListBackgrounds("BackgroundList");
        slideIndex = 0;
        // The local String shadows the Message field, so the TextView is reached through
        // this.Message.
        String Message = storage.getString("MessageApp");
        // A TextView must be selected for marquee ellipsizing to scroll.
        this.Message.setSelected(true);
        this.Message.setText(Message);
        mensajeusr.setSelected(true);
        mensajeusr.setText("");
        applyMenuVisibility();
        // Runs last: it needs storage and sends the first update request.
        setupApi();
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    /**
     * TypeContent codes sent by these handlers: Movies 1, Series 2, Docum 3, PPVS 5, Musical 6.
     */
    public void Movies(View view) {
        Intent a = new Intent(ClassicDashbordActivity.this, CategoryDetailActivity.class);
        a.putExtra("TypeContent", 1);

        startActivity(a);
    }

    /**
     * The password is not checked here; AdultPasswordClickListener receives the EditText and
     * handles OK.
     */
    public void Adults(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Ingrese la Contraseña");

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);

        builder.setPositiveButton("OK", new AdultPasswordClickListener(ClassicDashbordActivity.this, input));
        builder.setNegativeButton("Cancel", new CancelDialogClickListener(ClassicDashbordActivity.this));

        builder.show();
    }

    /**
     * Integer.toBinaryString(0) is "0", so the extension extra is the string "0".
     */
    public void Radio(View view) {
        startActivity(new Intent(this, MusicExampleActivity.class)
                .setData(Uri.parse("http://"))
                .putExtra("extension", Integer.toBinaryString(0))
                .setAction("com.google.android.exoplayer.demo.action.VIEW"));
    }

    public void Settings(View view) {
        startActivity(new Intent(ClassicDashbordActivity.this, MainSettings.class));
    }

    public void TV(View view) {
        startActivity(new Intent(this, NewPlayerTvActivity.class)
                .setData(Uri.parse("http://"))
                .putExtra("extension", Integer.toBinaryString(0))
                .setAction("com.google.android.exoplayer.demo.action.VIEW"));
    }

    public void Series(View view) {
        Intent a = new Intent(ClassicDashbordActivity.this, CategoryDetailActivity.class);
        a.putExtra("TypeContent", 2);
        startActivity(a);
    }

    public void Musical(View view) {
        Intent a = new Intent(ClassicDashbordActivity.this, CategoryDetailActivity.class);
        a.putExtra("TypeContent", 6);
        startActivity(a);
    }

    public void Docum(View view) {
        Intent a = new Intent(ClassicDashbordActivity.this, CategoryDetailActivity.class);
        a.putExtra("TypeContent", 3);
        startActivity(a);
    }

    public void PPVS(View view) {
        Intent a = new Intent(ClassicDashbordActivity.this, CategoryDetailActivity.class);
        a.putExtra("TypeContent", 5);
        startActivity(a);
    }

    /**
     * Maps Lugar codes 1 to 6 to menu names; unknown codes give "". These codes differ from
     * TypeContent, where Musical is 6 but here musical is 5.
     */
    public String getCategoryName(int lugar) {

        if (lugar == 1) {
            return this.getResources().getString(R.string.dashmovie);
        } else if (lugar == 2) {
            return this.getResources().getString(R.string.dashserie);
        } else if (lugar == 3) {
            return this.getResources().getString(R.string.dashdocumental);
        } else if (lugar == 4) {
            return this.getResources().getString(R.string.dashcanales);
        } else if (lugar == 5) {
            return this.getResources().getString(R.string.dashmusical);
        } else if (lugar == 6) {
            return this.getResources().getString(R.string.dashondeman);
        }

        return "";
    }

    /**
     * Playback is not started here; setVideoURI only begins preparing, and the prepared, error and
     * completion listeners take over from there.
     */
    public void playVideo(String videoUrl) {

        Video.setVisibility(View.VISIBLE);
        Fondo.setVisibility(View.GONE);
        BtnDown.setVisibility(View.VISIBLE);

        Uri VIDURI = Uri.parse(videoUrl);
        // A null controller means no on-screen playback controls.
        Video.setMediaController(null);
        Video.setVideoURI(VIDURI);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Fixing the surface to the full display size makes the video fill the screen whatever its
        // own size.
        Video.getHolder().setFixedSize(width, height);
        Video.setOnErrorListener(new PlayerErrorListener(ClassicDashbordActivity.this));

        Video.setOnCompletionListener(new PlayerCompletionListener(ClassicDashbordActivity.this));

        Video.setOnPreparedListener(new PlayerPreparedListener(ClassicDashbordActivity.this));
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; OK closes every activity in the
     * task.
     */
    public void showFatalDialog(String title, String message) {
        new AlertDialog.Builder(ClassicDashbordActivity.this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("OK", (i, e) -> {
                    finishAffinity();
                })
                .show();
    }

    /**
     * Integer division truncates toward zero: a date 36 hours ahead gives 1, 12 hours ahead or
     * past gives 0, 36 hours past gives -1. Text not matching the pattern throws ParseException to
     * the caller.
     */
    public int daysUntil(String line) throws ParseException {
        // Parsed in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date now = new Date();
        Date lineDate = format.parse(line);

        long diffInMillis = lineDate.getTime() - now.getTime();
        long days = diffInMillis / (24 * 60 * 60 * 1000);

        return (int) days;
    }

    /**
     * Returns the activity's own list, so callers see and change the same object.
     */
    public static ArrayList<String> getStreamUrls(ClassicDashbordActivity activity) {
        return activity.streamUrls;
    }

    public Retrofit retrofit;
    public apiCalls api;

    /**
     * The request is asynchronous; UserInfoCallback handles the reply. api must already exist, so
     * setupApi runs first.
     */
    public void fetchUpdate() {
        this.api.Update(requestInput).enqueue(new UserInfoCallback(ClassicDashbordActivity.this));
    }

    /**
     * Codes 1 to 4 are relative labels (today, tomorrow, premiere, coming soon) and 5 to 11 are
     * Monday to Sunday; any other gives "".
     */
    public String getDayLabel(int day) {
        if (day == 1) {
            return getResources().getString(R.string.dashToday);
        } else if (day == 2) {
            return getResources().getString(R.string.dashTomorrow);
        } else if (day == 3) {
            return getResources().getString(R.string.dashPremiere);
        } else if (day == 4) {
            return getResources().getString(R.string.dashComingSon);
        } else if (day == 5) {
            return getResources().getString(R.string.Monday);
        } else if (day == 6) {
            return getResources().getString(R.string.Tuesday);
        } else if (day == 7) {
            return getResources().getString(R.string.Wednesday);
        } else if (day == 8) {
            return getResources().getString(R.string.Thursday);
        } else if (day == 9) {
            return getResources().getString(R.string.Friday);
        } else if (day == 10) {
            return getResources().getString(R.string.Saturday);
        } else if (day == 11) {
            return getResources().getString(R.string.Sunday);
        }

        return "";

    }

    public void nextSlide() {
        showSlide();
    }

    /**
     * Only sends when SendOnline is 1; any other stored value skips the request.
     */
    public void reportOnline() {
        if (storage.getInt("SendOnline") == 1) {
            this.api.SetOnline(requestInput).enqueue(new UserInfoDateCallback(ClassicDashbordActivity.this));
        }
    }

    /**
     * Codes 0 to 21 pair a colour with its light variant: even codes are the base colour, odd ones
     * the light one, so 9 gives LightPurpleColor. Codes outside that range set no theme.
     */
    public void applyTheme() {
        storage = new TinyDB(this);

        int Pos = storage.getInt("ThemeColor");
        if (Pos == 0) {
            setTheme(R.style.GreenColor);
        } else if (Pos == 1) {
            setTheme(R.style.LightGreenColor);
        } else if (Pos == 2) {
            setTheme(R.style.RedColor);
        } else if (Pos == 3) {
            setTheme(R.style.LightRedColor);
        } else if (Pos == 4) {
            setTheme(R.style.BlueColor);
        } else if (Pos == 5) {
            setTheme(R.style.LightBlueColor);
        } else if (Pos == 6) {
            setTheme(R.style.PinkColor);
        } else if (Pos == 7) {
            setTheme(R.style.LightPinkColor);
        } else if (Pos == 8) {
            setTheme(R.style.PurpleColor);
        } else if (Pos == 9) {
            setTheme(R.style.LightPurpleColor);
        } else if (Pos == 10) {
            setTheme(R.style.IndigoColor);
        } else if (Pos == 11) {
            setTheme(R.style.LightIndigoColor);
        } else if (Pos == 12) {
            setTheme(R.style.CyanColor);
        } else if (Pos == 13) {
            setTheme(R.style.LightCyanColor);
        } else if (Pos == 14) {
            setTheme(R.style.YellowColor);
        } else if (Pos == 15) {
            setTheme(R.style.LightYellowColor);
        } else if (Pos == 16) {
            setTheme(R.style.OrangeColor);
        } else if (Pos == 17) {
            setTheme(R.style.LightOrangeColor);
        } else if (Pos == 18) {
            setTheme(R.style.BrownColor);
        } else if (Pos == 19) {
            setTheme(R.style.LightBrownColor);
        } else if (Pos == 20) {
            setTheme(R.style.BGreyColor);
        } else if (Pos == 21) {
            setTheme(R.style.LightBGreyColor);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and removing the pending post keeps a slide change from running on a destroyed
        // activity.
        slideshowRunnable.stop();
        handler.removeCallbacks(slideshowRunnable);
        finishAffinity();
    }

    public void Exit(View view) {
        finishAffinity();
    }


    /**
     * Removes only the first matching account and passes no callback, so finishAffinity runs
     * without waiting for removal; with no account nothing happens.
     */
    public void Logout() {
        Account[] accounts = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        if (accounts.length > 0) {
            accountManager.removeAccount(accounts[0], null, null);
            finishAffinity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up and soft-left start the video but do not return true, so the key still reaches the
        // default handling below.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SOFT_LEFT) {

            // With no slide shown there is no video to play. The slideshow stops so no
            // new slide replaces the video.
            if (currentBackground != null && currentBackground.getVideo().length() > 0) {
                slideshowRunnable.stop();
                handler.removeCallbacks(slideshowRunnable);

                // Links containing youtube in any case are resolved by Extractor;
                // ClassicExtractorListener receives the result.
                if (currentBackground.getVideo().toLowerCase().contains("youtube")) {
                    fadeView(Menu, View.INVISIBLE);
                    fadeView(InfoBakcg, View.INVISIBLE);
                    Extractor extractor = new Extractor(new ClassicExtractorListener(ClassicDashbordActivity.this));
                    extractor.useDefaultLogin().Extract(currentBackground.getVideo());
                } else {
                    fadeView(Menu, View.INVISIBLE);
                    fadeView(InfoBakcg, View.INVISIBLE);
                    playVideo(currentBackground.getVideo());
                }
            }

        }
        // Only when Menu is INVISIBLE, meaning a video was started, are these keys consumed;
        // otherwise back falls through to the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_UNKNOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (Menu.getVisibility() == View.INVISIBLE) {
                fadeView(Menu, View.VISIBLE);
                fadeView(InfoBakcg, View.VISIBLE);
                Video.setVisibility(View.GONE);
                BtnDown.setVisibility(View.GONE);
                // Pausing keeps the hidden VideoView from playing sound behind the menu.
                Video.pause();
                Fondo.setVisibility(View.VISIBLE);
                // Restarts the slideshow stopped when the video began; slideIndex was already
                // advanced, so the following slide is shown.
                nextSlide();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A stored 0 hides a tile; any other value leaves the layout's visibility.
     */
    public void applyMenuVisibility() {
        if (storage.getInt("MovieDash") == 0) {
            movies.setVisibility(View.GONE);
        }
        if (storage.getInt("SerieDash") == 0) {
            series.setVisibility(View.GONE);
        }
        if (storage.getInt("TVDash") == 0) {
            tv.setVisibility(View.GONE);
        }
        if (storage.getInt("DocumentalDash") == 0) {
            documentales.setVisibility(View.GONE);
        }
        if (storage.getInt("RadioDash") == 0) {
            radios.setVisibility(View.GONE);
        }
        if (storage.getInt("MusicalDash") == 0) {
            musicales.setVisibility(View.GONE);
        }
        if (storage.getInt("PPVDash") == 0) {
            ppvs.setVisibility(View.GONE);
        }

        // The adult tile is shown only when both AdultContentApp and PPVDash are 1.
        if (storage.getInt("AdultContentApp") == 1) {
            if (storage.getInt("PPVDash") == 1) {
                adult.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the slideshow while hidden; onResume starts it again through nextSlide.
        slideshowRunnable.stop();
        handler.removeCallbacks(slideshowRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchUpdate();
        reportOnline();
        // Shows a slide at once and schedules the next; because onPause removed any pending post,
        // only one slide post is queued.
        nextSlide();
    }

}
