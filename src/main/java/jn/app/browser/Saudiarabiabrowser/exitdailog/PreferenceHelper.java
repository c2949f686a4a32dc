/*
 * Reads and writes values in one private SharedPreferences file named by PREF_NAME, so all keys
 * share a single namespace. Writes use commit, which stores the value synchronously before
 * returning. The typed getters and setters ignore a null context, returning the default or writing
 * nothing. Lists come back either parsed from a JSON string or rebuilt from numbered keys.
 */
package jn.app.browser.Saudiarabiabrowser.exitdailog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PreferenceHelper {

    private static final String PREF_NAME = "CHUMOB+CO.,+LTD.";

    public static ArrayList<String> getListString(Context context,
                                                  String key) {
        SharedPreferences settings;
        settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Gson returns null when the key is missing, which the check below turns into an empty
        // list.
        ArrayList<String> arrayItems = new Gson().fromJson(
                settings.getString(key, null), ArrayList.class);
        if (arrayItems == null) {
            return new ArrayList<String>();
        }

        return arrayItems;
    }

    /**
     * Expects a count under "<name>_size" and items under "<name>_0" and up. For example, size 2
     * for "tabs" reads "tabs_0" and "tabs_1", and any missing item is added as null.
     */
    public ArrayList<String> loadArray(String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int size = prefs.getInt(arrayName + "_size", 0);
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < size; i++)
            result.add(prefs.getString(arrayName + "_" + i, null));
        return result;
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences settings;
            SharedPreferences.Editor editor;
            settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putBoolean(key, value);
            editor.commit();

        }
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (context != null) {
            SharedPreferences settings;
            settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return settings.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void saveInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences settings;
            SharedPreferences.Editor editor;
            settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt(key, value);
            editor.commit();

        }
    }

    public static int getInt(Context context, String key, int defValue) {
        if (context != null) {
            SharedPreferences settings;
            settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return settings.getInt(key, defValue);
        } else {
            return defValue;
        }
    }
}
