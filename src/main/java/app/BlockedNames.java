/*
 * Holds name filters used at sign-up and a few standalone helpers: the device id, random strings,
 * dp-to-pixel conversion and the device's MAC and IP addresses. Every member is static and shares
 * no state, except that the random helpers all draw from one SecureRandom. The network helpers
 * catch every exception and return "" instead of failing.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Name checks for sign-up and small device and text helpers. */
public class BlockedNames {
    /**
     * Sixty-two characters, so each random character is drawn uniformly from 62 choices.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Regular expressions a whole user name must not match. */
    public static final List<String> blockedPatterns = Collections.unmodifiableList(Arrays.asList(
            ".*[0-9]{6,}.*",
            ".*(https?://|www\\.).*"));

    /** Words a user name must not contain. */
    public static final List<String> blockedWords = Collections.unmodifiableList(Arrays.asList(
            "admin", "Admin", "moderator", "Moderator", "support", "Support"));

    /**
     * This device's id (ANDROID_ID), stored as userDeviceId in the profile. The RTDB "messages" of a
     * user are kept under it: messages/{deviceId}/{userId}/{otherUserId}.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the same value as getDeviceId, so the messages branch and the device id are always
     * equal.
     */
    public static String getMessagesBranch(Context context) {
        return getDeviceId(context);
    }

    /**
     * Also returns the device id, so the chat key equals both getDeviceId and getMessagesBranch.
     */
    public static String getChatKey(Context context) {
        return getDeviceId(context);
    }

    public static long minutesBetween(long fromMillis, long toMillis) {
        // Integer division truncates toward zero: 150000 ms gives 2 and -90000 ms gives -1. The
        // result is negative when toMillis is earlier.
        return (toMillis - fromMillis) / 60000L;
    }

    public static String randomString(int length) {
        // A length of 0 yields "". A negative length makes the StringBuilder constructor throw
        // NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String generateName(int length) {
        return randomString(length);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not an activity's. For example, 10 dp at density 2.75
        // is 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** MAC address of the named interface (any interface when the name is empty), or "". */
    public static String getMacAddress(String interfaceName) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // An empty name accepts the first interface that has an address. A null name
                // throws at isEmpty, which the catch turns into "".
                if (!interfaceName.isEmpty() && !ni.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits, with a negative byte shown as
                    // its unsigned value, so -1 prints "FF". The bytes are joined with colons, as
                    // in "0A:1B".
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** First non-loopback IPv4 (or IPv6) address of this device, or "". */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // A colon marks IPv6. Dotted IPv4 text never contains one.
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 == isIPv4) {
                        int zone = host.indexOf('%');
                        // For IPv6, the zone suffix after '%' is dropped and the rest is
                        // uppercased, so "fe80::1%wlan0" becomes "FE80::1".
                        return isIPv4 ? host : (zone < 0 ? host : host.substring(0, zone)).toUpperCase();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
