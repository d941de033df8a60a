/*
 * Pairs a name with an Android MediaPlayer; it only stores the reference and never prepares,
 * starts or releases the player.
 */
package com.brarorel.core.chat.model;

import android.media.MediaPlayer;

public class MediaHolder {

    private String      name;
    private MediaPlayer player;

    public String getName() {
        return name;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MediaPlayer getPlayer() {
        return player;
    }
}
