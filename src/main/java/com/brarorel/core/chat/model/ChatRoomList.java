/*
 * Holds the room list and finds a room by jid, compared case-insensitively; it returns null when
 * no list has been set or nothing matches.
 */
package com.brarorel.core.chat.model;

import java.util.List;

public class ChatRoomList {


    private List<ChatRoom> rooms;

    public ChatRoom findRoomByJid(String jid) {
        if (rooms == null) {
            return null;
        }
        for (ChatRoom room : rooms) {
            if (room.getJid().equalsIgnoreCase(jid)) {
                return room;
            }
        }
        return null;
    }

    public List<ChatRoom> getRooms() {
        return rooms;
    }

    public void setRooms(List<ChatRoom> rooms) {
        this.rooms = rooms;
    }
}
