// Stand-in for ExoPlayer's FileDataSource: reads a local file (file:// URI or plain path).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileDataSource implements DataSource {
  private RandomAccessFile file;

  @Override
  public long open(Uri uri) throws IOException {
    // Unlike ExoPlayer, this always reads from byte 0 and throws IOExceptions unwrapped, not as
    // FileDataSourceException.
    file = new RandomAccessFile(uri.getPath(), "r");
    return file.length();
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    int n = file.read(buffer, offset, length);
    return n < 0 ? C.RESULT_END_OF_INPUT : n;
  }

  @Override
  public void close() throws IOException {
    if (file != null) file.close();
    file = null;
  }
}
