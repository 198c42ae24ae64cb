// Stand-in for ExoPlayer's ExoDatabaseProvider: holds the context the cache's database would use
// (the stand-in cache keeps no index, so no database is opened).
package com.google.android.exoplayer2.database;

import android.content.Context;

/**
 * Opens no database here, unlike ExoPlayer, where this class is a SQLiteOpenHelper.
 */
public final class ExoDatabaseProvider implements DatabaseProvider {
  private final Context context;

  public ExoDatabaseProvider(Context context) {
    this.context = context.getApplicationContext();
  }
}
