/*
 * Stores vote and like records in the votes table, stamping each with its insertion time. Lookups
 * by type, or by id and type, return the newest first. clearOld trims anything older than thirty
 * days, measured against the same timestamp.
 */
package com.tencent.navigation.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.navigation.db.NaviDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's votes and likes (votes table). voteType 1 is a vote on a topic, type+1 a like on
 * a card of that type.
 */
public final class VoteDao {
    /**
     * Thirty days in milliseconds, 2,592,000,000. The L suffix keeps the product in long, because
     * the value is beyond the int range.
     */
    private static final long KEEP_MILLIS = 30L * 24 * 3600 * 1000;

    public static final class VoteRecord {
        public int id;
        public String title;
        public int option;
        public int scene;
        public int voteType;
    }

    public static List queryByType(int voteType) {
        // The type is bound as a string; the INTEGER affinity of the column converts it for the
        // comparison.
        return query("vote_type=?", new String[]{String.valueOf(voteType)});
    }

    public static VoteRecord find(int id, int voteType) {
        List list = query("id=? AND vote_type=?", new String[]{String.valueOf(id), String.valueOf(voteType)});
        // Duplicate id and type rows can exist, and the newest is returned because query sorts by
        // time, descending.
        return list.isEmpty() ? null : (VoteRecord) list.get(0);
    }

    /** Drops the records kept longer than 30 days. */
    public static void clearOld() {
        // A record inserted exactly 30 days ago is kept; only strictly older times are deleted.
        NaviDatabase.getInstance().getWritableDatabase().delete("votes", "time<?",
                new String[]{String.valueOf(System.currentTimeMillis() - KEEP_MILLIS)});
    }

    public static void insert(VoteRecord record) {
        ContentValues v = new ContentValues();
        v.put("id", record.id);
        v.put("title", record.title);
        v.put("option", record.option);
        v.put("scene", record.scene);
        v.put("vote_type", record.voteType);
        // The time is set here from the clock, since VoteRecord has no time field.
        v.put("time", System.currentTimeMillis());
        NaviDatabase.getInstance().getWritableDatabase().insert("votes", null, v);
    }

    private static List query(String where, String[] args) {
        List list = new ArrayList();
        Cursor c = NaviDatabase.getInstance().getReadableDatabase().query("votes",
                new String[]{"id", "title", "option", "scene", "vote_type"}, where, args, null, null, "time DESC");
        try {
            while (c.moveToNext()) {
                VoteRecord r = new VoteRecord();
                r.id = c.getInt(0);
                r.title = c.getString(1);
                r.option = c.getInt(2);
                r.scene = c.getInt(3);
                r.voteType = c.getInt(4);
                list.add(r);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
