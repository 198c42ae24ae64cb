// Stand-in for ExoPlayer's Util: the helpers the app calls (platform level, cleartext and storage
// permission checks, DRM scheme names, content type from the file extension, null-safe equals).
package com.google.android.exoplayer2.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;

import java.util.UUID;

public final class Util {
  private Util() {}

  public static final int SDK_INT = Build.VERSION.SDK_INT;

  private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
  private static final UUID PLAYREADY_UUID = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
  private static final UUID CLEARKEY_UUID = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);

  /** False if any http URI would be refused by the platform's cleartext policy. */
  public static boolean checkCleartextTrafficPermitted(Uri... uris) {
    if (SDK_INT < 24) return true;
    for (Uri uri : uris) {
      if ("http".equals(uri.getScheme())
          && !NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(uri.getHost())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Asks for READ_EXTERNAL_STORAGE when a file URI needs it and it is not granted; returns whether
   * it asked (the answer comes to the activity's onRequestPermissionsResult).
   */
  public static boolean maybeRequestReadExternalStoragePermission(Activity activity, Uri... uris) {
    if (SDK_INT < 23) return false;
    for (Uri uri : uris) {
      String scheme = uri.getScheme();
      if ((TextUtils.isEmpty(scheme) || "file".equals(scheme))
          && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED) {
        activity.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        return true;
      }
    }
    return false;
  }

  /** "widevine", "playready", "clearkey" or a UUID string; null when it is none of these. */
  public static UUID getDrmUuid(String drmScheme) {
    switch (String.valueOf(drmScheme).toLowerCase()) {
      case "widevine": return WIDEVINE_UUID;
      case "playready": return PLAYREADY_UUID;
      case "clearkey": return CLEARKEY_UUID;
      default:
        try {
          return UUID.fromString(drmScheme);
        } catch (RuntimeException e) {
          return null;
        }
    }
  }

  /** C.TYPE_* from the override extension when given, else from the URI's path. */
  @C.ContentType
  public static int inferContentType(Uri uri, String overrideExtension) {
    String name = TextUtils.isEmpty(overrideExtension) ? uri.getPath() : "." + overrideExtension;
    name = name == null ? "" : name.toLowerCase();
    if (name.endsWith(".mpd")) return C.TYPE_DASH;
    if (name.endsWith(".m3u8")) return C.TYPE_HLS;
    if (name.matches(".*\\.isml?(/manifest(\\.(m3u8|mpd))?)?")) return C.TYPE_SS;
    return C.TYPE_OTHER;
  }

  public static boolean areEqual(Object o1, Object o2) {
    return o1 == null ? o2 == null : o1.equals(o2);
  }
}
