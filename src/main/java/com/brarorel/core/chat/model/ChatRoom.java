/*
 * Holds one multi-user room: its jid, display name, joined flag and member list. Members live in a
 * CopyOnWriteArrayList, so each lookup iterates a snapshot, and a concurrent add or clear does not
 * throw ConcurrentModificationException. Every lookup returns the first match, or null if there is
 * none.
 */
package com.brarorel.core.chat.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoom {

    private String        jid;
    private String        roomName;
    private List<RoomMember> members = new CopyOnWriteArrayList<RoomMember>();
    private boolean       joined;

    /**
     * Compares against each element's bare jid, so the argument must already be bare, since a jid
     * with a resource won't match; findMemberIn works the same way.
     */
    public static Contact findContactIn(String bareJid, List<Contact> contacts) {
        for (Contact contact : contacts) {
            if (contact.getBareJid().equals(bareJid)) {
                return contact;
            }
        }
        return null;
    }

    public static RoomMember findMemberIn(String bareJid, List<RoomMember> members) {
        for (RoomMember member : members) {
            if (member.getBareJid().equals(bareJid)) {
                return member;
            }
        }
        return null;
    }

    public RoomMember findMemberByJid(String jid) {
        return findMemberIn(jid, members);
    }

    public void clearMembers() {
        final List<RoomMember> memberList = members;
        if (memberList != null && memberList.size() > 0) {
            memberList.clear();
        }
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    /**
     * Matches on getNick, which for a RoomMember is the resource of its full room address;
     * resolveSenderJid relies on this lookup.
     */
    public RoomMember findMemberByNick(final String roomNick) {
        for (RoomMember rm : members) {
            if (rm.getNick().equals(roomNick)) {
                return rm;
            }
        }
        return null;
    }

    public String getJid() {
        return jid;
    }

    public List<RoomMember> getMembers() {
        return members;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isJoined() {
        return joined;
    }
}
