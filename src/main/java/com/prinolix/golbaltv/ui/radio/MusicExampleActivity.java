/*
 * Shows a list of radio stations fetched from a server and plays a chosen station's stream with a
 * circular audio visualizer. onCreate applies the stored theme, inflates the layout, binds the
 * views and then calls initServices, which builds the HTTP clients, asks for audio permissions,
 * creates a first player and requests the station list. playRadio records the station as the last
 * one played, releases the old MediaPlayer, creates a new one and hands the stream URL to
 * StreamPrepareTask, which prepares it off the main thread and starts it back on the main thread.
 * PlayPause, the task and the lifecycle callbacks all share the mediaPlayer field, and onPause or
 * onDestroy release it and set it to null.
 */
package com.prinolix.golbaltv.ui.radio;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gauravk.audiovisualizer.visualizer.CircleLineVisualizer;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.Radios;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.TinyDB;

import app.ui.radio.RadioCallback;
import app.ui.radio.RadioCompletionListener;
import app.ui.radio.RadioErrorListener;
import app.ui.radio.RadioItemClickListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;

public class MusicExampleActivity extends Activity  {
    public RecyclerView Recycler;
    public ImageView BtnPlay;
    public TextView TitleName;
    public ArrayList<Radios> radios = new ArrayList<>();
    /**
     * Static and replaced by both applyThemeColor and initServices, so the instance created last
     * is the one in use.
     */
    public static TinyDB tinyDb;
    public CircleLineVisualizer mVisualizer;
    public RequestInputDto requestInput;
    public String streamUrl = null;
    public apiCalls apiService;
    public MediaPlayer mediaPlayer;
    public Radios currentRadio=null;
    /**
     * Cleared by the first bind that runs while currentRadio is set, so each true value moves
     * focus to one row only.
     */
    public boolean focusPending = true;

    /**
     * Displays each Radios entry as an item_radio row. It keeps the list it is given rather than a
     * copy, so changes to that list show up once the adapter is notified.
     */
    public class RadioListAdapter extends RecyclerView.Adapter {
        public List<Radios> radios;
        public final MusicExampleActivity activity = MusicExampleActivity.this;

        public class RadioViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView logoView;
            public TextView numberView;
            /**
             * Rewritten on every bind, so it holds the adapter position of the row the recycled
             * holder currently shows.
             */
            public int position;
            public View capsView;
            public final RadioListAdapter adapter = RadioListAdapter.this;

