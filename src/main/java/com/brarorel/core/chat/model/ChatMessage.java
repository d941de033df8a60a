/*
 * Holds one chat message and its sender. It is built either from an incoming XMPP stanza by
 * parseMessage or from stored JSON by fromJson, and written back to JSON by toJson. parseMessage
 * reads the body, subject, delay timestamp, nick and user info extensions. It then resolves the
 * sender's bare jid through the connection manager's room list and builds either a RoomMember (for
 * a conference address) or a RosterContact. fromJson hands the JSON to MessageParser to fill this
 * object.
 */
package com.brarorel.core.chat.model;

import app.cache.util.PrLogger;
import app.cache2.ServerConfig;
import app.chat.net2.XmppConnectionManager;
import app.chat.packet.NickElement;
import app.chat.packet.UserInfoElement;
import app.chat.xmpp.MessageParser;

import java.util.Date;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.json.JSONObject;

/**
 * Chat message.
 */
public class ChatMessage {

    /**
     * Json keys.
     */
    public static String textKey = "m_text_message";
    /**
     * These names are the JSON keys that toJson writes the nick, text, links, date, type and flags
     * under.
     */
    public static String userNickKey = "m_user_nick";
    public static String linkImageKey = "m_link_image";
    public static String linkImageIconKey = "m_link_image_icon";
    public static String dateKey = "m_date";
    public static String typeKey = "m_type";
    public static String isNewKey = "m_is_new";
    public static String isLikedKey = "m_is_liked";
    public static String isDislikedKey = "m_is_disliked";
    public static String newMessageKey = "new_message";

    public ChatType getType() {
        return type;
    }

    /**
     * The numeric values are what toJson stores under typeKey; fromValue maps such a number back
     * and returns null for any number outside 0 to 3.
     */
    public enum ChatType {
        eUnknownChat(0),
        eGroupChat(1),
        eChat(2),
        eUserStatusChanged(3);

        private int value;

        ChatType(int value) {
            this.value = value;
        }

