/*
 * The single SQLiteOpenHelper for the app's database file, created on the first getInstance call
 * from the application context. onCreate builds the five tables that the DAOs read and write.
 */
package com.tencent.navigation.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obmevo.navigation.BaseApp;

/** The app's data tables: settings, stored structs, splash entries, navigation sites and votes. */
public final class NaviDatabase extends SQLiteOpenHelper {
    private static NaviDatabase instance;

    private NaviDatabase() {
        // Schema version 1. The tables are built only in onCreate, which runs when the database
        // file does not yet exist.
        super(BaseApp.getContext(), "navi_data.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls still share one helper and one connection.
     */
    public static synchronized NaviDatabase getInstance() {
        if (instance == null) {
            instance = new NaviDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE setting (uin TEXT, key TEXT, value TEXT)");
        // Only store has a primary key, which lets replace overwrite a value by key. The other
        // tables accept duplicate rows.
        db.execSQL("CREATE TABLE store (key TEXT PRIMARY KEY, value BLOB)");
        db.execSQL("CREATE TABLE splash_infos (url TEXT, data BLOB, show_count INTEGER, image_info TEXT)");
        db.execSQL("CREATE TABLE websites_navi (id INTEGER, name TEXT, icon_url TEXT, url TEXT, item_order INTEGER)");
        db.execSQL("CREATE TABLE votes (id INTEGER, title TEXT, option INTEGER, scene INTEGER, vote_type INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
