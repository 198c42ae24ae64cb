package app.player.listener;

import android.net.Uri;

import com.prinolix.golbaltv.player_new.PlayerActivity;

import e.e.a.a.k.a.h_2;

/**
 * Hands the media source for each URI to PlayerActivity.createMediaSourceFor.
 */
public class PlayerMediaSourceFactory implements h_2.d_2 {
    public final PlayerActivity activity;

    public PlayerMediaSourceFactory(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public int[] a() {
        return new int[]{0, 1, 2, 3};
    }

    @Override
    public e.e.a.a.k.C createMediaSource(Uri uri) {
        return PlayerActivity.createMediaSourceFor(this.activity, uri);
    }
}
