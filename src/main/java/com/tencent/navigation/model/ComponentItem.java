/*
 * Copies a NavItem's id, name, icon URL, URL and order; only the order can change afterwards.
 * isSameAs compares every field, including order, so an item that has moved counts as different.
 */
package com.tencent.navigation.model;

import com.tencent.navigation.protocol.jce.NavItem;

/**
 * One favourite site of the web favourites list, built from a server NavItem.
 */
public final class ComponentItem {
    private final int id;
    private final String name, iconUrl, url;
    private int order;

    public ComponentItem(NavItem item) {
        id = item.id;
        name = item.name;
        iconUrl = item.iconurl;
        url = item.url;
        order = item.order;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isSameAs(ComponentItem o) {
        // A null argument is never the same; the string fields are compared with null-safe
        // equality through eq.
        return o != null && id == o.id && order == o.order && eq(name, o.name) && eq(iconUrl, o.iconUrl) && eq(url, o.url);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
