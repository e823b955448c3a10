/*
 * Thin wrapper over one private SharedPreferences file reached through the app context. Each open
 * call builds a new wrapper for the given name; every put and remove is written with commit, which
 * writes before returning, and the getters report a missing key as -1 or null.
 */
package com.obmevo.navigation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmevo.navigation.BaseApp;

import java.util.Iterator;
import java.util.List;

public class PreferenceStore {
    private final static String TAG = PreferenceStore.class.getSimpleName();

    /** 参与操作的偏好属性 */
    private SharedPreferences preferences = null;
    private Context context = null;

    private PreferenceStore(String fileName) {
        // The context comes from BaseApp, not from the caller.
        context = BaseApp.getAppContext();
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static PreferenceStore open(String fileName) {
        return new PreferenceStore(fileName);
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }

    /*****************
     * String related
     ******************************************************************************************************/
    public final void putString(String key, String value) {
        // commit writes before returning; its boolean result is not checked.
        preferences.edit().putString(key, value).commit();
    }

    /*****************
     * Integer related
     ******************************************************************************************************/
    public final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * Joins the elements' string forms with ", " into one stored string, so [a, b] is stored as
     * "a, b". When the joined text is only the trailing separator, as for an empty list or a
     * single empty string, the key is removed instead; a null list throws.
     */
    public final void putStringList(String key, List str_lst) {
        StringBuilder sb = new StringBuilder();
        Iterator it = str_lst.iterator();
        while (it.hasNext()) {
            sb.append(it.next()).append(", ");
        }
        if (sb.length() > 2) {
            this.putString(key, sb.substring(0, sb.length() - 2));
        }
        else {
            this.remove(key);
        }
    }

    /*****************
     * Long related
     ******************************************************************************************************/
    public final void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    /*****************
     * Integer related
     ******************************************************************************************************/
    public final int getInt(String key) {
        // -1 is both the default and a storable value, so a stored -1 can't be told from a missing
        // key.
        return preferences.getInt(key, -1);
    }

    /*****************
     * Long related
     ******************************************************************************************************/
    public final long getLong(String key) {
        // Same -1 default as getInt.
        return preferences.getLong(key, -1);
    }

    /*****************
     * String related
     ******************************************************************************************************/
    public final String getString(String key) {
        // null means the key is absent.
        return preferences.getString(key, null);
    }

    /***************
     * General
     ****************************************************************************************************************/
    public final void remove(String key) {
        preferences.edit().remove(key).commit();
    }


}
