/*
 * Static helpers with no state of their own: pass-through string helpers, the server URL with its
 * default, device identifiers read from the OS and network interfaces, and the request body that
 * the API calls send. Lookups that can fail return an empty string instead of throwing.
 */
package com.prinolix.golbaltv.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.RequestInputDto;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and request helpers shared by the screens.
 */
public class Constants {

    /** Returns its argument unchanged: the project decodes no hidden string. */
    public static String NDecode(String value) {
        return value;
    }

    /** Returns its argument unchanged: the project decodes no hidden string. */
    public static String UDecode(String value, int key) {
        return value;
    }

    /** The stored "Server" base URL, or the configured default before the splash stored one. */
    public static String getServerUrl(TinyDB prefs) {
        // TinyDB reads a missing key as "", and that empty value is what selects the resource
        // default.
        String server = prefs.getString("Server");
        // prefs.context is reachable here because TinyDB's field is package-private and shares
        // this package.
        return server.isEmpty() ? prefs.context.getString(R.string.server_url) : server;
    }

    /** A stable id of this device: the same at login and at every later check. */
    public static String getModel2(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Built as manufacturer, model and ANDROID_ID joined by hyphens; TestSupport.signIn sends
        // this same value as device_id.
        return Build.MANUFACTURER + "-" + Build.MODEL + "-" + androidId;
    }

    /** The Wi-Fi MAC address as text, or "" when there is none. */
    public static String getMacAddr() {
        return macOf("wlan0");
    }

    /** The Ethernet MAC address as text, or "" when there is none. */
    public static String getMacAddress() {
        return macOf("eth0");
    }

    /**
     * Shared by both MAC getters; a missing interface, a null address or any exception all give
     * "".
     */
    private static String macOf(String name) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(name);
            byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two upper-case hex digits joined by colons, so {0x0A, 0xFF}
                // becomes 0A:FF; %02X prints a negative byte as its unsigned value.
                text.append(text.length() > 0 ? ":" : "").append(String.format("%02X", b));
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The first non-loopback IPv4 address of this device, or "". */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are tried in the order the OS lists them and the first IPv4
            // match wins, so IPv6 and loopback entries are passed over; a null interface list ends
            // in the catch.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * The body of the action calls: the account token, the catalogue date of the last content
     * load, the app's name and version, and the caller's media id, type, name and online date.
     */
    public static RequestInputDto getRequestInputDto(String token, String mediaId, TinyDB prefs, Context context,
                                                     String type, String name, String dateOnline) {
        String version = "";
        String code = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            // The integer version code as text; if the package lookup fails, both version and code
            // stay "".
            code = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // dateResponse reads "" until a content load has stored it, so a first request carries an
        // empty date.
        return new RequestInputDto(token, prefs.getString("dateResponse"), context.getString(R.string.name),
                mediaId, version, code, type, name, dateOnline, "");
    }
}
