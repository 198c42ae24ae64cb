/*
 * Shows the details of one cast member. onCreate reads the cast id and image path from the
 * launching intent, starts loading the profile picture with a placeholder, and then calls
 * loadCastInfo. loadCastInfo builds a Retrofit client against the base URL held in resources and
 * requests the cast info asynchronously. CastDetailCallback receives this activity, so it can
 * reach the public view fields that CastDetailActivity_ViewBinding fills. loadCastInfo reads
 * castId, so it must run after the intent extra is read.
 */
package com.prinolix.golbaltv.ui.castdetail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ui.castdetail.CastDetailCallback;

public class CastDetailActivity extends Activity {

    public Retrofit retrofit;
    public apiCalls apiService;
    /**
     * Stays 0 when the intent carries no "castId" extra, because 0 is also the fallback given to
     * getIntExtra.
     */
    public int castId = 0;

    public TextView title;
    public TextView Description;
    public TextView Biography;
    public ImageView profile_image;

    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_detail);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; profile_image is used right below.
        ButterKnife.bind(this);

        castId = this.getIntent().getIntExtra("castId", 0);
        imagePath = this.getIntent().getStringExtra("imgPath");

        RequestCreator imageRequest = Picasso.with(this).load(imagePath);
        imageRequest.placeholder(R.drawable.userdefault);
        // A null callback means nothing is told whether the image loaded; the placeholder stays on
        // screen until it does.
        imageRequest.into(profile_image, null);

        loadCastInfo();
    }

    public void loadCastInfo() {

        // The client is rebuilt on every call, with the interceptor added to each request it
        // sends.
        ServiceInterceptor interceptor = new ServiceInterceptor(null);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(interceptor);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing accepts slightly malformed JSON that strict Gson parsing would reject.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(getString(R.string.tmdb_url));
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(clientBuilder.build());
        retrofit = retrofitBuilder.build();

        apiService = retrofit.create(apiCalls.class);

        // The value that Constants.UDecode returns is passed as the second argument of
        // getCastInfo.
        String decodedValue = Constants.UDecode("5342", 85);
        // enqueue returns at once, and Retrofit on Android delivers the response to the callback
        // on the main thread.
        apiService.getCastInfo(castId, decodedValue, "en-En").enqueue(new CastDetailCallback(CastDetailActivity.this));
    }
}
