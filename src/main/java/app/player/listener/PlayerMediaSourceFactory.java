/*
 * Supplies the ads media source with a media source for each content URI by delegating to the
 * player screen.
 */
package app.player.listener;

import android.net.Uri;

import com.prinolix.golbaltv.player_new.PlayerActivity;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

/**
 * Hands the media source for each URI to PlayerActivity.createMediaSource.
 */
public class PlayerMediaSourceFactory implements AdsMediaSource.MediaSourceFactory {
    public final PlayerActivity activity;

    public PlayerMediaSourceFactory(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public int[] getSupportedTypes() {
        // 0, 1 and 2 are ExoPlayer's C.TYPE_DASH, TYPE_SS and TYPE_HLS.
        return new int[]{0, 1, 2, 3};
    }

    @Override
    public MediaSource createMediaSource(Uri uri) {
        return PlayerActivity.createMediaSource(this.activity, uri);
    }
}
