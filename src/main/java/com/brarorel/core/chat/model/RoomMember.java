/*
 * A room occupant known by its full room address, whose nick is the resource after the slash.
 * getBaseJid gives the room part, while the inherited getBareJid uses the real jid field.
 */
package com.brarorel.core.chat.model;

public class RoomMember extends Contact {

    private String fullJid;

    public RoomMember(String jid) {
        this.status = Contact.Status.eUnknownStatus;
        this.fullJid = jid;
        this.visible = false;
    }

    @Override
    public String getNick() {
        return getResourcePart();
    }

    public String getFullJid() {
        return fullJid;
    }

    public String getResourcePart() {
        return Contact.extractResource(fullJid);
    }

    public String getBaseJid() {
        return Contact.extractBareJid(fullJid);
    }
}
