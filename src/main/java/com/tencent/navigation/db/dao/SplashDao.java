/*
 * Persists splash entries in splash_infos. Each row holds the encoded FlashScreenResp, plus a show
 * count and an image label kept apart from it. Reads go through query, which decodes each row into
 * a SplashInfo in insertion order. Inserts write every column, while update rewrites only the
 * count and the label, matched by image URL.
 */
package com.tencent.navigation.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.navigation.db.NaviDatabase;
import com.tencent.navigation.model.SplashInfo;
import com.tencent.navigation.protocol.JceCodec;
import com.tencent.navigation.protocol.jce.FlashScreenResp;

import java.util.ArrayList;
import java.util.List;

/** The splash entries (splash_infos table): the entry as the server sent it, its show count and image label. */
public final class SplashDao {
    public static SQLiteOpenHelper getHelper() {
        return NaviDatabase.getInstance();
    }

    /** All stored entries; with notEnded, only those whose time window has not ended. */
    public static List queryAll(boolean notEnded) {
        List list = query(null, null);
        if (notEnded) {
            // Walks backwards so that removing index i does not shift the entries still to be
            // checked.
            for (int i = list.size() - 1; i >= 0; i--) {
                // The clock is read for each entry, and an entry is kept while its end time is now
                // or later.
                if (((SplashInfo) list.get(i)).getEndTime() < System.currentTimeMillis()) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    public static SplashInfo findByUrl(String url) {
        List list = query("url=?", new String[]{url});
        // Several rows can share a url; the one inserted first is returned.
        return list.isEmpty() ? null : (SplashInfo) list.get(0);
    }

    public void insertAll(List entries) {
        for (Object o : entries) {
            SplashInfo entry = (SplashInfo) o;
            ContentValues v = values(entry);
            // The image URL is the row key that findByUrl and update match on.
            v.put("url", entry.getImageUrl());
            v.put("data", JceCodec.encode(entry.getResp()));
            getHelper().getWritableDatabase().insert("splash_infos", null, v);
        }
    }

    public void update(SplashInfo entry) {
        // The data blob and the url stay as they are, and every row with this image URL is
        // changed.
        getHelper().getWritableDatabase().update("splash_infos", values(entry), "url=?", new String[]{entry.getImageUrl()});
    }

    private static ContentValues values(SplashInfo entry) {
        ContentValues v = new ContentValues();
        v.put("show_count", entry.getShowCount());
        v.put("image_info", entry.getImageInfo());
        return v;
    }

    private static List query(String where, String[] args) {
        List list = new ArrayList();
        Cursor c = getHelper().getReadableDatabase().query("splash_infos",
                new String[]{"data", "show_count", "image_info"}, where, args, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                FlashScreenResp resp = (FlashScreenResp) JceCodec.decodeClass(FlashScreenResp.class, c.getBlob(0));
                // A row whose blob does not decode to a struct is skipped.
                if (resp != null) {
                    SplashInfo entry = new SplashInfo(resp);
                    entry.setShowCount(c.getInt(1));
                    entry.setImageInfo(c.getString(2));
                    list.add(entry);
                }
            }
        } catch (Exception e) {
            // A thrown error stops the scan but keeps the entries read up to that point.
            e.printStackTrace();
        } finally {
            c.close();
        }
        return list;
    }
}
