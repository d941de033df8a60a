/*
 * A Contact from the user's own contact list, with a favorite flag.
 */
package com.brarorel.core.chat.model;

public class RosterContact extends Contact {

    private boolean favorite;

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
