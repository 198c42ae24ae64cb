package com.prinolix.golbaltv.ui.dash;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.InfoAppDto;
import com.prinolix.golbaltv.utils.TinyDB;

import org.robolectric.RuntimeEnvironment;


/** Signs demo in as an active user and stores the stand-in's ?a=splash and ?a=content answers as the splash does. */
final class SplashData {
    private SplashData() {
    }

    static void store() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.server().setUserState("demo", "active");
        JsonObject body = new JsonObject();
        body.addProperty("token", TestSupport.signIn("demo", "demo"));
        InfoAppDto info = new Gson().fromJson(TestSupport.call("splash", body), InfoAppDto.class);
        TinyDB prefs = new TinyDB(app);
        prefs.putString("Server", info.data.server);
        prefs.putInt("SendOnline", info.data.send_online);
        prefs.putString("MessageApp", info.data.mensaje);
        prefs.putListBackgrounds("BackgroundList", info.backgrounds);
        String[] flags = {"MovieDash", "SerieDash", "TVDash", "DocumentalDash", "RadioDash", "MusicalDash", "PPVDash", "AdultDash"};
        int[] values = {info.data.movie, info.data.serie, info.data.tv, info.data.documental, info.data.radio,
                info.data.musical, info.data.ppv, info.data.adult};
        for (int i = 0; i < flags.length; i++) {
            prefs.putInt(flags[i], values[i]);
        }
        TestSupport.loadCatalogue(body.get("token").getAsString());
    }
}
