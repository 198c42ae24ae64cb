/*
 * Runs the main dashboard screen. It binds views, connects the row fragment and the title search,
 * then builds a Retrofit API client from a server address and device token read from local storage
 * and the account manager. initApi must finish before updateUser or setOnline run, because both
 * send the shared requestInput through the api it creates; onCreate calls it last, before onResume
 * fires. Network results come back through callback classes constructed with this activity. Public
 * helpers for fading views, changing the background, showing a blocking dialog and logging out let
 * other classes drive the screen.
 */
package com.prinolix.golbaltv.ui.dash;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.TitleView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.TitleHelper;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.TinyDB;

import app.dash.listeners.DashDateCallback;
import app.dash.listeners.DashUserInfoCallback;
import app.dash.listeners.DashViewVisibilityEndListener;
import app.dash.listeners.SearchClickListener;
import app.database.DatabaseHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.net.ProxySelector;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.SocketFactory;

public class DashActivity extends FragmentActivity {
    public String deviceToken;
    public TinyDB db;
    public apiCalls api;
    public Retrofit retrofit;
    public RequestInputDto requestInput;
    public DashFragment fragment;
    public AccountManager accountManager;
    public Account account;
    public TitleHelper browseHelper;
    public TextView Message;
    public TextView MessageUser;
    public TextView MessageUserExpireDate;
    public TitleView title;
    public ImageView background;

    public void initApi()
    {
        accountManager = AccountManager.get(this);
        db = new TinyDB(this);
        // Precondition: at least one account of this type must exist. Index 0 is read without a
        // length check, so an empty array throws ArrayIndexOutOfBoundsException.
        account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        deviceToken = this.accountManager.getUserData(account, "DEVICE_TOKEN");
        Locale locale;
        // LanguageApp 0 selects English; any other stored value selects Spanish.
        if(db.getInt("LanguageApp") == 0)
        {
            locale = new Locale("en");
            Locale.setDefault(locale);
        }
        else
        {
            locale = new Locale("es");
            Locale.setDefault(locale);
        }
        // Pushing the locale into the resources configuration makes strings loaded after this
        // point follow the chosen language. Text already set on views earlier in onCreate is not
        // refreshed.
        Configuration config = new Configuration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        ServiceInterceptor interceptor = new ServiceInterceptor(null);
        // Defaults of a client builder that is never built; the client passed to the API below is a separate one
        OkHttpClient.Builder unusedClientBuilder = new OkHttpClient.Builder();
        unusedClientBuilder.addInterceptor(interceptor);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept slightly malformed JSON in responses instead of failing
        // the call.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // The stored Server value goes through Constants.NDecode before use. Retrofit's baseUrl
        // throws IllegalArgumentException if the result is not a valid HTTP URL.
        String serverUrl = Constants.NDecode(db.getString("Server"));

        // This interceptor, not the one above, is the one attached to the client that Retrofit
        // actually uses.
        ServiceInterceptor serviceInterceptor = new ServiceInterceptor(Constants.UDecode("5342", 30));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(serviceInterceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(serverUrl);
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(clientBuilder.build());

        retrofit = retrofitBuilder.build();
        api =  retrofit.create(apiCalls.class);
        // requestInput is built once here and reused by every later updateUser and setOnline call,
        // so it carries the device token read above.
        requestInput = Constants.getRequestInputDto(deviceToken,"",db,this,"DashBord","","null");
        // onCreate ends with initApi and onResume then calls updateUser again, so the first start
        // sends the Update request twice.
        updateUser();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);
        // Binding must come after setContentView so the generated DashActivity_ViewBinding can
        // find Message, MessageUser and the other fields in the inflated layout.
        ButterKnife.bind(this);
        db = new TinyDB(this);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        fragment = (DashFragment) getSupportFragmentManager().findFragmentById(R.id.main_rows_fragment);
        String messageapp_temp =  db.getString("MessageApp");
        // If the layout ellipsizes these texts as marquees, being selected is what makes them
        // scroll.
        Message.setSelected(true);
        Message.setText(messageapp_temp);
        MessageUser.setSelected(true);
        MessageUser.setText("");
        // The fragment was created when the layout above was inflated, so it exists here. Handing
        // it this activity gives it access to the public helpers below.
        fragment.setActivity(this);
        TitleView titleView = findViewById(R.id.title);
        Drawable badgeDrawable = getDrawable(R.drawable.logo);
        titleView.setBadgeDrawable(badgeDrawable);

        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.searchOpaque, typedValue, true);

