/*
 * Loads http and https requests through a NetworkDownloader and wraps the response as a Result.
 * The Result is marked as coming from disk when the downloader reports a cached response, and from
 * the network otherwise. A ready bitmap is returned directly. Otherwise the body stream is
 * returned, after an empty cached body is rejected and a network body's byte count is sent to the
 * dispatcher's handler.
 */
package app.network;

import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

public class NetworkRequestHandler extends RequestHandler {

  /**
   * Signals a response whose content length makes it unusable; thrown here for a cached body of
   * zero length.
   */
  static class ContentLengthException extends IOException {
    public ContentLengthException(String message) {
      super(message);
    }
  }

  public final NetworkDownloader downloader;
  public final Dispatcher dispatcher;

  public NetworkRequestHandler(NetworkDownloader downloader, Dispatcher dispatcher) {
    this.downloader = downloader;
    this.dispatcher = dispatcher;
  }

  @Override public boolean canHandle(Request data) {
    String scheme = data.uri.getScheme();
    return "http".equals(scheme) || "https".equals(scheme);
  }

  @Override public Result load(Request request, int networkPolicy) throws IOException {
    NetworkDownloader.DownloadResponse dresponse = downloader.load(request.uri, request.networkPolicy);
    // A null download response, or one with neither bitmap nor stream, makes this handler return
    // null too.
    if (dresponse == null) {
      return null;
    }

    ImageLoader.LoadSource loadFrom = dresponse.cached ? ImageLoader.LoadSource.DISK : ImageLoader.LoadSource.NETWORK;

    Bitmap bitmap = dresponse.bitmap;
    if (bitmap != null) {
    	Utils.checkNotNull(bitmap, "bitmap == null");
      return new Result(bitmap, null, loadFrom, 0);
    }

    InputStream is = dresponse.stream;
    if (is == null) {
      return null;
    }
    // A disk response that reports no content is rejected.
    if (loadFrom == ImageLoader.LoadSource.DISK && dresponse.contentLength == 0) {
    	Utils.closeQuietly(is);
      throw new ContentLengthException("Received response with 0 content-length header.");
    }
    // Report the size of a network response to the dispatcher.
    if (loadFrom == ImageLoader.LoadSource.NETWORK && dresponse.contentLength > 0) {
      Handler handler = dispatcher.handler;
      // Message code 4 carries the content length as its object; for example, a 2048-byte download
      // posts 4 with 2048. Zero or negative lengths send nothing.
      handler.sendMessage(handler.obtainMessage(4, dresponse.contentLength));
    }
    return new Result(is, loadFrom);
  }

  @Override public int getMaxRetries() {
    return 2;
  }

  @Override public boolean supportsNetworkState(boolean airplaneMode, NetworkInfo info) {
    // A missing NetworkInfo counts as usable; otherwise the request is allowed only while
    // connected, whatever airplaneMode says.
    return info == null || info.isConnected();
  }

  @Override public boolean supportsRetry() {
    return true;
  }
}
