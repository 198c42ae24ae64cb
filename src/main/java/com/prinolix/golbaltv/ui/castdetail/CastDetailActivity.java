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

import e.e.b.p;
import e.e.b.q;
import app.network.D;
import app.network.J;

import g.F;

import j.G;
import j.I;
import j.a.a.a_2;

/**
 * Shows one cast member's image and requests their details, using the id and image path passed in
 * the launching intent.
 */
public class CastDetailActivity extends Activity {

    public G retrofit;
    public apiCalls apiService;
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
        ButterKnife.a(this);

        // A missing "castId" extra gives 0, which is still sent in the request.
        castId = this.getIntent().getIntExtra("castId", 0);
        imagePath = this.getIntent().getStringExtra("imgPath");

        J imageRequest = D.a(this).a(imagePath);
        imageRequest.a(R.drawable.userdefault);
        imageRequest.a(profile_image, null);

        // Runs last, after views are bound and castId is read, since the request uses castId.
        loadCastInfo();
    }

    /**
     * Builds a new client on every call; the request carries castId and a fixed "en-En" language
     * tag.
     */
    public void loadCastInfo() {

        ServiceInterceptor interceptor = new ServiceInterceptor(null);
        F.a_2 builder2 = new F.a_2();
        builder2.a(interceptor);
        q builder = new q();
        builder.p = true;
        p gson = builder.a();

        G.a_2 builder3 = new G.a_2();
        builder3.a("https://api.themoviedb.org/");
        a_2 converterFactory = a_2.a(gson);
        I.a(converterFactory, "factory == null");
        builder3.d.add(converterFactory);
        builder3.a(new F(builder2));
        retrofit = builder3.a();

        apiService = retrofit.a(apiCalls.class);

        String decodedValue = Constants.UDecode("5342", 85);
        apiService.getCastInfo(castId, decodedValue, "en-En").a(new CastDetailCallback(CastDetailActivity.this));
    }
}
