/*
 * Holds one history entry's title, url, time and row id; title, url and time can be changed later,
 * but id is fixed once constructed.
 */
package com.obmevo.navigation.model;

public final class History {

    private String title;
    private String url;
    private long   time;
    private int    id;

    /**
     * All fields stay null or 0 until the setters run, and because id has no setter it stays 0.
     */
    public History() {
    }

    public History(String title, String url, long time, int id) {
        this.title = title;
        this.url = url;
        this.time = time;
        this.id = id;
    }

    /**
     * Stamps the entry with System.currentTimeMillis at construction and uses -1 as the id.
     */
    public History(String title, String url) {
        this(title, url, System.currentTimeMillis(), -1);
    }

    public final int getId() {
        return id;
    }

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final String toString() {
        return "History{" +
                "id=" + id +
                ", time=" + time +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
