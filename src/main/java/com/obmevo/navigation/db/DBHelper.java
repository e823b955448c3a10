/*
 * Creates the SQLite schema of navigation.db at version 1. SQLiteOpenHelper calls onCreate when
 * the database is first created, and onCreate runs the eight create methods in turn. The
 * table-name constants are public so other code uses the same names. Every table gets an
 * autoincrement integer id. Each statement uses IF NOT EXISTS, so running it again leaves an
 * existing table and its rows untouched.
 */
package com.obmevo.navigation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG              = DBHelper.class.getSimpleName();
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade only
     * when this value is higher, so edits to the create methods reach an existing database only
     * through onUpgrade.
     */
    private static final int    DATABASE_VERSION = 1;
    private static final String DATABASE_NAME    = "navigation.db";

    public static final String TABLE_HISTORY            = "t_history";
    public static final String TABLE_BOOKMARK           = "t_bookmark";
    public static final String TABLE_MY_FAVOURITE       = "t_my_favourite";
    public static final String TABLE_MY_FAVOURITE_CATEGORY = "t_my_favourite_category";
    public static final String TABLE_MY_FAVOURITE_CATEGORY_ITEM = "t_my_favourite_category_item";
    public static final String TABLE_RECENT_VISIT      = "t_recent_visit";
    public static final String TABLE_MY_FAVOURITE_SELECTED = "t_my_favourite_selected";

    public static final String TABLE_MY_FAVOURITE_CUSTOM = "t_my_favourite_custom";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createHistoryTable(db);
        createBookmark(db);
        createMyFavourite(db);
        createMyFavouriteCategory(db);
        createMyFavouriteCategoryItem(db);
        createMyFavouriteSelected(db);
        createMyCustomFavourite(db);

        createRecentVisitTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void createRecentVisitTable(SQLiteDatabase db) {
        // url is UNIQUE, so inserting a url that is already stored fails unless the caller updates
        // the row or inserts with a conflict rule.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_RECENT_VISIT
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR, last_time BIGINT, url VARCHAR UNIQUE)";
        db.execSQL(sql);
    }

    private void createMyFavouriteSelected(SQLiteDatabase db) {
        // item_id is UNIQUE, so each item can be selected once; category_id is a plain column, and
        // nothing ties it to the category table.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_MY_FAVOURITE_SELECTED
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER UNIQUE, create_time BIGINT, category_id INTEGER)";
        db.execSQL(sql);
    }

    private void createMyFavouriteCategoryItem(SQLiteDatabase db) {
        // Pairs an item_id with a category_id plus a pos; no constraint stops the same pair from
        // being stored twice.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_MY_FAVOURITE_CATEGORY_ITEM
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER, category_id INTEGER, pos INTEGER)";
        db.execSQL(sql);
    }

    private void createMyFavouriteCategory(SQLiteDatabase db) {
        // Keeps category_id as its own column beside the autoincrement id, so the two numbers need
        // not match.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_MY_FAVOURITE_CATEGORY
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, category VARCHAR, category_id INTEGER, pos INTEGER)";
        db.execSQL(sql);
    }

    private void createMyFavourite(SQLiteDatabase db) {
        // No column here is UNIQUE, so the same item_id or url can be stored more than once.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_MY_FAVOURITE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER, title VARCHAR, url VARCHAR, lock_order INTEGER, icon_url VARCHAR)";
        db.execSQL(sql);
    }

    private void createMyCustomFavourite(SQLiteDatabase db) {
        // Custom entries carry no item_id; they are identified only by their own row id and carry
        // a create_time.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_MY_FAVOURITE_CUSTOM
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR, create_time BIGINT, url VARCHAR, icon_url VARCHAR)";
        db.execSQL(sql);
    }

    private void createHistoryTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_HISTORY
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR, url VARCHAR, time BIGINT)";
        db.execSQL(sql);
    }

    private void createBookmark(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_BOOKMARK
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR, url VARCHAR, time BIGINT, pos_index INTEGER)";
        db.execSQL(sql);
    }
}
