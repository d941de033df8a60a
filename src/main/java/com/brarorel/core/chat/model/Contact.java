/*
 * Models a chat user: address, nick, profile fields, status and visibility. Static helpers split
 * an XMPP address of the form local@domain/resource. The subclasses RoomMember and RosterContact
 * set the protected fields directly. toJson writes a subset of the fields under the contact_*
 * keys, and fromJson passes this object to ContactJsonParser to fill it; ChatStorage saves the
 * profile and recent contacts this way.
 */
package com.brarorel.core.chat.model;

import app.cache.util.PrLogger;
import app.cache2.ServerConfig;
import app.chat.xmpp.ContactJsonParser;

import java.util.Date;

import org.json.JSONObject;

/**
 * Chat contact.
 */
public class Contact {

    /**
     * Json keys.
     */
    private static String imageLinkKey = "contact_image_link";
    private static String aboutKey = "contact_about";
    private static String birthdayKey = "contact_birthday";
    private static String sexKey = "contact_sex";
    private static String nickKey = "contact_nick";
    private static String jidKey = "contact_jid";

    protected String jid;
    protected String nick;
    protected String name;
    protected Sex sex = Sex.eUnknownSex;
    protected Date birthday;
    protected int karma;
    protected String guid;
    protected String imageLink;
    protected String about;
    protected Status status;
    protected boolean visible;


    /**
     * Returns null for a null or empty guid; otherwise guid "abc" gives "<profile
     * url>/getitem/?guid=abc&profile".
     */
    public static String buildProfileUrl(String authorGuid) {
        if ((authorGuid == null) || (authorGuid.length() == 0)) {
            return null;
        }

        String serviceUrl = ServerConfig.getInstance().getProfileUrl();
        return String.format("%s/getitem/?guid=%s&profile", serviceUrl, authorGuid);
    }

    public static boolean isConferenceJid(String jid) {
        return jid.contains("@conference");
    }

    public static String extractResource(String jidWithResource) {
        if (jidWithResource == null) {
            return "";
        }
        int index = jidWithResource.indexOf("/");
        if (index > 0) {
            return jidWithResource.substring(index + 1);
        }
        return "";
    }

    /**
     * Returns the text before the first @, so "u1@h/r" gives "u1"; if there is no @, or it comes
     * first, the input is returned unchanged, and null gives "".
     */
    public static String extractLocalPart(String jidWithResource) {
        if (jidWithResource == null) {
            return "";
        }
        int index = jidWithResource.indexOf("@");
        if (index > 0) {
            return jidWithResource.substring(0, index);
        }
        return jidWithResource;
    }

    /**
     * Cuts at the first slash, so "u1@h/r" gives "u1@h"; input without a slash, or starting with
     * one, is returned whole, and null gives "".
     */
    public static String extractBareJid(String jidWithResource) {
        if (jidWithResource == null) {
            return "";
        }
        int index = jidWithResource.indexOf("/");
        if (index > 0) {
            return jidWithResource.substring(0, index);
        }
        return jidWithResource;
    }

    /**
     * ChatMessage.parseMessage indexes values() by the sender's code, so each constant's ordinal
     * must stay equal to its value.
     */
    public enum Sex {
        eUnknownSex(0),
        eMaleSex(1),
        eFemaleSex(2);
        private final int value;

        Sex(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Status {
        eUnknownStatus,
        eOnlineStatus,
        eOfflineStatus,
        eBannedStatus,
        eKickedStatus
    }


    public String getAbout() {
        return about;
    }

    public void setKarma(int karma) {
        this.karma = karma;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns true only when ContactJsonParser finishes without throwing; null JSON returns false.
     */
    public boolean fromJson(JSONObject json) {
        if (json == null) {
            return false;
        }
        try {
            ContactJsonParser parser = new ContactJsonParser(json);
            parser.fillStoredContact(this);
            return true;
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }

        return false;
    }

    public Date getBirthday() {
        return birthday;
    }

    /**
     * Recomputed from jid on every call, and a null jid gives "".
     */
    public String getBareJid() {
        return extractBareJid(jid);
    }

    public String getNick() {
        return nick;
    }

    public int getKarma() {
        return karma;
    }

    public String getName() {
        return name;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public Sex getSex() {
        return sex;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Status getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Null strings become "" and a null birthday becomes 0. Only these six fields are written;
     * name, guid, karma, status and visible are not. Returns null on failure.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(jidKey, (jid == null) ? "" : jid);
            json.put(nickKey, (nick == null) ? "" : nick);
            json.put(sexKey, sex.getValue());
            json.put(birthdayKey, (birthday == null) ? (long) 0 : birthday.getTime());
            json.put(imageLinkKey, (imageLink == null) ? "" : imageLink);
            json.put(aboutKey, (about == null) ? "" : about);
            return json;
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
        return null;
    }
}
