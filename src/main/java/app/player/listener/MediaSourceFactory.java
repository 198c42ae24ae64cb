/*
 * Lets an AdsMediaSource build its content sources through the TV activity, by passing every Uri
 * to createMediaSourceStatic.
 */
package app.player.listener;

import android.net.Uri;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

public class MediaSourceFactory implements AdsMediaSource.MediaSourceFactory {
    public final NewPlayerTvActivity activity;

    public MediaSourceFactory(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public int[] getSupportedTypes() {
        // Declares the type constants 0 through 3 as supported; createMediaSource never looks at
        // the type.
        return new int[]{0, 1, 2, 3};
    }

    @Override
    public MediaSource createMediaSource(Uri uri) {
        return NewPlayerTvActivity.createMediaSourceStatic(activity, uri);
    }
}
