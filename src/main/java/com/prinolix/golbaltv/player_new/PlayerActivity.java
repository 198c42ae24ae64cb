package com.prinolix.golbaltv.player_new;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.ContentMediaInfoDto;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.StoppableRunnable;
import com.prinolix.golbaltv.utils.TinyDB;

import app.database.ContentDatabase;
import app.player.listener.CountdownTask;
import app.player.listener.ExpiryDateCallback;
import app.player.listener.IgnoreUserInfoCallback;
import app.player.listener.PeriodicRefreshTask;
import app.player.listener.PlayerCancelListener;
import app.player.listener.PlayerMediaSourceFactory;
import app.player.listener.PlayerResumeListener;
import app.player.listener.ProblemReportListener;
import app.player.listener.TrackSelectionDialog;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.UUID;

/**
 * An activity that plays media using {@link SimpleExoPlayer}.
 */
public class PlayerActivity extends AppCompatActivity implements View.OnClickListener, PlaybackPreparer,
        PlayerControlView.VisibilityListener, PlayerControlView.b_2 {

    // Saved instance state keys.
    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_AUTO_PLAY = "auto_play";
    public static final CookieManager cookieManager = new CookieManager();
    public static ContentInfoDto contentInfo;
    public PlayerView playerView;
    public static Long startPosition;
    public LinearLayout controlsRoot;
    public DataSource.Factory httpDataSourceFactory;
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public DefaultTrackSelector.Parameters trackSelectorParameters;
    public DebugTextViewHelper debugViewHelper;
    public TrackGroupArray lastMediaSource;
    public String sphericalStereoMode;
    public AdsLoader adsLoader;
    public Uri adTagUri;
    public ProgressBar loadingProgress;
    public boolean startOnResume = false;
    public long playbackPosition = 0;
    public ArrayList<ContentMediaInfoDto> mediaList = new ArrayList<>();
    public ContentMediaInfoDto currentMedia;
    public boolean restored = false;
    public boolean firstPlayback = true;
    public int currentIndex;
    public TextView debugTextView;
    public Button selectTracksButton;
    public LinearLayout nextCaptionLayout;
    public TextView nextCaptionSeg;
    public ProgressBar nextCaptionProgress;
    public Float subtitleSize;
    public int subtitleColor;
    public ContentDatabase analytics;
    public static TinyDB prefs;
    public boolean autoPlay;
    public int resumeWindow;
    public long resumePosition;
    public int resizeMode = 0;
    public MediaSource mediaSource;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Returns true only for a source error whose cause chain contains a BehindLiveWindowException.
     * Every other source error, and every renderer or unexpected error, returns false.
     */
    public static boolean isBehindLiveWindow(ExoPlaybackException exception) {
        if (exception.type == ExoPlaybackException.TYPE_SOURCE) {
            Throwable cause = exception.getSourceException();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
        }
        return false;
    }

    public static void showControls(PlayerActivity playerActivity) {
        playerActivity.controlsRoot.setVisibility(View.VISIBLE);
    }

    public static void showToastFromResId(PlayerActivity playerActivity, int s) {
        playerActivity.showToast(playerActivity.getString(s));
    }

    public static MediaSource createMediaSource(PlayerActivity playerActivity, Uri uri) {
        return playerActivity.createMediaSource2(uri, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prefs is static and must be assigned before the data source factory below reads a server
        // value from it.
        prefs = new TinyDB(this);
        // The spherical theme must be set before super.onCreate and setContentView so the inflated
        // views use it.
        sphericalStereoMode = getIntent().getStringExtra("spherical_stereo_mode");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (sphericalStereoMode != null) {
            setTheme(R.style.PlayerTheme_Spherical);
        }
        super.onCreate(savedInstanceState);
        httpDataSourceFactory = ((DemoApplication) getApplication())
                .createDataSourceFactory(Constants.NDecode(prefs.getString("Server4")));

        // Installs the process-wide cookie handler only if it is not already set. The static block
        // limits it to cookies from the original server.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        setContentView(R.layout.player_activity);
        controlsRoot = findViewById(R.id.controls_root);
        debugTextView = findViewById(R.id.debug_text_view);
        selectTracksButton = findViewById(R.id.select_tracks_button);
        selectTracksButton.setOnClickListener(this);

        analytics = new ContentDatabase(this);

        contentInfo = getIntent().getParcelableExtra(ContentInfoDto.class.getSimpleName());
        mediaList = getIntent().getParcelableExtra(ContentMediaInfoDto.class.getSimpleName());
        firstPlayback = true;

        playerView = findViewById(R.id.player_view);

        playerView.setControllerVisibilityListener(this);

        playerView.setCustomControls(this);

        playerView.setErrorMessageProvider(new PlaybackErrorMessageProvider());

        playerView.requestFocus();
        loadingProgress = findViewById(R.id.movlodingn);
        loadingProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.SeaGreen), PorterDuff.Mode.MULTIPLY);
        nextCaptionLayout = findViewById(R.id.NextCapLinear);
        nextCaptionProgress = findViewById(R.id.NextCapProgress);
        nextCaptionSeg = findViewById(R.id.NextCapSeg);

        Intent intent = getIntent();
        String action = intent.getAction();
        // Guards the checks below: for an unknown action, uris stays null and the activity is
        // already finishing.
        boolean knownAction = true;
        if ("com.google.android.exoplayer.demo.action.VIEW".equals(action)) {
            uris = new Uri[]{intent.getData()};
            extensions = new String[]{intent.getStringExtra("extension")};
        } else if ("com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action)) {
            String[] uriStrings = intent.getStringArrayExtra("uri_list");
            // The VIEW_LIST action requires a non-null "uri_list" extra.
            uris = new Uri[uriStrings.length];
            for (int i = 0; i < uriStrings.length; i++) {
                uris[i] = Uri.parse(uriStrings[i]);
            }
            extensions = intent.getStringArrayExtra("extension_list");
            // Pads with nulls so extensions[i] exists for every URI. A null extension lets the
            // content type be inferred from the URI alone.
            if (extensions == null) {
                extensions = new String[uriStrings.length];
            }
        } else {
            showToast(getString(R.string.unexpected_intent_action, action));
            finish();
            knownAction = false;
        }
        if (knownAction) {
            // Rejects cleartext http URIs where the platform forbids cleartext traffic. Otherwise
            // the storage permission is requested for local file URIs.
            if (!Util.checkCleartextTrafficPermitted(uris)) {
                showErrorToast(R.string.unexpected_intent_action);
            } else {
                Util.maybeRequestReadExternalStoragePermission(this, uris);
            }
        }
        loadPreferences();
        setCaptions();
        // Must run before initPlayer, because updateTitle writes name and type into requestInput.
        initApi();
        initPlaybackPosition();
        // A stored position of 0 means no earlier progress, so playback starts directly. Otherwise
        // a non-cancelable dialog offers resume or restart, and its listener receives the saved
        // state.
        if (playbackPosition == 0) {
            startOnResume = true;
            restoreState(savedInstanceState);
        } else {
            final CharSequence[] options = {getResources().getString(R.string.Reanudar), getResources().getString(R.string.Empezar)};
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(PlayerActivity.this, R.style.popup));
            builder.setTitle(getResources().getString(R.string.PlayerTitle));
            builder.setCancelable(false)
                    .setItems(options, new PlayerResumeListener(this, savedInstanceState));
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the parameters from the live selector so track choices made in the dialog are
        // saved.
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
        // Refreshes autoPlay, resumeWindow and resumePosition from the player before they are
        // written.
        updatePlaybackState();
        outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters);
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay);
        outState.putInt(KEY_WINDOW, resumeWindow);
        outState.putLong(KEY_POSITION, resumePosition);
    }

    public Retrofit retrofit;
    public apiCalls apiService;
    public RequestInputDto requestInput;
    public void initApi() {
        accountManager = AccountManager.get(this);
        // Expects at least one account of this type and uses the first one.
        account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");

        ServiceInterceptor interceptor = new ServiceInterceptor(null);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);

        Gson gson = new GsonBuilder().setLenient().create();
        String loadBalances = Constants.NDecode(prefs.getString("Server"));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ServiceInterceptor requestInterceptor = new ServiceInterceptor(Constants.UDecode("5342", 30));
        builder.addInterceptor(requestInterceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(loadBalances);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.client(builder.build());
        retrofit = retrofitBuilder.build();
        apiService = retrofit.create(apiCalls.class);
        // Built once per activity. Later calls only change its name and type fields.
        requestInput = Constants.getRequestInputDto(deviceToken, "", prefs, this, "Content", "", "null");
    }
    public String deviceToken;
    public AccountManager accountManager;
    public Account account;
    public String[] extensions;
    public FrameworkMediaDrm mediaDrm;
    public Uri[] uris;

    public final void initPlayer() {
        // A new player is built only when none exists. An existing player is re-prepared with the
        // current mediaSource.
        if (player == null) {
            Intent intent = getIntent();

            DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
            if (intent.hasExtra("drm_scheme") || intent.hasExtra("drm_scheme_uuid")) {
                String drmLicenseUrl = intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray =
                        intent.getStringArrayExtra("drm_key_request_properties");
                boolean multiSession = intent.getBooleanExtra("drm_multi_session", false);
                int errorStringId = R.string.error_drm_unknown;
                // Framework MediaDrm needs API 18 or higher, so DRM content is rejected outright
                // on older devices.
                if (Util.SDK_INT < 18) {
                    errorStringId = R.string.error_drm_not_supported;
                    drmSessionManager = null;
                } else {
                    try {
                        String drmSchemeExtra = intent.hasExtra("drm_scheme") ? "drm_scheme" : "drm_scheme_uuid";
                        UUID drmSchemeUuid = Util.getDrmUuid(intent.getStringExtra(drmSchemeExtra));
                        if (drmSchemeUuid == null) {
                            errorStringId = R.string.error_drm_unsupported_scheme;
                            drmSessionManager = null;
                        } else {
                            drmSessionManager =
                                    buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl, keyRequestPropertiesArray, multiSession);
                        }
                    } catch (UnsupportedDrmException e) {
                        errorStringId = e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                                ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown;
                        drmSessionManager = null;
                    }
                }
                // With no usable DRM session manager the activity cannot play protected content.
                // It toasts the reason and finishes without building a player.
                if (drmSessionManager == null) {
                    showErrorToast(errorStringId);
                    finish();
                    return;
                }
            } else {
                drmSessionManager = null;
            }

            TrackSelection.Factory trackSelectionFactory;
            String abrAlgorithm = intent.getStringExtra("abr_algorithm");
            // A missing or "default" value uses adaptive selection, "random" uses random
            // selection, and any other value finishes the activity.
            if (abrAlgorithm == null || "default".equals(abrAlgorithm)) {
                trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            } else if ("random".equals(abrAlgorithm)) {
                trackSelectionFactory = new RandomTrackSelection.Factory();
            } else {
                showErrorToast(R.string.exo_track_unknown);
                finish();
                return;
            }

            boolean preferExtensionDecoders =
                    intent.getBooleanExtra("prefer_extension_decoders", false);
            RenderersFactory renderersFactory =
                    ((DemoApplication) getApplication()).createRenderersFactory(preferExtensionDecoders);

            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            // Reapplies saved or default track parameters to the new selector.
            trackSelector.setParameters(trackSelectorParameters);
            // Clearing this makes the first onTracksChanged check support for the new tracks.
            lastMediaSource = null;


            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, drmSessionManager);

            player.addListener(new PlaybackEventListener());
            player.setPlayWhenReady(autoPlay);
            EventLogger eventLogger = new EventLogger(trackSelector);
            player.addAnalyticsListener(eventLogger);

            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);

            debugViewHelper = new DebugTextViewHelper(player, debugTextView);
            debugViewHelper.start();
            updateTitle();
            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = createMediaSource2(uris[i], extensions[i]);
            }
            // A single source is used as is. Several sources are joined into one timeline with one
            // window each.
            mediaSource = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);

            String adTagUriString = intent.getStringExtra("ad_tag_uri");
            if (adTagUriString != null) {
                Uri adTagUri = Uri.parse(adTagUriString);
                // A different ad tag needs a new loader, so the old one is released. The same tag
                // reuses the existing loader.
                if (!adTagUri.equals(this.adTagUri)) {
                    releaseAdsLoader();
                    this.adTagUri = adTagUri;
                }
                MediaSource adsMediaSource = createAdsMediaSource(mediaSource, Uri.parse(adTagUriString));
                // A null result means the ads extension class is absent. Playback then continues
                // without ads.
                if (adsMediaSource != null) {
                    mediaSource = adsMediaSource;
                } else {
                    showErrorToast(R.string.ima_not_loaded);
                }
            } else {
                releaseAdsLoader();
            }

        }
        // Seek before prepare so that prepare, called with resetPosition false, keeps the saved
        // window and position. With no saved window (INDEX_UNSET), prepare resets to the default
        // start of the timeline.
        boolean haveStartPosition = resumeWindow != C.INDEX_UNSET;
        if (haveStartPosition) {
            player.seekTo(resumeWindow, resumePosition);
        }
        player.prepare(mediaSource, !haveStartPosition, false);
        updateSelectTracksButton();

    }

    public final void releaseDrm() {
        // Safe to call repeatedly: the field is cleared after release.
        if (mediaDrm != null) {
            mediaDrm.release();
            mediaDrm = null;
        }
    }

    public final void releasePlayer() {
        if (player != null) {
            // Parameters and position are captured before release so the next initPlayer can
            // restore both.
            if (trackSelector != null) {
                trackSelectorParameters = trackSelector.getParameters();
            }
            updatePlaybackState();
            debugViewHelper.stop();
            debugViewHelper = null;
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
        // The ads loader is detached, not released, so it can be reused with the same ad tag.
        if (adsLoader != null) {
            adsLoader.setPlayer(null);
        }
        releaseDrm();
    }

    public final void showErrorToast(int idError) {
        String message = getString(idError);
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri) {
        // The ads loader is loaded by reflection and reused while it exists.
        try {
            // The loader class is looked up by name. If it is missing, the method returns null.
            // Any other reflection failure is rethrown unchecked.
            Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
            if (adsLoader == null) {
                adsLoader =
                        (AdsLoader)
                                loaderClass
                                        .asSubclass(AdsLoader.class)
                                        .getConstructor(Context.class, Uri.class)
                                        .newInstance(this, adTagUri);
            }
            adsLoader.setPlayer(player);
            PlayerMediaSourceFactory playerMediaSourceFactory = new PlayerMediaSourceFactory(this);
            return new AdsMediaSource(mediaSource, playerMediaSourceFactory, adsLoader, playerView);
        } catch (ClassNotFoundException e) {
            // IMA extension not loaded.
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final MediaSource createMediaSource2(Uri uri, String extension) {
        // The type comes from the extension hint when given, otherwise from the URI. Any type
        // other than the four handled here throws.
        @C.ContentType int type = Util.inferContentType(uri, extension);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(httpDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(httpDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(httpDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(httpDataSourceFactory)
                        .createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Saves the outgoing episode's position under type "2" before switching. The zeroed positions
     * make the new item start from its beginning.
     */
    public void playMedia(ContentMediaInfoDto mediaInfo) {
        if (player != null) {
            analytics.removeSeen(String.valueOf(currentMedia.getId()), "2");
            analytics.addSeen(String.valueOf(currentMedia.getId()), "2", String.valueOf(player.getCurrentPosition()));
        }
        currentMedia = mediaInfo;
        playbackPosition = 0;
        startPosition = 0L;
        player.setPlayWhenReady(false);
        // The new item replaces uris with its single decoded link.
        uris = new Uri[]{Uri.parse(Constants.NDecode(mediaInfo.getLink_encode()))};
        releasePlayer();
        player = null;
        // releasePlayer keeps the old item's place for a restart; the new item starts afresh.
        resetPlaybackState();
        initPlayer();
    }

    public void restoreState(Bundle savedInstanceState) {
        if (sphericalStereoMode != null) {
            int stereoMode;
            // Only "mono", "top_bottom" and "left_right" are accepted. Any other mode finishes the
            // activity.
            if ("mono".equals(sphericalStereoMode)) {
                stereoMode = C.STEREO_MODE_MONO;
            } else if ("top_bottom".equals(sphericalStereoMode)) {
                stereoMode = C.STEREO_MODE_TOP_BOTTOM;
            } else if ("left_right".equals(sphericalStereoMode)) {
                stereoMode = C.STEREO_MODE_LEFT_RIGHT;
            } else {
                showErrorToast(R.string.error_no_decoder);
                finish();
                return;
            }

            ((SphericalSurfaceView) playerView.getVideoSurfaceView()).setDefaultStereoMode(stereoMode);

        }
        // Restores state saved by onSaveInstanceState. A fresh start uses default track
        // parameters, autoplay and no start position.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS);
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
            resumeWindow = savedInstanceState.getInt(KEY_WINDOW);
            resumePosition = savedInstanceState.getLong(KEY_POSITION);

        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
            resetPlaybackState();
        }
    }

    public final void resetPlaybackState() {
        autoPlay = true;
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    public final void updateSelectTracksButton() {
        // Enabled only while a player exists and at least one renderer has tracks the dialog can
        // show.
        selectTracksButton.setEnabled(player != null && TrackSelectionDialog.hasSupportedTracks(trackSelector));
    }

    public final void updatePlaybackState() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            resumeWindow = player.getCurrentWindowIndex();
            // Clamped at 0 so a negative content position is never saved.
            resumePosition = Math.max(0, player.getContentPosition());
        }
    }

    public final DefaultDrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManager(
            UUID uuid, String licenseUrl, String[] keyRequestPropertiesArray, boolean multiSession) throws UnsupportedDrmException {
        HttpDataSource.Factory httpDataSourceFactory = ((DemoApplication) getApplication()).createHttpDataSourceFactory(Constants.NDecode(prefs.getString("Server4")));
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, httpDataSourceFactory);
        if (keyRequestPropertiesArray != null) {
            // Properties come as key/value pairs. The bound of length - 1 drops an unpaired
            // trailing key. For example, {"a","1","b"} sets only a=1.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
            }
        }
        // Only one FrameworkMediaDrm is held at a time. Any previous instance is released before a
        // new one is created for this scheme.
        releaseDrm();
        mediaDrm = FrameworkMediaDrm.newInstance(uuid);
        return new DefaultDrmSessionManager<>(uuid, mediaDrm, drmCallback, null, multiSession);
    }

    public final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void loadPreferences(){
        subtitleColor = R.color.White;
        // Pref 0 gives 0.08, pref 1 gives 0.065, and anything else 0.045. setCaptions multiplies
        // this by the system caption font scale. For example, 0.065 × 1.5 = 0.0975.
        subtitleSize = prefs.getInt("SubtitleSizeApp") ==0 ? 0.08f : prefs.getInt("SubtitleSizeApp")==1 ? 0.065f: 0.045f;
        // Pref 0 is white, 1 yellow, 2 blue, and any other value red.
        subtitleColor = prefs.getInt("SubtitleColorApp") == 0 ? Color.WHITE : prefs.getInt("SubtitleColorApp") == 1 ? Color.YELLOW : prefs.getInt("SubtitleColorApp") == 2 ? Color.BLUE : Color.RED;
        resizeMode = prefs.getInt("VideoScreenApp");
    }

    private void setCaptions() {
        // Creating textcaption style
        PlayerView.b_4.setApplyEmbeddedStyles(false);
        Typeface mTextTy = Typeface.createFromAsset(getApplicationContext().getAssets(), "black.ttf");
        CaptionStyleCompat DynamicStyle;
        float em;
        // CaptioningManager exists from API 19 on. Older devices use a scale of 1.
        if (Util.SDK_INT >= 19) {
            DynamicStyle = new CaptionStyleCompat(subtitleColor, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, mTextTy);
            CaptioningManager captioningManager = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
            float fontScaling = captioningManager.getFontScale();
            em = fontScaling;
        } else {
            DynamicStyle = new CaptionStyleCompat(subtitleColor, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, mTextTy);
            em = 1;
        }
        // Changing captionstyles
        PlayerView.b_4.setApplyEmbeddedStyles(false);
        PlayerView.b_4.setStyle(DynamicStyle);
        PlayerView.b_4.setFractionalTextSize(subtitleSize*em);
        if (resizeMode ==1){
            PlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        } else{
            PlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    public final boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public StoppableRunnable keepAliveRunnable=new PeriodicRefreshTask(this);
    public Handler handler=new Handler();
    public Handler handler2=new Handler();
    public StoppableRunnable timeoutRunnable =new CountdownTask(this);
    /**
     * History and online pings are sent only when the "SendOnline" pref is 1.
     */
    public void  sendHistory(){
        if(prefs.getInt("SendOnline")==1){
            apiService.SetHistory(requestInput).enqueue(new IgnoreUserInfoCallback(this));
        }
    }

    public void  sendOnline(){
        if(prefs.getInt("SendOnline")==1){
            apiService.SetOnline(requestInput).enqueue(new ExpiryDateCallback(this));
        }
    }

    @Override
    public void c() {
        // c() asks for free text. The OK listener receives the EditText to read it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.Message));
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        alert.setView(input);
        alert.setPositiveButton("OK", new ProblemReportListener(this, input));
        alert.setNegativeButton("Cancel", new PlayerCancelListener(this));
        alert.show();
    }

    public void updateTitle() {

        // Maps the content type to the label sent in requestInput. Type 2 also shows season and
        // chapter in the title.
        if (contentInfo.getType() == 1) {
            playerView.a(contentInfo.getName_en(), contentInfo.getQuality(), contentInfo.getPoster_en(), this);
            requestInput.setName(contentInfo.getName_en());
            requestInput.setType("Movie");
        }
        if (contentInfo.getType() == 2) {
            String season = "Temporada: " + currentMedia.getSeason();
            String Chapt = "Capitulo: " + currentMedia.getChapter();
            String Description = currentMedia.getTitle();
            String Title = Description + " " + season + " " + Chapt;
            playerView.a(contentInfo.getName_en(), Title, contentInfo.getPoster_en(), this);
            requestInput.setName(contentInfo.getName_en() + " Temporada: " +currentMedia.getSeason() + " Capitulo: "+ currentMedia.getChapter());
            requestInput.setType("Serie");
        }
        if (contentInfo.getType() == 3||contentInfo.getType() == 4) {
            playerView.a(contentInfo.getName_en(), contentInfo.getQuality(), contentInfo.getPoster_en(), this);
            requestInput.setName(contentInfo.getName_en());
            requestInput.setType("Documental");
        }
        if (contentInfo.getType() == 5) {
            playerView.a(contentInfo.getName_en(), contentInfo.getQuality(), contentInfo.getPoster_en(), this);
            requestInput.setName(contentInfo.getName_en());
            requestInput.setType("PPV");
        }
        if (contentInfo.getType() == 6) {
            playerView.a(contentInfo.getName_en(), contentInfo.getQuality(), contentInfo.getPoster_en(), this);
            requestInput.setName(contentInfo.getName_en());
            requestInput.setType("Musical");
        }
        if (contentInfo.getType() == 7) {
            playerView.a(contentInfo.getName_en(), contentInfo.getQuality(), contentInfo.getPoster_en(), this);
            requestInput.setName(contentInfo.getName_en());
            requestInput.setType("Adult");
        }
        if (contentInfo.getType() > 7) {
            playerView.a(contentInfo.getName_en(), contentInfo.getQuality(), contentInfo.getPoster_en(), this);
        }
        if (contentInfo.getType() > 99) {
            playerView.a(contentInfo.getName_en(), contentInfo.getQuality(), contentInfo.getPoster_en(), this);
        }

    }

    public void updateNextCaption(int seg) {
        nextCaptionLayout.setVisibility(View.VISIBLE);
        nextCaptionSeg.setText(Integer.toString(seg));
        // The bar fills as seg counts down from 20. For example, seg 5 gives progress 15.
        nextCaptionProgress.setProgress(20-seg);
    }

    public void hideNextCaption() {
        nextCaptionLayout.setVisibility(View.GONE);
    }

    public void playNextEpisode(){
        // When the current item is the last in the list, nothing happens. For example, with size 3
        // and index 2, index 3 would be out of range.
        if ((currentIndex + 1) > (mediaList.size() - 1)) {
        } else {
            playMedia(mediaList.get(currentIndex + 1));
            // The index advances only after playMedia succeeds, and the title is then refreshed
            // for the new item.
            currentIndex = currentIndex + 1;
            updateTitle();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view gets key events first. Only unhandled keys reach the default dispatch.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void f() {
        // f() toggles between fill (resizeMode 1) and fit (resizeMode 0). setCaptions uses the
        // same values.
        if(resizeMode==1){
            PlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            resizeMode=0;
        } else{
            PlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            resizeMode=1;
        }
    }

    public boolean trackSelectionPending;

    // PlaybackPreparer implementation
    @Override
    public void preparePlayback() {
        // Retrying re-prepares the same media after an error.
        player.retry();
    }

    // PlayerControlView.VisibilityListener implementation
    @Override
    public void onVisibilityChange(int visibility) {
        // The extra controls row shows and hides together with the player controller.
        controlsRoot.setVisibility(visibility);
    }

    @Override
    public void g() {
        // The flag stops a second dialog from opening while one is showing. The dismiss listener
        // clears it.
        if (!trackSelectionPending) {
            if (TrackSelectionDialog.hasSupportedTracks(trackSelector)) {
                trackSelectionPending = true;
                TrackSelectionDialog trackSelectionDialog =
                        TrackSelectionDialog.newInstance(
                                trackSelector,
                                /* onDismissListener= */ dismissedDialog -> trackSelectionPending = false);
                trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Same guard as g(), for the on-screen button.
        if (view == selectTracksButton && !trackSelectionPending) {
            if (TrackSelectionDialog.hasSupportedTracks(trackSelector)) {
                trackSelectionPending = true;
                TrackSelectionDialog trackSelectionDialog =
                        TrackSelectionDialog.newInstance(
                                trackSelector,
                                /* onDismissListener= */ dismissedDialog -> trackSelectionPending = false);
                trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
            }
        }
    }

    private class PlaybackEventListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // playMedia pauses the ended player, which reports ENDED once more with playWhenReady
            // false; only the end reached while playing moves on (else an episode is skipped).
            if (playbackState == Player.STATE_ENDED && playWhenReady) {
                if (contentInfo.getType()== 2) {
                    hideNextCaption();
                    playNextEpisode();
                } else {
                finish();
                }
                }

            // Progress is reported on every READY, so the stored position follows seeks and
            // resumes.
            if (playbackState == Player.STATE_READY) {
                loadingProgress.setVisibility(View.GONE);
                reportPlaybackProgress();

                // The position loaded in initPlaybackPosition is applied only on the first READY.
                // Later READY states, such as after rebuffering, must not jump back to it.
                if (!restored) {
                    player.seekTo(player.getCurrentWindowIndex(), playbackPosition);
                    restored = true;
                }
                // History and online pings, and the repeating keep-alive, start once per activity
                // and only for types up to 6.
                if (firstPlayback) {
                    if(contentInfo.getType()<=6){
                        sendHistory();
                        sendOnline();
                        try {
                            // Stop and unpost any earlier keep-alive first, so at most one is ever
                            // queued on the handler.
                            keepAliveRunnable.stop();
                            handler.removeCallbacks(keepAliveRunnable);
                        } catch (Exception e) {

                            Log.e("Error", "Error ----> " + e);
                        }
                        // 900000 ms is 15 minutes.
                        handler.postDelayed(keepAliveRunnable,900000L);
                        firstPlayback = false;
                    }
                }
            }

            if (playbackState == Player.STATE_BUFFERING) {
                // The spinner is green while buffering and red while idle, which includes the
                // state after an error.
                loadingProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.SeaGreen), PorterDuff.Mode.MULTIPLY);
                loadingProgress.setVisibility(View.VISIBLE);
            }
            if (playbackState == Player.STATE_IDLE) {
                loadingProgress.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                loadingProgress.setVisibility(View.VISIBLE);
            }

            updateSelectTracksButton();
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            updateSelectTracksButton();
            // The reference comparison warns about unsupported audio or video once per new set of
            // track groups, not on every selection change.
            if (trackGroups != lastMediaSource) {
                MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        showToastFromResId(PlayerActivity.this, R.string.error_unsupported_video);
                    }
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        showToastFromResId(PlayerActivity.this, R.string.error_unsupported_audio);
                    }
                }
                lastMediaSource = trackGroups;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Falling behind the live window restarts from the default live position. All other
            // errors show the controls so the user can retry.
            if (isBehindLiveWindow(e)) {
                resetPlaybackState();
                initPlayer();
            }
            else {
                updateSelectTracksButton();
                showControls(PlayerActivity.this);
            }
        }


    }

    private class PlaybackErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = "";
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof DecoderInitializationException) {
                    DecoderInitializationException decoderInitializationException =
                            (DecoderInitializationException) cause;
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureRequired) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    }
                }
            }
            // An empty string is returned when no decoder-specific message applies.
            return Pair.create(0, errorString);
        }
    }

    public void reportPlaybackProgress() {
        if(player!=null){
            // Each type writes its position as a seen time keyed by the media id and the type
            // string.
            if (contentInfo.getType() == 1) {
                analytics.removeFavorite(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()));
                analytics.removeSeen(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()));
                analytics.addSeen(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()), String.valueOf(player.getCurrentPosition()));
            }
            if (contentInfo.getType() == 7) {
                analytics.removeSeen(contentInfo.getMedia_id(), "7");
                analytics.addSeen(contentInfo.getMedia_id(),"7", String.valueOf(player.getCurrentPosition()));
            }
            if (contentInfo.getType() == 3 || contentInfo.getType() == 4) {
                analytics.removeSeen(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()));
                analytics.addSeen(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()), String.valueOf(player.getCurrentPosition()));
            }
            if (contentInfo.getType() == 6 || contentInfo.getType() == 5) {
                analytics.removeSeen(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()));
                analytics.addSeen(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()), String.valueOf(player.getCurrentPosition()));
            }
            if (contentInfo.getType() == 1) {
                analytics.removeSeen(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()));
                analytics.addSeen(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()), String.valueOf(player.getCurrentPosition()));

            }
            // Series progress is kept at two levels. The series itself goes under type "22" with a
            // fixed value. Each episode goes under its own id with type "2".
            if (contentInfo.getType() == 2) {
                analytics.removeSeen(contentInfo.getMedia_id(), "22");
                analytics.addSeen(contentInfo.getMedia_id(),"22","1500");
                // The last season and chapter are stored in prefs under the media id and under the
                // media id plus "C". For example, media id "42" uses the keys "42" and "42C".
                prefs.putInt(contentInfo.getMedia_id(), currentMedia.getSeason());
                prefs.putInt(contentInfo.getMedia_id() + "C", currentMedia.getChapter());

                analytics.removeSeen(String.valueOf(currentMedia.getId()), "2");
                analytics.addSeen(String.valueOf(currentMedia.getId()), "2", String.valueOf(player.getCurrentPosition()));


                // Type 2 reschedules the countdown task on every READY. Removing the pending one
                // first keeps exactly one queued, due 1000 ms after the latest READY.
                try {
                    timeoutRunnable.stop();
                    handler2.removeCallbacks(timeoutRunnable);
                } catch (Exception e) {

                    Log.e("Error", "Error ----> " + e);
                }
                handler2.postDelayed(timeoutRunnable,1000L);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. If the player was already released, reportPlaybackProgress
        // does nothing.
        reportPlaybackProgress();

        if (contentInfo.getType() == 2) {
            try {
                timeoutRunnable.stop();
                handler2.removeCallbacks(timeoutRunnable);
            } catch (Exception e) {

                Log.e("Error", "Error ----> " + e);
            }
        }
        try {
            keepAliveRunnable.stop();
            handler.removeCallbacks(keepAliveRunnable);
        } catch (Exception e) {

            Log.e("Error", "Error ----> " + e);
        }
        releaseAdsLoader();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Releases and resets before setIntent, so the next initPlayer builds from the new
        // intent's extras.
        releasePlayer();
        releaseAdsLoader();
        resetPlaybackState();
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPlaybackProgress();

        // Progress is saved on every pause. The player itself is released here only on API 23 and
        // below.
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the permission request was interrupted, so nothing is decided.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initPlayer();
        } else {
            showErrorToast(R.string.storage_permission_denied);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PackageManager pm = getPackageManager();
        boolean installed = isPackageInstalled("app.greyshirts.sslcapture", pm);
        boolean webdinstalled = isPackageInstalled("com.dans.apps.webd", pm);
        boolean packetcaptured = isPackageInstalled("jp.co.taosoftware.android.packetcapture", pm);
        isPackageInstalled("com.dans.apps.webd", pm);
        isPackageInstalled("com.dans.apps.webd", pm);

        // If any of the three checked packages is installed, every activity in this task is
        // finished.
        if (installed || webdinstalled || packetcaptured) {
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
            finishAffinity();

        }

        // On API 23 and below the player lives from onResume to onPause. It is also rebuilt here
        // when onStop released it. startOnResume stays false while the resume dialog is waiting
        // for a choice.
        if ((Util.SDK_INT <= 23 || player == null) && startOnResume) {
            initPlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Above API 23 the player lives from onStart to onStop, so it keeps playing while visible
        // in multi-window mode.
        if (Util.SDK_INT > 23 && startOnResume) {
            initPlayer();
            if (playerView != null) {
                playerView.onResume();
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Mirrors onStart: above API 23 the player is released on stop, not on pause.
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    public void initPlaybackPosition() {

        if(contentInfo.getType()==1){
            startPosition = analytics.getSeenTime(contentInfo.getMedia_id(),"1");
            playbackPosition = startPosition;
        }
        // Type 2 takes its index from the "position" extra, defaulting to 0, and its episode list
        // from prefs. The index must lie within that list.
        if (contentInfo.getType() == 2) {
            currentIndex = (int) getIntent().getIntExtra("position", 0);
            mediaList = prefs.getSelectCaps("selectCaps");
            currentMedia = mediaList.get(currentIndex);
            startPosition = analytics.getSeenTime(String.valueOf(currentMedia.getId()),"2");
            playbackPosition = startPosition;
        }
        // Types 3 and 4 read their stored time under their own type, as they save it.
        if (contentInfo.getType() == 3||contentInfo.getType() == 4) {
            startPosition = analytics.getSeenTime(contentInfo.getMedia_id(),String.valueOf(contentInfo.getType()));
            playbackPosition = startPosition;
        }
        if (contentInfo.getType() == 5) {
            startPosition = analytics.getSeenTime(contentInfo.getMedia_id(),"5");
            playbackPosition = startPosition;
        }
        if (contentInfo.getType() == 6) {
            startPosition = analytics.getSeenTime(contentInfo.getMedia_id(),"6");
            playbackPosition =  startPosition;
        }
        if (contentInfo.getType() == 7) {
            startPosition = analytics.getSeenTime(contentInfo.getMedia_id(),"7");
            playbackPosition = startPosition;
        }
    }

    public final void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            adTagUri = null;
            // Removes views the ads loader added to the overlay frame.
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }
}
