/*
 * Leanback screen that lists adult items in a grid fragment and reacts to selection. onCreate
 * binds the views, hands this activity to AdultDetailFragment, and then calls loadAdults.
 * loadAdults reads the device token of the first app account, applies the language stored in
 * TinyDB, builds a Retrofit client and enqueues the Adults call, whose response goes to an
 * AdultDetailCallback holding this activity. Selecting a card in the fragment calls showAdult,
 * which stores the item and reschedules infoRunnable on the shared handler.
 */
package com.prinolix.golbaltv.ui.adult;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import app.database.DatabaseHelper;
import com.prinolix.golbaltv.model.Adult;
import com.prinolix.golbaltv.model.AdultInfo;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import ui.adult.detail.AdultDetailCallback;
import ui.adult.detail.AdultDetailInfoTask;
import ui.adult.detail.ViewVisibilityAnimatorListener;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.StoppableRunnable;
import com.prinolix.golbaltv.utils.TinyDB;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Locale;

public class AdultDetailActivity extends  FragmentActivity {

    public AdultDetailFragment  fragment;

    // User Element
    public TextView title;
    public ImageView posetr_header;
    public TextView description;
    public LinearLayout infoView;
    /**
     * The no-argument Handler binds to the thread that constructs the activity, which is the main
     * thread, so infoRunnable runs there.
     */
    public Handler handler = new Handler();
    /**
     * A single runnable instance serves every selection, which is what lets showAdult remove the
     * previous pending run.
     */
    public StoppableRunnable infoRunnable = new AdultDetailInfoTask(this);
    /**
     * Holds the last item passed to showAdult and stays null until the first selection.
     */
    public Adult adult;


    public TinyDB tinyDb;

    public AccountManager accountManager;
    public Account account;
    public String deviceToken;

    public apiCalls service;
    public Retrofit retrofit;
    public RequestInputDto requestInput;



    /**
     * Runs from onCreate. Needs at least one account of type "com.prinolix.golbaltv.accounts"; with
     * none, accountsByType[0] throws ArrayIndexOutOfBoundsException.
     */
    public void loadAdults() {

        accountManager  = AccountManager.get(this);
        tinyDb = new TinyDB(this);
        Account[] accountsByType = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        account = accountsByType[0];
        deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");

        // A LanguageApp value of 0 selects English and any other value selects Spanish, so a
        // stored 1 gives "es". Both branches set the JVM default locale and push it into the
        // resource configuration.
        if (tinyDb.getInt("LanguageApp")==0) {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.setLocale(locale);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }else{
            Locale locale = new Locale("es");
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.setLocale(locale);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }

        ServiceInterceptor interceptor = new ServiceInterceptor(null);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // The base URL is the "Server" entry from TinyDB passed through Constants.NDecode. baseUrl
        // throws if the result is not a valid HTTP URL or does not end in "/".
        String url = Constants.NDecode( tinyDb.getString("Server"));

        // Only this interceptor is added to the client, so every call made through service carries
        // its User-Agent value.
        ServiceInterceptor userAgentInterceptor = new ServiceInterceptor(Constants.UDecode("5342", 30));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(userAgentInterceptor);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(url);
        // Send the requests in JSON format
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(builder.build());
        // Create Retrofit instance
        this.retrofit = retrofitBuilder.build();



        this.service = retrofit.create(apiCalls.class);

        // The request body is kept in a field, so later calls can reuse the same device token and
        // TinyDB-derived values.
        this.requestInput = Constants.getRequestInputDto(deviceToken, "", tinyDb, this, "DashBord","","null");

        Call<AdultInfo> call = service.Adults(requestInput);

        // enqueue runs the request off the main thread. On Android, Retrofit delivers the response
        // to AdultDetailCallback on the main thread.
        call.enqueue(new AdultDetailCallback(this));


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_adult_detail);
        ButterKnife.bind(this);
        tinyDb = new TinyDB(this);
        DatabaseHelper db = new DatabaseHelper(this);

        // The platform getFragmentManager is used because leanback's VerticalGridFragment is a
        // framework Fragment. If the layout lacks main_rows_fragment, the result is null and
        // setActivity throws.
        fragment = (AdultDetailFragment)getFragmentManager().findFragmentById(R.id.main_rows_fragment);
        // This must run before any card is focused, because the fragment's select listener calls
        // activity.showAdult.
        fragment.setActivity(this);


        loadAdults();

    }


    /**
     * Static accessor for the fragment field, which is null until onCreate assigns it.
     */
    public static AdultDetailFragment getFragment(AdultDetailActivity activity) {
        return activity.fragment;
    }


    /**
     * Cancelling the running animation and clearing its listener first keeps an earlier fade-out
     * from applying its visibility after a newer fade-in. VISIBLE shows the view at once and
     * animates alpha to 1. Any other value fades to 0 and passes the target visibility to
     * ViewVisibilityAnimatorListener.
     */
    public static void fadeView(View view, int visibility) {
        view.animate().cancel();
        view.animate().setListener(null);
        if (visibility == View.VISIBLE) {
            view.animate().alpha(1.0f).start();
            view.setVisibility(View.VISIBLE);
        } else {
            view.animate().setListener(new ViewVisibilityAnimatorListener(view, visibility)).alpha(0.0f).start();
        }
    }

    /**
     * Hides the info panel, then reschedules infoRunnable. Stopping and removing it first
     * leaves only one pending run when items are selected quickly.
     */
    public void showAdult(Adult uAdult) {
        adult = uAdult;
        fadeView(this.infoView, View.GONE);

        try {
            // stop() is called before removing the pending post. Any exception here is only
            // logged, and the reschedule below still happens.
            this.infoRunnable.stop();
            this.handler.removeCallbacks(this.infoRunnable);

        } catch (Exception e) {
            Log.e("Error", "Error ----> " + e);
        }

        this.handler.postDelayed(this.infoRunnable, 1000);

    }

    /**
     * Removes only the first account of the app type and finishes every activity in this task's
     * affinity. With no account, nothing happens. removeAccount gets no callback, so its result is
     * not checked.
     */
    public void logout()
    {
        Account[] accountsByType = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        Account account;
        if (accountsByType.length > 0) {
            account = accountsByType[0];
            accountManager.removeAccount(account, null, null);
            finishAffinity();
        }
    }


}
