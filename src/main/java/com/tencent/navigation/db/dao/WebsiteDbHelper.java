/*
 * Saves and loads the home-page navigation sites in websites_navi. loadWebsites rebuilds NavItems
 * wrapped in ComponentItems, in insertion order. replaceWebsites swaps the whole table inside one
 * transaction by deleting every row and then calling insertWebsites.
 */
package com.tencent.navigation.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.navigation.db.NaviDatabase;
import com.tencent.navigation.model.ComponentItem;
import com.tencent.navigation.protocol.jce.NavItem;

import java.util.ArrayList;
import java.util.List;

/** The navigation sites shown on the home page (websites_navi table), in list order. */
public final class WebsiteDbHelper {
    public static SQLiteOpenHelper getDbHelper() {
        return NaviDatabase.getInstance();
    }

    public static List loadWebsites() {
        List list = new ArrayList();
        Cursor c = getDbHelper().getReadableDatabase().query("websites_navi",
                new String[]{"id", "name", "icon_url", "url", "item_order"}, null, null, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                NavItem item = new NavItem();
                item.id = c.getInt(0);
                item.name = c.getString(1);
                item.iconurl = c.getString(2);
                item.url = c.getString(3);
                item.order = c.getInt(4);
                list.add(new ComponentItem(item));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static void replaceWebsites(List items) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("websites_navi", null, null);
            // The singleton helper hands back the same database, so these inserts join the open
            // transaction.
            insertWebsites(items);
            db.setTransactionSuccessful();
        } finally {
            // If inserting throws, the transaction ends without being marked successful, so the
            // delete is rolled back and the old sites remain.
            db.endTransaction();
        }
    }

    public static void insertWebsites(List items) {
        // Null inserts nothing. Under replaceWebsites this leaves the table empty.
        if (items == null) {
            return;
        }
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        for (Object o : items) {
            // Every element has to be a ComponentItem, or the cast throws.
            ComponentItem item = (ComponentItem) o;
            ContentValues v = new ContentValues();
            v.put("id", item.getId());
            v.put("name", item.getName());
            v.put("icon_url", item.getIconUrl());
            v.put("url", item.getUrl());
            v.put("item_order", item.getOrder());
            db.insert("websites_navi", null, v);
        }
    }
}
