/*
 * Reads the setting table, keyed by uin and key, into a flat map for the settings layer.
 */
package com.tencent.navigation.db.setting;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.navigation.db.NaviDatabase;

import java.util.Map;

/** The setting(uin, key, value) table behind AppSettings. */
public final class SettingsDatabase {
    /**
     * The type argument is not used.
     */
    public SettingsDatabase(byte type) {
    }

    public static SQLiteOpenHelper getDbHelper() {
        return NaviDatabase.getInstance();
    }

    /** Puts every stored value into the map under "uin_key". */
    public static void loadAll(Map map) {
        Cursor c = getDbHelper().getReadableDatabase().query("setting", new String[]{"uin", "key", "value"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                // Rows with a null value are skipped. uin "0" with key "city" is stored as
                // "0_city", and a null uin or key becomes the text "null" inside the map key.
                if (c.getString(2) != null) {
                    map.put(c.getString(0) + "_" + c.getString(1), c.getString(2));
                }
            }
        } finally {
            c.close();
        }
    }
}