        int color = typedValue.data;


        titleView.setOnSearchClickedListener(new SearchClickListener(this));
        BrowseFrameLayout searchOrbViewLayout = findViewById(R.id.rows_frame);
        // TitleHelper ties focus searches in the rows frame to the title view. Moving focus up out
        // of the rows can then reach the title's search control.
        browseHelper = new TitleHelper(searchOrbViewLayout, titleView);
        searchOrbViewLayout.setOnFocusSearchListener(browseHelper.getOnFocusSearchListener());
        fragment.setBrowseHelper(browseHelper);

        initApi();
    }

    /**
     * Cancelling and clearing the listener first stops an earlier fade-out's end listener from
     * firing after a fade-in has started. Without this, a view that was just shown could be hidden
     * again. Fade-in sets VISIBLE at once and animates alpha to 1. Any other value animates alpha
     * to 0 and hands the view and its target visibility to DashViewVisibilityEndListener.
     */
    public static void fadeView(View v, int visibility) {
        v.animate().cancel();
        v.animate().setListener(null);
        if (visibility == View.VISIBLE) {
            v.animate().alpha(1.0f).start();
            v.setVisibility(View.VISIBLE);
        } else {
            v.animate().setListener(new DashViewVisibilityEndListener(v, visibility)).alpha(0.0f).start();
        }
    }

    /**
     * Returns whole days from now until endDateStr, given in the yyyy-MM-dd HH:mm:ss pattern and
     * parsed in the default time zone. The long division truncates toward zero, so 36 hours ahead
     * gives 1 and 12 hours in the past gives 0. Text that does not match the pattern throws
     * ParseException.
     */
    public int daysUntil(String endDateStr)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date();
        Date endDate = sdf.parse(endDateStr);
        long diff = endDate.getTime() - currentDate.getTime();

        return (int)(diff/(1000*60*60*24));
    }

    public void setBackgroundDrawable(Drawable drawable){
        background.setImageDrawable(drawable);
    }

    /**
     * A null url clears the image. Otherwise Glide loads the new image with the current drawable
     * as placeholder, so the old background stays on screen until the 500 ms cross-fade. The load
     * bypasses the disk cache. Exceptions thrown while starting the load, such as Glide refusing a
     * destroyed activity, are logged instead of propagated.
     */
    public void loadBackground(String url){
        if (url != null) {
            try{
                RequestBuilder<Drawable> request = Glide.with(this).load(url);
                request = request.placeholder(background.getDrawable());
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request = request.transition(DrawableTransitionOptions.withCrossFade(500));
                request.into(background);
            }catch (Exception e){
                Log.e("Error", "Error ----> " + e);
            }
        }else{
            setBackgroundDrawable(null);
        }
    }

    /**
     * The dialog cannot be cancelled with back. Its only button calls finishAffinity, which
     * finishes this activity and the activities below it that share its affinity.
     */
    public void showDialog(String title,String text){
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(text)
                .setNegativeButton("OK", (v, e) -> finishAffinity())
                .show();
    }

    /**
     * Showing fades both the message and the title in. Hiding fades the message out but removes
     * the title at once, without animation.
     */
    public void setTitleVisible(int isVisibility){
        if (isVisibility == View.VISIBLE){
            fadeView(Message, View.VISIBLE);
            fadeView(title, View.VISIBLE);
        } else {
            fadeView(Message, View.GONE);
            title.setVisibility(View.GONE);
        }
    }

    public void updateUser(){
        api.Update(requestInput).enqueue(new DashUserInfoCallback(this));
    }

    public void setOnline(){
        // The online report is sent only when the stored SendOnline flag equals 1.
        if (db.getInt("SendOnline") == 1)
        {
            api.SetOnline(requestInput).enqueue(new DashDateCallback(this));
        }
    }

    public void logout()
    {
        // With no account nothing happens and the screen stays open. Otherwise the first account
        // is removed asynchronously with no callback, and the activities are finished without
        // waiting for the removal to complete.
        Account[] accounts = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
        if(accounts.length > 0){
            accountManager.removeAccount(accounts[0], null, null);
            finishAffinity();
        }
    }

    /**
     * Each return to the screen refreshes user info and, when enabled, sends the online report.
     * Both go through the requestInput created in initApi.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUser();
        setOnline();
    }
}
