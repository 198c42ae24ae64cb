// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory: makes DefaultHttpDataSources that send the
// given user agent.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
  private final String userAgent;
  private final int connectTimeoutMillis;
  private final int readTimeoutMillis;
  private final boolean allowCrossProtocolRedirects;

  /**
   * The TransferListener is dropped, unlike ExoPlayer's factory, which hands it to each data
   * source it makes.
   */
  public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener,
      int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
    this.userAgent = userAgent;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
  }

  @Override
  public HttpDataSource createDataSource() {
    return new DefaultHttpDataSource(userAgent, connectTimeoutMillis, readTimeoutMillis,
        allowCrossProtocolRedirects);
  }
}
