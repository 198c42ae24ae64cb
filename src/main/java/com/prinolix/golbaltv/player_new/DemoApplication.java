package com.prinolix.golbaltv.player_new;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prinolix.golbaltv.utils.Constants;

import e.e.a.a.c.b_2;
import e.e.a.a.c.c_2;
import e.e.a.a.o.a.d_2;
import e.e.a.a.o.a.q;
import e.e.a.a.o.l;
import e.e.a.a.o.s;
import e.e.a.a.o.u;
import e.e.a.a.o.x;
import e.e.a.a.o.y;
import e.e.a.a.v;

import java.io.File;

/**
 * Application that lazily builds one shared download cache and hands out per-user data source and
 * renderer factories.
 */
public class DemoApplication extends Application {

  public File downloadDirectory;
  public b_2 databaseProvider;
  public e.e.a.a.o.a.b_2 downloadCache;

  /**
   * Each call builds a new HTTP factory for the given user, but all of them share the single cache
   * from getDownloadCache().
   */
  public l.a_2 createDataSourceFactory(String user) {
    s httpDataSourceFactory = new s(this,createHttpDataSourceFactory(user));
    e.e.a.a.o.a.b_2 downloadCache = getDownloadCache();
    return new d_2(
        downloadCache, httpDataSourceFactory, new x(), 2);
  }


  public boolean isExtensionRendererEnabled() {
    return true;
  }


  /**
   * On every app start the stored "Server4" value, or "x" when none is saved, is passed to
   * Constants.NDecode.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    Constants.NDecode(preferences.getString("Server4","x"));

  }


  /**
   * Mode is 2 when preferExtensionDecoder is set, else 1; the 0 branch is never reached while
   * isExtensionRendererEnabled() returns true.
   */
  public v createRenderersFactory(boolean preferExtensionDecoder) {
    int extensionRendererMode =
        isExtensionRendererEnabled()
            ? (preferExtensionDecoder
            ? 2
            : 1)
            : 0;
    v renderersFactory = new v(/* context= */ this);
    renderersFactory.c = extensionRendererMode;
    return renderersFactory;
  }





  public y.b_2 createHttpDataSourceFactory(String user) {
    return new u(user,null, 8000, 8000, true);
  }

  /**
   * Synchronized so concurrent callers get the same instance instead of each creating a cache over
   * one directory.
   */
  public synchronized e.e.a.a.o.a.b_2 getDownloadCache(){
    if (downloadCache == null){

      if (downloadDirectory == null) {
        // getExternalFilesDir can return null when external storage is unavailable, so internal
        // storage is the fallback.
        downloadDirectory = getExternalFilesDir(null);
        if (downloadDirectory == null) {
          downloadDirectory = getFilesDir();
        }
      }

      File downloadContentDirectory = new File(downloadDirectory, "downloads");

      boolean fetchData = e.e.a.a.o.a.s.b_4;

      q evictor = new q();

      // A databaseProvider assigned before the first call is kept and reused.
      if (databaseProvider == null) {
         databaseProvider = new c_2(this);
      }

      downloadCache = new e.e.a.a.o.a.s(downloadContentDirectory,evictor,databaseProvider);

    }


    return downloadCache;
  }
}
