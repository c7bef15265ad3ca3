package util;

import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

/** Small string and log helpers. */
public class LogHelper {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return builder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static Uri toUri(String prefix, String value) {
        return Uri.parse(prefix + value);
    }

    public static void appendAndLog(StringBuilder message, String value, String suffix) {
        Log.e("", message.append(value).append(suffix).toString());
    }

    public static void logSize(List<?> list, StringBuilder message, String suffix) {
        Log.e("", message.append(list.size()).append(suffix).toString());
    }

    public static void logError(Exception e, StringBuilder message, String suffix) {
        Log.e("", message.append(e.getMessage()).append(suffix).toString(), e);
    }
}
