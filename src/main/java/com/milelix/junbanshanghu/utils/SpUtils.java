/*
 * Every method reopens the same "share_data" file through sp(context), so keys written by put are
 * read back by get, getString, getInt and contains. Writes go through apply, which updates the
 * in-memory copy at once and saves to disk in the background. A get right after a put therefore
 * already sees the new value.
 */
package com.milelix.junbanshanghu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * App preferences in one SharedPreferences file. put stores a value by its type; get hands back
 * whatever is stored under the key (of any type), or the default when the key is absent.
 */
public class SpUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value deletes the key, so a later get returns the caller's default.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored as text: a Double 1.5 is saved as "1.5" and later read back
            // as a String.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // Reads the full map so that a value of any stored type can be returned without the caller
        // naming its type.
        Map<String, ?> all = sp(context).getAll();
        if (all.containsKey(key) && all.get(key) != null) {
            return all.get(key);
        }
        return defaultObject;
    }

    public static String getString(Context context, String key, String defaultValue) {
        Object value = get(context, key, defaultValue);
        // Non-String values become text: Boolean true gives "true" and Integer 7 gives "7"; a null
        // default comes back as null.
        return value == null ? null : String.valueOf(value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Takes an Integer as is and otherwise parses the text: "12" gives 12, a Long 5 gives 5,
        // and "abc" or "1.5" fall back to defaultValue.
        Object value = get(context, key, defaultValue);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean contains(Context context, String key) {
        // True for any stored value, including an empty string or false.
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
