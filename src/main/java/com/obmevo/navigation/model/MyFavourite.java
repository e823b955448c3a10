/*
 * Mutable holder for a favourite link that combines the item's id, title, url, position and icon
 * with its category name and id, plus a sort index and a creation time. The full constructor fills
 * the item and category fields. The setters cover everything else.
 */
package com.obmevo.navigation.model;

public final class MyFavourite {

    private int    id;
    private String title;
    private String url;
    private int    pos;
    private String iconUrl;
    private String category;
    private int    categoryId;
    private int    sortIndex;
    private long   createTime;

    public final int getSortIndex() {
        return sortIndex;
    }

    public final void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    /**
     * Sets every field except sortIndex and createTime, which stay 0 until their setters are
     * called.
     */
    public MyFavourite(int id, String title, String url, int pos, String iconUrl, String category, int categoryId) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.pos = pos;
        this.iconUrl = iconUrl;
        this.category = category;
        this.categoryId = categoryId;
    }

    /**
     * Leaves all fields at 0 or null, so callers must fill each value they need through the
     * setters.
     */
    public MyFavourite() {
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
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

    public final int getPos() {
        return pos;
    }

    public final void setPos(int pos) {
        this.pos = pos;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Leaves out sortIndex and createTime, so two objects that differ only in those fields print
     * the same.
     */
    @Override
    public final String toString() {
        return "MyFavourite{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", pos=" + pos +
                ", iconUrl='" + iconUrl + '\'' +
                ", category='" + category + '\'' +
                ", categoryId=" + categoryId +
                '}';
    }
}
