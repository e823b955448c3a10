/*
 * Mutable holder for a favourite category's id, name and position, filled through setters; until
 * then the fields stay 0 or null.
 */
package com.obmevo.navigation.model;

public final class FavouriteCategory {

    private int    id;
    private String name;
    private int    position;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

}
