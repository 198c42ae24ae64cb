// Stand-in for ExoPlayer's HttpMediaDrmCallback: the license URL, its data source factory and the
// key request headers (never sent: no DRM scheme is supported).
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends no key or provisioning request here, unlike ExoPlayer, whose callback posts them and
 * returns the response.
 */
public final class HttpMediaDrmCallback {
  private final String defaultLicenseUrl;
  private final HttpDataSource.Factory dataSourceFactory;
  private final Map<String, String> keyRequestProperties = new HashMap<>();

  public HttpMediaDrmCallback(String defaultLicenseUrl, HttpDataSource.Factory dataSourceFactory) {
    this.defaultLicenseUrl = defaultLicenseUrl;
    this.dataSourceFactory = dataSourceFactory;
  }

  public void setKeyRequestProperty(String name, String value) {
    synchronized (keyRequestProperties) {
      keyRequestProperties.put(name, value);
    }
  }
}