        public static ChatType fromValue(int value) {
            for (ChatType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }

    private Contact contact;
    private Date date;
    private ChatType type;
    private String body;
    private String subject;
    private String linkImage;
    private String linkImageIcon;
    private boolean newFlag;
    private boolean liked;
    private boolean disliked;
    private boolean starred;
    private String replyTo;

    /**
     * Leaves every field unset, and callers fill it with parseMessage or fromJson. toJson needs
     * contact and type to be set, or it logs the failure and returns null.
     */
    public ChatMessage() {
    }

    public ChatMessage(Contact contact, String message, Date date, ChatType type) {
        this.contact = contact;
        this.body = message;
        this.date = date;
        this.type = type;
        this.newFlag = false;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setType(ChatType type) {
        this.type = type;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Only chat and groupchat map to known types; normal, headline, error and a null type all give
     * eUnknownChat.
     */
    public static ChatType toChatType(Message.Type type) {
        ChatType result = ChatType.eUnknownChat;
        if (type == Message.Type.chat) {
            result = ChatType.eChat;
        } else if (type == Message.Type.groupchat) {
            result = ChatType.eGroupChat;
        }

        return result;
    }

    /**
     * Uses the stamp of a delay element (XEP-0203), carried by messages replayed from history,
     * when one is present, and otherwise the current time. A failed lookup is logged and also
     * falls back to now.
     */
    private Date extractTimestamp(Message xmppMessage) {
        DelayInformation timeInformation = null;
        try {
            timeInformation = xmppMessage.getExtension("delay", "urn:xmpp:delay");
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
        Date now = new Date();
        if (timeInformation != null) {
            now = timeInformation.getStamp();
        }
        return now;
    }

    /**
     * Returns the nick from the nick extension, or "" when that extension is missing or is not a
     * NickElement.
     */
    private String extractNick(Message xmppMessage) {
        ExtensionElement extension = xmppMessage.getExtension("nick", NickElement.NAMESPACE);
        if ((extension != null) && (extension instanceof NickElement)) {
            return ((NickElement) extension).getNick();
        }
        return "";
    }

    /**
     * Returns the sex code from the user info element, or 0 (unknown) when the element is absent.
     */
    private int extractSex(Message xmppMessage) {
        ExtensionElement extension = xmppMessage.getExtension("ci", "jabber:client");
        if ((extension != null) && (extension instanceof UserInfoElement)) {
            return ((UserInfoElement) extension).getSex();
        }
        return 0;
    }

    /**
     * For a room address, looks up the member by nick and returns that member's real bare jid, or
     * "" if the room is not in the chat model or the member is unknown.
     */
    private static String resolveSenderJid(String jid) {
        XmppConnectionManager connectionManager = XmppConnectionManager.getInstance();
        String senderJid;

        if (Contact.isConferenceJid(jid)) {
            String roomJid = Contact.extractBareJid(jid);
            ChatRoom room = connectionManager.getChatModel().findRoomByJid(roomJid);
            RoomMember member = (room == null) ? null : room.findMemberByNick(Contact.extractResource(jid));
            if (member == null) {
                return "";
            }
            senderJid = member.getBareJid();
        } else {
            senderJid = jid;
        }

        // The final strip removes a resource from either the member's stored jid or the direct
        // sender's jid.
        return Contact.extractBareJid(senderJid);
    }

    /**
     * Reads the uid from the same user info element that extractSex uses, or returns "" when it is
     * absent.
     */
    private String extractUid(Message xmppMessage) {
        String uid = "";
        ExtensionElement extension = xmppMessage.getExtension("ci", "jabber:client");
        if ((extension != null) && (extension instanceof UserInfoElement)) {
            uid = ((UserInfoElement) extension).getUid();
        }
        return uid;
    }

    /**
     * Overwrites this object's fields in place from one stanza, so it can be called on a fresh or
     * a reused object.
     */
    public void parseMessage(Message xmppMessage) {

        this.body = xmppMessage.getBody();


        String fullJid = xmppMessage.getFrom();
        String nick = extractNick(xmppMessage);
        String uid = extractUid(xmppMessage);
        Message.Type chatType = xmppMessage.getType();
        this.date = extractTimestamp(xmppMessage);
        String subject = xmppMessage.getSubject();
        // An empty or missing subject leaves the previous subject untouched rather than clearing
        // it.
        if ((subject != null) && (subject.length() != 0)) {
            this.subject = subject;
        }
        // For a room address this is the member's real bare jid, or "" if the member is unknown;
        // for a direct message it is the sender's bare jid.
        String senderJid = resolveSenderJid(fullJid);

        // An unresolved sender falls back to uid@chat-host; for example, uid u1 with host h gives
        // "u1@h".
        if ((senderJid.length() == 0) && (uid.length() > 0)) {
            String host = ServerConfig.getInstance().getChatUrl();
            senderJid = String.format("%s@%s", uid, host);
        }

        ChatType myChatType = toChatType(chatType);
        Contact contact;

        // A room sender becomes a RoomMember that keeps the full room address, so its getNick
        // returns the occupant nick, and its jid is set to the resolved real jid, which may be "".
        // Any other sender becomes a RosterContact with the stanza nick and the bare jid.
        if (Contact.isConferenceJid(fullJid)) {
            RoomMember member = new RoomMember(fullJid);
            member.jid = senderJid;
            contact = member;
        } else {
            RosterContact rosterContact = new RosterContact();
            rosterContact.nick = nick;
            rosterContact.jid = Contact.extractBareJid(fullJid);
            contact = rosterContact;
        }

        // The sex code indexes Contact.Sex, whose ordinals equal its values 0, 1 and 2; a code
        // such as 5 or -1 falls outside the range and gives eUnknownSex.
        int sexIndex = extractSex(xmppMessage);
        Contact.Sex[] sexValues = Contact.Sex.values();
        contact.sex = ((sexIndex >= 0) && (sexIndex < sexValues.length))
                ? sexValues[sexIndex] : Contact.Sex.eUnknownSex;

        setContact(contact);
        setType(myChatType);
    }

    public void setLinkImageIcon(String linkImageIcon) {
        this.linkImageIcon = linkImageIcon;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    /**
     * Returns false for null JSON, or when MessageParser throws, in which case the exception is
     * logged.
     */
    public boolean fromJson(JSONObject json) {
        if (json == null) {
            return false;
        }
        try {
            MessageParser msgParser = new MessageParser(json);
            msgParser.parse(this);
            return true;
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
        return false;
    }

    public Date getDate() {
        return date;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public String getLinkImageIcon() {
        return linkImageIcon;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isNew() {
        return newFlag;
    }

    public void setNew(boolean aNewFlag) {
        this.newFlag = aNewFlag;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean isStarred() {
        return starred;
    }

    /**
     * Null strings are written as "" and a null date as 0; the contact jid, subject, starred and
     * replyTo are not written. Any exception, including one caused by a null contact or type, is
     * logged and null is returned, and saveMessages skips such messages.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // For a RoomMember the nick is the resource part of its full room address.
            json.put(userNickKey, (contact.getNick() == null) ? "" : contact.getNick());
            json.put(textKey, (body == null) ? "" : body);
            json.put(linkImageKey, (linkImage == null) ? "" : linkImage);
            json.put(linkImageIconKey, (linkImageIcon == null) ? "" : linkImageIcon);
            json.put(dateKey, (date == null) ? (long) 0 : date.getTime());
            json.put(typeKey, type.getValue());
            json.put(isNewKey, this.newFlag);
            json.put(isLikedKey, this.liked);
            json.put(isDislikedKey, this.disliked);
            return json;
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
        return null;
    }
}
