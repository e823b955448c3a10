package com.tencent.navigation.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.protocol.JceCodec;

/** Keeps protocol structs by name, encoded, in the store table. */
public final class DbStore {
    /** A null value (nothing received) leaves the stored one as it is. */
    public static void save(String key, JceStruct value) {
        if (value == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", JceCodec.encode(value));
        // key is the table's primary key, so saving the same key again overwrites the row.
        NaviDatabase.getInstance().getWritableDatabase().replace("store", null, values);
    }

    /** The struct of class cls stored under key, or defaultValue when there is none. */
    public static Object load(String key, Object defaultValue, Class cls) {
        // The cursor is closed in finally on every path.
        Cursor c = NaviDatabase.getInstance().getReadableDatabase().query("store", new String[]{"value"}, "key=?", new String[]{key}, null, null, null);
        try {
            if (c.moveToFirst()) {
                JceStruct value = JceCodec.decodeClass(cls, c.getBlob(0));
                // A blob that does not decode, or a decode exception, gives defaultValue.
                if (value != null) {
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        return defaultValue;
    }
}
