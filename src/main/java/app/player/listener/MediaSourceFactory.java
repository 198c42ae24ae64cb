package app.player.listener;

import android.net.Uri;

import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;

import e.e.a.a.k.C;
import e.e.a.a.k.a.h_2;

/**
 * Hands every URI to the activity's static media source builder.
 */
public class MediaSourceFactory implements h_2.d_2 {
    public final NewPlayerTvActivity activity;

    public MediaSourceFactory(NewPlayerTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public int[] a() {
        // Four fixed type ids are returned, and every call returns a new array.
        return new int[]{0, 1, 2, 3};
    }

    @Override
    public C createMediaSource(Uri uri) {
        return NewPlayerTvActivity.createMediaSourceStatic(activity, uri);
    }
}
