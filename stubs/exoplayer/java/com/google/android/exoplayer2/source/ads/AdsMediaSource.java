// Stand-in for ExoPlayer's AdsMediaSource: wraps the content source and plays it as it is (no ad
// is inserted in the stand-in); the ads loader and the ad media factory are only held.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

public final class AdsMediaSource implements MediaSource {
  /** Builds the media sources for ad URIs. */
  public interface MediaSourceFactory {
    MediaSource createMediaSource(Uri uri);

    int[] getSupportedTypes();
  }

  private final MediaSource contentMediaSource;
  private final MediaSourceFactory adMediaSourceFactory;
  /**
   * Never given the player or started here, unlike ExoPlayer, which starts the ads loader when the
   * source is prepared.
   */
  private final AdsLoader adsLoader;
  private final ViewGroup adUiViewGroup;

  public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory,
      AdsLoader adsLoader, ViewGroup adUiViewGroup) {
    this.contentMediaSource = contentMediaSource;
    this.adMediaSourceFactory = adMediaSourceFactory;
    this.adsLoader = adsLoader;
    this.adUiViewGroup = adUiViewGroup;
  }

  @Override
  public int getWindowCount() {
    return contentMediaSource.getWindowCount();
  }

  @Override
  public LoadResult load(int windowIndex) throws IOException {
    return contentMediaSource.load(windowIndex);
  }
}
