/*
 * Shows the live TV screen and drives its startup chain. onCreate wires the views and the Retrofit
 * client, then asks the account manager for a token through AccountTokenCallback. loadUserStatus
 * and its listener lead to loadGuideData, which needs rootJson to be set. It builds allChannels,
 * fullChannels and categoryNames, shows a list, fetches the guide and starts a channel. Every
 * channel play goes through ChannelAdapter.playChannel, which rebuilds the player from sourceUris
 * and refreshes the guide and info panel. The listener classes reach shared state through public
 * fields and static accessors. Handlers run the hide, countdown, number-entry and keep-alive
 * tasks, and onDestroy clears all of them.
 */
package com.prinolix.golbaltv.player_new;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.GsonBuilder;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.Canales;
import com.prinolix.golbaltv.model.EGP;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.StoppableRunnable;
import com.prinolix.golbaltv.utils.TinyDB;

import app.player.listener.AccountTokenCallback;
import app.player.listener.AdultPasswordListener;
import app.player.listener.ChannelClickListener;
import app.player.listener.ChannelFocusListener;
import app.player.listener.ChannelListResponseListener;
import app.player.listener.ChannelLongClickListener;
import app.player.listener.ChannelNameDialogClickListener;
import app.player.listener.ChannelPickerListener;
import app.player.listener.ChannelPickerOpener;
import app.player.listener.ChannelSelectRunnable;
import app.player.listener.CountdownTvTask;
import app.player.listener.DialogCancelListener;
import app.player.listener.ExpiryDateTvCallback;
import app.player.listener.FullscreenClickListener;
import app.player.listener.HideSecondaryViewRunnable;
import app.player.listener.HideViewRunnable;
import app.player.listener.IgnoreUserInfoTvCallback;
import app.player.listener.MediaSourceFactory;
import app.player.listener.PeriodicRefreshTvTask;
import app.player.listener.ResumeConfirmListener;
import app.player.listener.SubmitClickListener;
import app.player.listener.UserStatusResponseListener;
import app.player.listener.VisibilityEndListener;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Live TV: the channels of the app's server in a list (categories, favourites, search by name,
 * number entry), the guide and info of the playing channel, and the player, set up as in
 * PlayerActivity. Its listeners are in app.player.listener.
 */
public class NewPlayerTvActivity extends AppCompatActivity {
    /**
     * Channels in this category are kept out of allChannels and appended to fullChannels. Choosing
     * it as a category opens a password dialog first.
     */
    private static final String ADULT_CATEGORY = "Canales Adultos";

    /**
     * Both are set again in every onCreate. Because they are static, they hold the latest
     * activity's instances.
     */
    public static AccountManager accountManager;
    public static TinyDB prefs;
    /** The "all channels" list: every channel outside the adult category. */
    public static ArrayList<Canales> allChannels = new ArrayList<>();
    /** The channels of the last search, favourites or category choice. */
    public static ArrayList<Canales> filteredChannels = new ArrayList<>();
    /**
     * Programmes of the channel shown in the guide. loadEgpGuide refills this list, and each
     * GuideAdapter holds this same list.
     */
    public static ArrayList<EGP> guideEntries = new ArrayList<>();
    /** [0] all channels, [1] favourites, then the server's categories. */
    public static String[] categoryNames;
    /**
     * Replaced by showChannels every time a list is shown.
     */
    public static RecyclerView.Adapter channelAdapter;
    public static RecyclerView channelList;
    public static RecyclerView.LayoutManager layoutManager;
    /** Row of the playing channel, -1 before the first. */
    public static int currentIndex = -1;
    public static String modeName = "";
    /**
     * The server's channel response. loadGuideData reads its "Channels", "ChannelsCategories" and
     * "Guide" entries.
     */
    public static JSONObject rootJson;
    /**
     * Set to playbackPosition by loadGuideData.
     */
    public static Long startPosition;

