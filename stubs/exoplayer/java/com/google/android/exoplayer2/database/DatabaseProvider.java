// Stand-in for ExoPlayer's DatabaseProvider: the type SimpleCache takes for its index database.
package com.google.android.exoplayer2.database;

/**
 * Declares no database getters here, unlike ExoPlayer's DatabaseProvider.
 */
public interface DatabaseProvider {}