            public RadioViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.titulocap);
                logoView = (ImageView) view.findViewById(R.id.Visto);
                numberView = (TextView) view.findViewById(R.id.channelocap);
                capsView = (View) view.findViewById(R.id.rcaps);
                // The click listener gets both this holder and its adapter, so it can reach the
                // row position and the station list.
                view.setOnClickListener(new RadioItemClickListener(this, RadioListAdapter.this));
            }
        }

        public RadioListAdapter(List<Radios> radios) {
            try {
                this.radios.clear();
            } catch (Exception e) {
                Log.i("Errror", "Limpiar");
            }
            this.radios = radios;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_radio, parent, false);

            return new RadioViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            RadioViewHolder viewHolder = (RadioViewHolder) holder;

            // Focus goes to the row being bound, so the row that gets focus depends on which row
            // the RecyclerView binds first.
            if (focusPending && currentRadio != null) {
                viewHolder.capsView.requestFocus();
                focusPending=false;
            }

            viewHolder.position = position;
            viewHolder.numberView.setText(radios.get(position).getNumero());
            viewHolder.titleView.setText(radios.get(position).getNombre());
            // Picasso shows the app logo while the station logo loads; the null callback means
            // load failures are not reported here.
            RequestCreator imageRequest = Picasso.with(MusicExampleActivity.this).load(radios.get(position).getLogo());
            imageRequest.placeholder(R.drawable.logo);
            imageRequest.into(viewHolder.logoView, null);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same layout, so a single constant view type serves all positions.
            return 2;
        }

        @Override
        public int getItemCount() {
            return radios.size();
        }
    }

    public static RecyclerView.Adapter recyclerAdapter;
    public static RecyclerView.LayoutManager recyclerLayoutManager;
    public static AccountManager accountManager;
    /**
     * Holds a PackageManager result; onPostExecute attaches the visualizer only when this equals
     * PERMISSION_GRANTED.
     */
    public int recordPermission;
    public Retrofit retrofit, retrofitServer;
    public Account account;
    public String deviceToken;

    /**
     * Needs at least one account of the given type, because index 0 is read without a check and an
     * empty array throws. It builds two Retrofit instances that share one lenient Gson; only
     * retrofitServer backs apiService.
     */
    public void initServices() {
        accountManager = AccountManager.get(this);
        tinyDb = new TinyDB(this);
        account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");
        ServiceInterceptor webservice = new ServiceInterceptor(null);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(webservice);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.themoviedb.org/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        builder.client(httpClient.build());
        retrofit = builder.build();
        // The base URL comes from the stored "Server" value; Retrofit's baseUrl throws if the
        // decoded text is not a valid http or https URL.
        String domain = Constants.NDecode(tinyDb.getString("Server"));
        ServiceInterceptor webserviceLogin = new ServiceInterceptor(Constants.UDecode("5342",30));
        OkHttpClient.Builder httpClientL = new OkHttpClient.Builder();
        httpClientL.addInterceptor(webserviceLogin);
        Retrofit.Builder builderL = new Retrofit.Builder();
        builderL.baseUrl(domain);
        GsonConverterFactory converterFactoryL = GsonConverterFactory.create(gson);
        builderL.addConverterFactory(converterFactoryL);
        builderL.client(httpClientL.build());
        retrofitServer = builderL.build();
        apiService = retrofitServer.create(apiCalls.class);
        requestInput = Constants.getRequestInputDto(deviceToken, "", tinyDb, MusicExampleActivity.this, "Content searched", "", "");
        // Request code 1 is the one onRequestPermissionsResult handles.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS}, 1);
        // This reads the state at request time; when the user answers the dialog,
        // onRequestPermissionsResult refreshes it.
        recordPermission = checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Asynchronous; RadioCallback receives the activity so it can deliver the result.
        apiService.Radios(requestInput).enqueue(new RadioCallback(MusicExampleActivity.this));
    }

    /**
     * Does nothing once onPause or onDestroy has released mediaPlayer. The icon shows the
     * action the next tap will take.
     */
    public void PlayPause() {
        if (mediaPlayer == null) return;
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            BtnPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        } else {
            mediaPlayer.pause();
            BtnPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
        }
    }

    /**
     * MediaPlayer.prepare blocks while it connects to the stream, so it runs in doInBackground;
     * onPostExecute then starts playback on the main thread. Any exception gives false, so nothing
     * plays and no message is shown.
     */
    public class StreamPrepareTask extends AsyncTask<String, Void, Boolean> {
        public final MusicExampleActivity activity = MusicExampleActivity.this;
        // The player of this station: onPause, or the next station, may release and replace the field.
        public final MediaPlayer player = mediaPlayer;

        @Override
        public Boolean doInBackground(String... args) {

            Boolean prepared = false;

            try {
                // args[0] is the decoded stream URL passed by playRadio.
                player.setDataSource(args[0]);
                player.setOnCompletionListener(new RadioCompletionListener(this));
                player.setOnErrorListener(new RadioErrorListener(this));
                player.prepare();
                prepared = true;
            } catch (Exception e) {
                prepared = false;
            }
            return prepared;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Started only while it is still the activity's player.
            if (result && player == mediaPlayer) {
                mediaPlayer.start();
                int audioSessionId = mediaPlayer.getAudioSessionId();
                // getAudioSessionId can return -1 (AudioManager.ERROR), and the visualizer needs
                // RECORD_AUDIO. If either check fails the audio still plays, just without the
                // visualizer.
                if (audioSessionId != -1 && recordPermission == PackageManager.PERMISSION_GRANTED) {
                    mVisualizer.setAudioSessionId(audioSessionId);
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Saves the station as a one-element list under "LastRadio" and shows a title such as
     * "Jazz/News", built as name, slash, category. The icon switches to pause before preparation
     * finishes.
     */
    public void playRadio(Radios radio) {
        ArrayList<Radios> radm = new ArrayList<>();
        radm.add(radio);
        tinyDb.putRadio("LastRadio", radm);
        // The stored link goes through Constants.NDecode before it is used as the data source.
        streamUrl = Constants.NDecode(radio.getLink());
        TitleName.setText(radio.getNombre()+"/"+radio.getCategoria());
        BtnPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        // Stops and releases the previous stream before a fresh player replaces the field.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The task captures this new player when it is created.
        new StreamPrepareTask().execute(streamUrl);
    }

    /**
     * The dialog cannot be cancelled; OK calls finishAffinity, which closes this activity and
     * those beneath it in the same task.
     */
    public void showErrorDialog(String titulo, String mensaje) {
        new AlertDialog.Builder(MusicExampleActivity.this)
                .setCancelable(false)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setNegativeButton("OK", (dialog, which) -> finishAffinity())
                .show();
    }

    public void onInitialized() {
    }

    /**
     * Returns the current field, which is null after onPause or onDestroy, or a newer player once
     * playRadio has run again.
     */
    public static MediaPlayer getMediaPlayer(MusicExampleActivity activity) {
        return activity.mediaPlayer;
    }

    /** Set when a stream completes; nothing reads the two flags. */
    public boolean streamEnded, streamActive;

    public static void setStreamEnded(MusicExampleActivity activity, boolean value) {
        activity.streamEnded = value;
    }

    public static void setStreamActive(MusicExampleActivity activity, boolean value) {
        activity.streamActive = value;
    }

    /**
     * Must run before setContentView, because setTheme only affects views inflated after it.
     * Values 0 to 21 each pick a style, for example 4 gives BlueColor; any other value keeps the
     * theme declared for the activity.
     */
    public void applyThemeColor() {
        tinyDb = new TinyDB(this);
        int c = tinyDb.getInt("ThemeColor");
        if (c == 0) {
            setTheme(R.style.GreenColor);
        } else if (c == 1) {
            setTheme(R.style.LightGreenColor);
        } else if (c == 2) {
            setTheme(R.style.RedColor);
        } else if (c == 3) {
            setTheme(R.style.LightRedColor);
        } else if (c == 4) {
            setTheme(R.style.BlueColor);
        } else if (c == 5) {
            setTheme(R.style.LightBlueColor);
        } else if (c == 6) {
            setTheme(R.style.PinkColor);
        } else if (c == 7) {
            setTheme(R.style.LightPinkColor);
        } else if (c == 8) {
            setTheme(R.style.PurpleColor);
        } else if (c == 9) {
            setTheme(R.style.LightPurpleColor);
        } else if (c == 10) {
            setTheme(R.style.IndigoColor);
        } else if (c == 11) {
            setTheme(R.style.LightIndigoColor);
        } else if (c == 12) {
            setTheme(R.style.CyanColor);
        } else if (c == 13) {
            setTheme(R.style.LightCyanColor);
        } else if (c == 14) {
            setTheme(R.style.YellowColor);
        } else if (c == 15) {
            setTheme(R.style.LightYellowColor);
        } else if (c == 16) {
            setTheme(R.style.OrangeColor);
        } else if (c == 17) {
            setTheme(R.style.LightOrangeColor);
        } else if (c == 18) {
            setTheme(R.style.BrownColor);
        } else if (c == 19) {
            setTheme(R.style.LightBrownColor);
        } else if (c == 20) {
            setTheme(R.style.BGreyColor);
        } else if (c == 21) {
            setTheme(R.style.LightBGreyColor);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied first, then the layout set, then the views bound, because
        // initServices uses the bound views indirectly through later playback.
        applyThemeColor();
        setContentView(R.layout.activity_music_example);
        // Fills Recycler, BtnPlay, TitleName and mVisualizer; it needs the layout set by the line
        // above.
        ButterKnife.bind(this);
        initServices();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onPause has run, the field is usually already null, so this block only acts when
        // destruction happens without a pause.
        if (mediaPlayer != null) {
            Log.i("ErrorPlayer", "Destroy");
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the stream for good: after resuming, PlayPause returns early
        // until playRadio creates a new player. A StreamPrepareTask still running fails its player
        // == mediaPlayer check and does not start playback.
        if (mediaPlayer != null) {
            Log.i("ErrorPlayer", "Pause");
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result, RECORD_AUDIO, is checked; MODIFY_AUDIO_SETTINGS is
                // ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    recordPermission = checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO);
                } else {
                    Toast.makeText(MusicExampleActivity.this, "Ocupas los permisos para funcionar correctamente", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