    /**
     * Built in onCreate. Its token goes into the loadUserStatus URL, and updateChannelInfo sets
     * its name, so history and online calls carry the playing channel.
     */
    public RequestInputDto requestInput;
    public apiCalls apiService;
    public boolean userStatusOk;
    /**
     * The guide response, keyed by id_guia. ParseGuideTask reads it, so it must be set before that
     * task runs.
     */
    public JSONObject egpJson;
    public RecyclerView egpRecyclerView;
    public View egpView, egpInfoView, volumeLayout, playerLayout, previousRowView;
    public TextView channelSearchText;
    /**
     * Digits typed so far on the remote, shown in channelSearchText while the number is being
     * entered.
     */
    public String typedDigits = "";
    /**
     * onBindViewHolder gives focus to row lastPlayedIndex once while focusPending is true, then
     * clears the flag.
     */
    public int lastPlayedIndex;
    public boolean focusPending;
    public int sourceType;
    /**
     * initPlayer plays only the first element. While this is null, no player is built.
     */
    public Uri[] sourceUris;
    /**
     * Index into listNames of the list last chosen. ListChoiceListener compares a new pick against
     * it.
     */
    public int categoryIndex;
    /**
     * After loadGuideData this is the same array as categoryNames. loadChannelsByKey indexes into
     * it.
     */
    public String[] listNames;
    public int pendingIndex;
    public boolean searchActive, showingFiltered;
    /**
     * Channel names from the "ChannelFav" pref. Favourites are matched by name, not id.
     */
    public ArrayList<String> favorites;
    public boolean egpFocusable;
    public Canales currentChannel, previousChannel;
    /**
     * keepAliveHandler first posts PeriodicRefreshTvTask 15 minutes after the first channel plays.
     * countdownHandler runs CountdownTvTask one second after each ready state.
     */
    public Handler keepAliveHandler = new Handler();
    public StoppableRunnable keepAliveTask = new PeriodicRefreshTvTask(this);
    public Handler countdownHandler = new Handler();

    /** allChannels followed by the adult channels, so both lists give every other channel one index. */
    private final ArrayList<Canales> fullChannels = new ArrayList<>();
    /**
     * Runs the info-hide, volume-hide and channel-number tasks. onDestroy removes them all.
     */
    private final Handler handler = new Handler();
    private final StoppableRunnable hideInfoTask = new HideViewRunnable(this);
    private final StoppableRunnable hideVolumeTask = new HideSecondaryViewRunnable(this);
    private final StoppableRunnable countdownTask = new CountdownTvTask(this);
    private final StoppableRunnable channelSelectTask = new ChannelSelectRunnable(this);
    /**
     * Built in onCreate from the "Server4" pref. Every factory in createMediaSource reads it.
     */
    private DataSource.Factory dataSourceFactory;
    private PlayerView playerView;
    private SimpleExoPlayer player;
    private AdsLoader adsLoader;
    private String searchQuery = "";
    /** The name of the channel whose info is shown, which every play updates. */
    private String playingName;
    /** Row in allChannels of the channel to start with. */
    private long playbackPosition;
    /**
     * When true, onStart rebuilds the player, for example after onStop released it while a channel
     * was set.
     */
    private boolean startOnResume;
    private boolean firstPlayback = true;
    /**
     * playerLayout's own layout params, captured before any full-screen change. onBackPressed puts
     * them back.
     */
    private ViewGroup.LayoutParams panelLayoutParams;
    private TextView infoNumber, infoName, infoCategory, nextCaption;
    private ImageView infoLogo;
    private ProgressBar volumeBar;

