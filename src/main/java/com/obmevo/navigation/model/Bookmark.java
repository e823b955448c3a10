/*
 * Holds one bookmark's title, url, time, position index and row id, all fixed at construction
 * because there are no setters.
 */
package com.obmevo.navigation.model;

public final class Bookmark {

    private String title;
    private String url;
    private long   time;
    private int    index;
    private int    id;

    /**
     * The argument order ends with index and then id, while id is the first column of the bookmark
     * table.
     */
    public Bookmark(String title, String url, long time, int index, int id) {
        this.title = title;
        this.url = url;
        this.time = time;
        this.index = index;
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public final long getTime() {
        return time;
    }

    @Override
    public final String toString() {
        return "Bookmark{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", time=" + time +
                ", index=" + index +
                '}';
    }
}
