/*
 * Application subclass that publishes itself in a static field, passes a stored preference to
 * Constants.NDecode at startup, and builds ExoPlayer factories for playback.
 * createDataSourceFactory joins an HTTP factory from createHttpDataSourceFactory with the download
 * cache from getDownloadCache, and createRenderersFactory picks an extension renderer mode from
 * isExtensionRendererEnabled. The cache, its folder and its database provider are public fields
 * that are filled on first use and reused afterwards.
 */
package com.prinolix.golbaltv.player_new;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prinolix.golbaltv.utils.Constants;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class DemoApplication extends Application {

  /**
   * Root folder for the cache. A value set before the first getDownloadCache call is used as it
   * is; otherwise that method fills it.
   */
  public File downloadDirectory;
  public DatabaseProvider databaseProvider;
  public Cache downloadCache;
  /** The running application, for code that is given no Context (utils.Extractor reads its setting here). */
  public static DemoApplication instance;

  public DataSource.Factory createDataSourceFactory(String user) {
    // DefaultDataSourceFactory reads non-network URIs itself and hands HTTP(S) URIs to the factory
    // built from the user agent string.
    DefaultDataSourceFactory httpDataSourceFactory = new DefaultDataSourceFactory(this,createHttpDataSourceFactory(user));
    Cache downloadCache = getDownloadCache();
    // Requests go through the shared download cache, with the HTTP-capable factory as upstream.
    // The FileDataSourceFactory and the flag value 2 are passed on as given.
    return new CacheDataSourceFactory(
        downloadCache, httpDataSourceFactory, new FileDataSourceFactory(), 2);
  }


  public boolean isExtensionRendererEnabled() {
    // This always returns true, so createRenderersFactory never picks mode 0.
    return true;
  }


  @Override
  public void onCreate() {
    super.onCreate();
    // This is set first, so code without a Context can reach the application once onCreate has
    // started.
    instance = this;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // On every start, this reads the "Server4" string, or "x" when the key is absent, and hands it
    // to Constants.NDecode.
    Constants.NDecode(preferences.getString("Server4","x"));

  }


  public DefaultRenderersFactory createRenderersFactory(boolean preferExtensionDecoder) {
    // With extensions enabled, preferExtensionDecoder true gives mode 2 and false gives mode 1.
    // Mode 0 is only chosen if isExtensionRendererEnabled returns false.
    int extensionRendererMode =
        isExtensionRendererEnabled()
            ? (preferExtensionDecoder
            ? 2
            : 1)
            : 0;
    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(/* context= */ this);
    renderersFactory.setExtensionRendererMode(extensionRendererMode);
    return renderersFactory;
  }





  public HttpDataSource.Factory createHttpDataSourceFactory(String user) {
    // Uses the caller's string as the user agent, with no transfer listener, connect and read
    // timeouts of 8000 ms, and redirects allowed between HTTP and HTTPS.
    return new DefaultHttpDataSourceFactory(user,null, 8000, 8000, true);
  }

  /**
   * Synchronized so that concurrent first calls build only one SimpleCache. SimpleCache locks its
   * folder, so a second instance on the same folder is not allowed.
   */
  public synchronized Cache getDownloadCache(){
    if (downloadCache == null){

      if (downloadDirectory == null) {
        // App-specific external storage is preferred. getExternalFilesDir returns null when that
        // storage is unavailable, and the internal files folder is used instead.
        downloadDirectory = getExternalFilesDir(null);
        if (downloadDirectory == null) {
          downloadDirectory = getFilesDir();
        }
      }

      File downloadContentDirectory = new File(downloadDirectory, "downloads");

      // NoOpCacheEvictor never removes entries, so cached data is kept and the folder is not
      // limited in size.
      NoOpCacheEvictor evictor = new NoOpCacheEvictor();

      // A provider assigned beforehand is reused; otherwise one is created for this application.
      if (databaseProvider == null) {
         databaseProvider = new ExoDatabaseProvider(this);
      }

      downloadCache = new SimpleCache(downloadContentDirectory,evictor,databaseProvider);

    }


    return downloadCache;
  }
}