    /**
     * These static accessors let the listener classes reach private state. They hand out the live
     * objects, so changes made through them act on this activity.
     */
    public static ArrayList<Canales> getUnfilteredChannels(NewPlayerTvActivity activity) { return activity.fullChannels; }
    /** The same list as getUnfilteredChannels: number entry skips the adult channels itself. */
    public static ArrayList<Canales> getVisibleChannels(NewPlayerTvActivity activity) { return activity.fullChannels; }
    public static SimpleExoPlayer getPlayer(NewPlayerTvActivity activity) { return activity.player; }
    public static void setPlayer(NewPlayerTvActivity activity, SimpleExoPlayer player) { activity.player = player; }
    public static void releasePlayerStatic(NewPlayerTvActivity activity) { activity.releasePlayer(); }
    public static void startPlayer(NewPlayerTvActivity activity) { activity.initPlayer(); }
    public static MediaSource createMediaSourceStatic(NewPlayerTvActivity activity, Uri uri) { return activity.createMediaSource(uri); }
    public static Handler getHandler(NewPlayerTvActivity activity) { return activity.handler; }
    public static StoppableRunnable getHideControlsTask(NewPlayerTvActivity activity) { return activity.hideInfoTask; }
    public static StoppableRunnable getCountdownTask(NewPlayerTvActivity activity) { return activity.countdownTask; }
    public static String getSearchQuery(NewPlayerTvActivity activity) { return activity.searchQuery; }

    /** An empty query also ends a search, so clicks read the list shown again. */
    public static void setSearchQuery(NewPlayerTvActivity activity, String query) {
        activity.searchQuery = query;
        if (query.isEmpty()) {
            activity.searchActive = false;
        }
    }

    /**
     * The value set here is read by restoreState as a row of allChannels.
     */
    public static void setResumePosition(NewPlayerTvActivity activity, long position) { activity.playbackPosition = position; }
    public static void setStarted(NewPlayerTvActivity activity, boolean started) { activity.startOnResume = started; }
    public static void setStartPosition(Long position) { startPosition = position; }

    /** Fades the view in or out; the visibility is set when the fade ends. */
    public static void animateVisibility(View view, int visibility) {
        // Cancelling first stops an older fade from still running alongside the new one. The view
        // is made visible after the cancel, so it is visible while its alpha rises from the
        // current value.
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(visibility == View.VISIBLE ? 1f : 0f).setListener(new VisibilityEndListener(view, visibility)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new TinyDB(this);
        // Keeps the TV screen awake while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // The data source factory must exist before any createMediaSource call, which needs it.
        dataSourceFactory = ((DemoApplication) getApplication()).createDataSourceFactory(Constants.NDecode(prefs.getString("Server4")));
        setContentView(R.layout.activity_new_player_tv);
        playerView = findViewById(R.id.player_view);
        channelList = findViewById(R.id.channelList);
        egpRecyclerView = findViewById(R.id.egpList);
        egpRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        egpView = findViewById(R.id.egpView);
        egpInfoView = findViewById(R.id.egpInfo);
        volumeLayout = findViewById(R.id.volumeLayout);
        volumeBar = findViewById(R.id.volumeBar);
        playerLayout = findViewById(R.id.playerLayout);
        // Captured straight after inflation, so these are the layout's original params.
        panelLayoutParams = playerLayout.getLayoutParams();
        channelSearchText = findViewById(R.id.channelSearchText);
        nextCaption = findViewById(R.id.nextCaption);
        infoLogo = findViewById(R.id.infoLogo);
        infoNumber = findViewById(R.id.infoNumber);
        infoName = findViewById(R.id.infoName);
        infoCategory = findViewById(R.id.infoCategory);
        // Each button listener is given this activity and acts on it through its fields and
        // accessors.
        findViewById(R.id.btnCategories).setOnClickListener(new ChannelPickerListener(this));
        findViewById(R.id.btnLists).setOnClickListener(new ChannelPickerOpener(this));
        findViewById(R.id.btnSearch).setOnClickListener(new ChannelNameDialogClickListener(this));
        findViewById(R.id.btnAll).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.btnFullscreen).setOnClickListener(new FullscreenClickListener(this));
        // Read once here. onBindViewHolder, showFavorites and the listeners all use this list.
        favorites = prefs.getListString("ChannelFav");

        accountManager = AccountManager.get(this);
        // Expects at least one account of this type and uses the first one.
        Account account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        String deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");
        // The Retrofit client for the history and online calls. Every request passes through
        // ServiceInterceptor, the base URL comes from the "Server" pref, and Gson is lenient so
        // loosely formed JSON still parses.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(new ServiceInterceptor(Constants.UDecode("5342", 30)));
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(Constants.NDecode(prefs.getString("Server")));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()));
        retrofitBuilder.client(client.build());
        apiService = retrofitBuilder.build().create(apiCalls.class);
        // The request body is built from the account's device token.
        requestInput = Constants.getRequestInputDto(deviceToken, "", prefs, this, "Content", "", "null");
        // The token arrives in AccountTokenCallback. Nothing else in onCreate loads channels.
        accountManager.getAuthToken(account, "Full access", null, this, new AccountTokenCallback(this), null);
    }

    /** Asks the server for the user's status with the channel data (UserStatusResponseListener). */
    public void loadUserStatus() {
        // The token goes in as a query parameter on the "channels" action.
        // UserStatusResponseListener handles the reply.
        String url = Constants.NDecode(prefs.getString("Server")) + "?a=channels&token=" + requestInput.getToken();
        new ANRequest.GetRequestBuilder<JSONObject>(url).setPriority(Priority.IMMEDIATE).build()
                .getAsJSONObject(new UserStatusResponseListener(this));
    }

    /** Builds the lists from rootJson, shows them, asks for the guide and starts a channel. */
    public void loadGuideData() {
        // Both lists are cleared first so that a reload does not duplicate channels.
        allChannels.clear();
        fullChannels.clear();
        ArrayList<Canales> adultChannels = new ArrayList<>();
        // The code expects rootJson to hold a "Channels" array. Each element becomes one Canales.
        JSONArray channels = rootJson.optJSONArray("Channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject c = channels.optJSONObject(i);
            // A channel without "egp" gets an empty array, so loadEgpGuide always receives an
            // array.
            JSONArray egp = c.optJSONArray("egp");
            Canales channel = new Canales(c.optString("id"), c.optString("nombre"), c.optString("numero"), c.optString("link"),
                    c.optString("logo"), c.optString("categoria"), egp == null ? new JSONArray() : egp, c.optString("id_guia"), c.optInt("resize_mode"));
            (ADULT_CATEGORY.equals(channel.getCatg()) ? adultChannels : allChannels).add(channel);
        }
        // Ordinary channels come first and adult ones after. With 10 ordinary and 2 adult
        // channels, rows 0-9 match allChannels and the adult channels sit at rows 10 and 11.
        fullChannels.addAll(allChannels);
        fullChannels.addAll(adultChannels);
        JSONArray categories = rootJson.optJSONArray("ChannelsCategories");
        // Two slots are reserved for the fixed entries. With 5 server categories the array has 7
        // entries, and server category i sits at i+2.
        categoryNames = new String[categories.length() + 2];
        categoryNames[0] = getString(R.string.dashcanales);
        categoryNames[1] = getString(R.string.Favorites);
        for (int i = 0; i < categories.length(); i++) {
            categoryNames[i + 2] = categories.optString(i);
        }
        listNames = categoryNames;
        currentIndex = -1;
        showChannels(allChannels);
        // The guide is fetched asynchronously, and ChannelListResponseListener handles it later.
        // It is requested even when there is no channel to play.
        new ANRequest.GetRequestBuilder<JSONObject>(rootJson.optString("Guide")).setPriority(Priority.IMMEDIATE).build()
                .getAsJSONObject(new ChannelListResponseListener(this));
        if (allChannels.isEmpty()) {
            return;
        }
        // The last channel watched ("UtimoChannel") is offered for resuming; otherwise the first plays.
        playbackPosition = 0;
        // The loop does not break, so with duplicate names the last match wins. A saved channel at
        // row 0 is treated the same as no match.
        for (int i = 0; i < allChannels.size(); i++) {
            if (allChannels.get(i).getNombre().equals(prefs.getString("UtimoChannel"))) {
                playbackPosition = i;
            }
        }
        startPosition = playbackPosition;
        // Row 0 plays at once without asking. startOnResume is set so onStart can rebuild the
        // player later.
        if (playbackPosition == 0) {
            restoreState(null);
            startOnResume = true;
        } else {
            // The user chooses between resuming the saved channel and starting over.
            // ResumeConfirmListener acts on the choice.
            CharSequence[] options = {getString(R.string.Reanudar), getString(R.string.Empezar)};
            new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.popup)).setTitle(R.string.PlayerTitle)
                    .setCancelable(false).setItems(options, new ResumeConfirmListener(this, null)).show();
        }
    }

    /** Live TV keeps no player state: this plays the channel at playbackPosition of allChannels. */
    public void restoreState(Bundle unused) {
        // The long position is narrowed to a row index. It must fall inside allChannels.
        currentIndex = (int) playbackPosition;
        Canales channel = allChannels.get(currentIndex);
        ((ChannelAdapter) channelList.getAdapter()).playChannel(channel.getLink(), channel.getEgp(), currentIndex);
    }

    private void showChannels(ArrayList<Canales> list) {
        // A new layout manager and adapter are made each time, so the list starts again from the
        // top.
        layoutManager = new GridLayoutManager(this, 1);
        channelList.setLayoutManager(layoutManager);
        channelAdapter = new ChannelAdapter(list);
        channelList.setAdapter(channelAdapter);
        // This is an identity check. Search, favourites and category lists set it to true;
        // allChannels sets it to false.
        showingFiltered = list == filteredChannels;
    }

    public void searchChannels(String query) {
        filteredChannels.clear();
        for (Canales channel : allChannels) {
            // The match is a case-insensitive substring test. An empty query matches every
            // channel, and adult channels are never found because only allChannels is searched.
            if (channel.getNombre().toLowerCase().contains(query.toLowerCase())) {
                filteredChannels.add(channel);
            }
        }
        showChannels(filteredChannels);
    }

    /** Lists the favourite channels (the argument is unused; callers pass ""). */
    public void showFavorites(String unused) {
        filteredChannels.clear();
        for (Canales channel : allChannels) {
            // Every channel whose name is saved as a favourite is listed, including channels that
            // share a name.
            if (favorites.contains(channel.getNombre())) {
                filteredChannels.add(channel);
            }
        }
        showChannels(filteredChannels);
    }

    /** Lists a category; the adult one first asks for the adult password (AdultPasswordListener). */
    public void filterByCategory(String category) {
        if (category.equals(ADULT_CATEGORY)) {
            EditText password = new EditText(this);
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            new AlertDialog.Builder(this).setTitle("Ingrese la Contraseña").setView(password)
                    .setPositiveButton("OK", new AdultPasswordListener(this, password, category))
                    .setNegativeButton("Cancel", new DialogCancelListener(this)).show();
            return;
        }
        filteredChannels.clear();
        for (Canales channel : allChannels) {
            // This is an exact, case-sensitive match against each channel's category.
            if (channel.getCatg().equals(category)) {
                filteredChannels.add(channel);
            }
        }
        showChannels(filteredChannels);
    }

    /** Shows list number key of listNames (the second argument is unused; callers pass ""). */
    public void loadChannelsByKey(String key, String unused) {
        // The key is a list index as text. For example, "3" selects listNames[3], the second
        // server category.
        int list = Integer.parseInt(key);
        if (list == 0) {
            showChannels(allChannels);
        } else if (list == 1) {
            showFavorites("");
        } else {
            filterByCategory(listNames[list]);
        }
    }

    /** While a channel card has focus the guide rows take none, so the D-pad stays in the list. */
    public void disableEgpFocus() {
        egpRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows a channel's programmes (the second argument is unused; callers pass ""). */
    public void loadEgpGuide(JSONArray egp, String unused) {
        // The shared list is refilled and a new GuideAdapter is set, so the guide shows only this
        // channel. Missing keys become empty strings.
        guideEntries.clear();
        for (int i = 0; i < egp.length(); i++) {
            JSONObject p = egp.optJSONObject(i);
            guideEntries.add(new EGP(p.optString("nombre"), p.optString("title"), p.optString("inicia"), p.optString("termina"), p.optString("description")));
        }
        egpRecyclerView.setAdapter(new GuideAdapter(guideEntries));
    }

    public void updateChannelInfo(String number, String name, String category, String poster) {
        // ChannelAdapter finds the highlighted row by this name, so lists shown later highlight
        // this channel.
        playingName = name;
        infoNumber.setText(number);
        infoName.setText(name);
        infoCategory.setText(category);
        Glide.with(this).load(poster).into(infoLogo);
        requestInput.setName(name);
    }

    public void showNextCaption(int seconds) {
        nextCaption.setText(String.valueOf(seconds));
        nextCaption.setVisibility(View.VISIBLE);
    }

    public void hideNextCaption() {
        nextCaption.setVisibility(View.GONE);
    }

    /** History and online pings are sent only when the "SendOnline" pref is 1. */
    public void sendOnline() {
        if (prefs.getInt("SendOnline") == 1) {
            // ExpiryDateTvCallback handles the reply to the online call.
            apiService.SetOnline(requestInput).enqueue(new ExpiryDateTvCallback(this));
        }
    }

    private void sendHistory() {
        if (prefs.getInt("SendOnline") == 1) {
            // IgnoreUserInfoTvCallback handles the reply to the history call.
            apiService.SetHistory(requestInput).enqueue(new IgnoreUserInfoTvCallback(this));
        }
    }

    public void logoutAccount() {
        Account[] accounts = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        // Only the first account is removed, and the app's task then closes. With no account,
        // nothing happens.
        if (accounts.length > 0) {
            accountManager.removeAccount(accounts[0], null, null);
            finishAffinity();
        }
    }

    public void showErrorDialog(String title, String message) {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(title).setMessage(message)
                .setNegativeButton("OK", (dialog, which) -> finishAffinity()).show();
    }

    /** Builds a player for sourceUris when there is none. */
    public void initPlayer() {
        // The guard means a second call does nothing. To switch streams, callers release the
        // player first.
        if (player != null || sourceUris == null) {
            return;
        }
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        player = ExoPlayerFactory.newSimpleInstance(this, ((DemoApplication) getApplication()).createRenderersFactory(false), trackSelector, null);
        player.addListener(new PlaybackEventListener());
        // Because playWhenReady is set before prepare, playback starts as soon as the stream is
        // ready.
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
        MediaSource mediaSource = createMediaSource(sourceUris[0]);
        // Ads are added only when the launching intent carries an "ad_tag_uri" extra.
        String adTag = getIntent().getStringExtra("ad_tag_uri");
        if (adTag != null) {
            mediaSource = createAdsMediaSource(mediaSource, Uri.parse(adTag));
        }
        // The player is prepared with its position reset and its state kept.
        player.prepare(mediaSource, true, false);
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public MediaSource createMediaSource(Uri uri) {
        // The type is inferred from the URI. A path ending in .m3u8 gives HLS and .mpd gives DASH;
        // anything unrecognised plays as a progressive stream.
        switch (Util.inferContentType(uri, null)) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
    }

    /** With the IMA extension the channel plays with the ad tag's ads; without it, alone. */
    private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri) {
        try {
            if (adsLoader == null) {
                // The loader is loaded by reflection, so the app still runs without that
                // extension. It is made once and reused, so it keeps the first ad tag.
                adsLoader = (AdsLoader) Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader")
                        .getConstructor(Context.class, Uri.class).newInstance(this, adTagUri);
            }
            // The player is rebuilt on every channel change, so the loader is attached to the
            // current player each time.
            adsLoader.setPlayer(player);
            return new AdsMediaSource(mediaSource, new MediaSourceFactory(this), adsLoader, playerView);
        } catch (ReflectiveOperationException e) {
            Toast.makeText(this, R.string.ima_not_loaded, Toast.LENGTH_LONG).show();
            return mediaSource;
        }
    }

    /** Digits jump to a channel number after a pause (ChannelSelectRunnable); volume keys show the level. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // The key code minus KEYCODE_0 gives the digit. Pressing 1 then 2 makes "12".
            typedDigits += keyCode - KeyEvent.KEYCODE_0;
            channelSearchText.setText(typedDigits);
            channelSearchText.setVisibility(View.VISIBLE);
            // Each digit restarts a two-second wait, so the channel is chosen two seconds after
            // the last digit.
            channelSelectTask.stop();
            handler.removeCallbacks(channelSelectTask);
            handler.postDelayed(channelSelectTask, 2000L);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The music stream is changed with no flags, so no system volume panel shows. The
            // screen's own bar shows the level instead.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
            volumeBar.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            animateVisibility(volumeLayout, View.VISIBLE);
            handler.removeCallbacks(hideVolumeTask);
            // The bar hides three seconds after the last volume press.
            handler.postDelayed(hideVolumeTask, 3000L);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Back leaves full screen (FullscreenClickListener) before it leaves the screen. */
    @Override
    public void onBackPressed() {
        // A visible egpView means the screen is not in full screen, so Back leaves the screen.
        if (egpView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            return;
        }
        // The pending hide is removed so that the restored panel is not hidden right away.
        handler.removeCallbacks(hideInfoTask);
        playerLayout.setLayoutParams(panelLayoutParams);
        egpView.setVisibility(View.VISIBLE);
        animateVisibility(egpInfoView, View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop releases the player. This rebuilds it from the same sourceUris, but only once
        // startOnResume has been set.
        if (startOnResume) {
            initPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending tasks are dropped so that none of them runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        keepAliveHandler.removeCallbacksAndMessages(null);
        countdownHandler.removeCallbacksAndMessages(null);
        if (adsLoader != null) {
            adsLoader.release();
        }
    }

    private class PlaybackEventListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // This fires every time the state becomes READY, including after rebuffering.
            if (playbackState != Player.STATE_READY) {
                return;
            }
            // History, online ping and the 15-minute keep-alive start with the first channel that plays.
            if (firstPlayback) {
                firstPlayback = false;
                sendHistory();
                sendOnline();
                keepAliveTask.stop();
                keepAliveHandler.removeCallbacks(keepAliveTask);
                keepAliveHandler.postDelayed(keepAliveTask, 900000L);
            }
            // The countdown restarts one second after each ready state.
            countdownTask.stop();
            countdownHandler.removeCallbacks(countdownTask);
            countdownHandler.postDelayed(countdownTask, 1000L);
        }
    }

    public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
        /**
         * Gives the listeners, which receive this adapter, a way to reach the activity.
         */
        public final NewPlayerTvActivity outer = NewPlayerTvActivity.this;
        public final List<Canales> channels;

        /** Whenever a list is shown, currentIndex becomes the playing channel's row in it, or -1. */
        public ChannelAdapter(List<Canales> channels) {
            this.channels = channels;
            currentIndex = -1;
            for (int i = 0; i < channels.size(); i++) {
                // There is no break, so the last row with a matching name wins. Before the first
                // play, playingName is null and nothing matches.
                if (channels.get(i).getNombre().equals(playingName)) {
                    currentIndex = i;
                }
            }
        }

        @Override
        public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(ChannelViewHolder holder, int position) {
            Canales channel = channels.get(position);
            // The holder keeps the row's position, link and guide because a holder is reused for
            // other rows. Its listeners, made once per view, read these fields.
            holder.position = position;
            holder.streamLink = channel.getLink();
            holder.egpList = channel.getEgp();
            holder.number.setText(channel.getNumchannel());
            holder.name.setText(channel.getNombre());
            holder.favoriteIcon.setVisibility(favorites.contains(channel.getNombre()) ? View.VISIBLE : View.GONE);
            // The row at currentIndex is drawn blue and every other row white.
            holder.cardView.setCardBackgroundColor(position == currentIndex ? Color.BLUE : Color.WHITE);
            holder.cardView.setOnFocusChangeListener(new ChannelFocusListener(this, position, holder));
            // The row a typed channel number jumped to takes the focus once it is shown.
            if (focusPending && position == lastPlayedIndex) {
                focusPending = false;
                holder.cardView.requestFocus();
            }
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        /** Plays the channel at pos (a YouTube link keeps the current player), shows its guide and info. */
        public void playChannel(String link, JSONArray egp, int pos) {
            // A decoded link containing "youtube" does not replace the player, so the previous
            // stream keeps running. The guide, info panel and saved channel are still updated.
            sourceType = 0;
            if (!Constants.NDecode(link).contains("youtube")) {
                sourceUris = new Uri[]{Uri.parse(Constants.NDecode(link))};
                // The player is released first because initPlayer does nothing while a player
                // exists.
                releasePlayer();
                initPlayer();
            }
            loadEgpGuide(egp, "");
            // pos is a row of this adapter's own list. The info panel shows that row.
            Canales channel = channels.get(pos);
            updateChannelInfo(channel.getNumchannel(), channel.getNombre(), channel.getCatg(), channel.getPoster());
            // loadGuideData reads this saved name the next time to offer a resume.
            prefs.putString("UtimoChannel", channel.getNombre());
            // All rows are rebound so the highlight and favourite icons match the current state.
            notifyDataSetChanged();
        }

        public class ChannelViewHolder extends RecyclerView.ViewHolder {
            public final ChannelAdapter adapter = ChannelAdapter.this;
            public final CardView cardView;
            public final View favoriteIcon;
            public int position;
            public JSONArray egpList;
            public String streamLink;
            final TextView number;
            final TextView name;

            ChannelViewHolder(View view) {
                super(view);
                cardView = view.findViewById(R.id.cardChannel);
                favoriteIcon = view.findViewById(R.id.channelFavorite);
                number = view.findViewById(R.id.channelNumber);
                name = view.findViewById(R.id.channelName);
                cardView.setOnClickListener(new ChannelClickListener(this, adapter));
                cardView.setOnLongClickListener(new ChannelLongClickListener(this, adapter));
            }
        }
    }

    public class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<EGP> entries;

        public GuideAdapter(ArrayList<EGP> entries) {
            this.entries = entries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass is used here because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EGP entry = entries.get(position);
            ((TextView) holder.itemView.findViewById(R.id.guideTime)).setText(entry.getInicia() + " - " + entry.getTermina());
            ((TextView) holder.itemView.findViewById(R.id.guideTitle)).setText(entry.getTitle());
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    /** Puts each channel's programmes from egpJson (the guide, keyed by id_guia) into the channel. */
    public class ParseGuideTask extends AsyncTask<String, Void, Void> {
        /** The argument is unused (the caller passes null). */
        public ParseGuideTask(Object unused) {
        }

        @Override
        protected Void doInBackground(String... unused) {
            // It runs on a background thread over fullChannels, so adult channels get guides too.
            // A channel whose id_guia is not a key keeps its current guide.
            for (Canales channel : fullChannels) {
                JSONArray egp = egpJson.optJSONArray(channel.getIdEgp());
                if (egp != null) {
                    channel.setEgp(egp);
                }
            }
            return null;
        }
    }
}
