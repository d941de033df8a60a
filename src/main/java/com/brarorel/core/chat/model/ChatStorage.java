/*
 * Persists the recent contacts, the user's own profile, liked links and message histories as JSON
 * strings, through the getPref/putPref store it extends. Each load parses fresh objects and each
 * save rewrites the whole value, so addContact is a load, change and write cycle. A message list
 * is stored as a JSON array whose elements are each message's JSON text as a string, and
 * loadMessages reverses this.
 */
package com.brarorel.core.chat.model;

import app.cache.util.DeviceIdentifier;
import app.cache.util.PrLogger;
import app.cache2.ServerConfig;
import app.sticker.model.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that stores the chat contacts, current user profile, liked links.
 */
public class ChatStorage extends PrefsStore {

    private static String myContactsKey = "my_contacts_key";
    private static String myProfileKey = "my_profile_key";
    private static String likedLinksKey = "liked_links_key";

    /**
     * A missing or empty value gives an empty list rather than null.
     */
    private RosterContactList loadContactListByKey(String key) {
        RosterContactList result = new RosterContactList();

        String contactsStr = getPref(key);
        if ((contactsStr != null) && (!contactsStr.isEmpty())) {
            result.loadFromJson(contactsStr);
        }

        return result;
    }

    private final int maxHistory = 250;

    public ChatStorage() {
    }

    public void addContact(RosterContact contact) {
        RosterContactList contactList = loadContactList();
        contactList.addContact(contact);
        putPref(contactList.toJson(), myContactsKey);
    }

    /**
     * Replaces the profile's jid with the device service id at the chat host before saving, and
     * returns putPref's result.
     */
    public boolean saveProfile(Contact profile) {

        String serviceId = DeviceIdentifier.getInstance().getGservicesId();
        String host = ServerConfig.getInstance().getChatUrl();
        String jid = String.format("%s@%s", serviceId, host);
        profile.jid = jid;

        return putPref(profile.toJson().toString(), myProfileKey);
    }

    public boolean saveLikedLinks(List<ChatMessage> messages) {
        return saveMessages(messages, likedLinksKey);
    }

    /**
     * Messages whose toJson returns null are left out; a null list saves nothing and returns
     * false.
     */
    public boolean saveMessages(List<ChatMessage> messages, String key) {
        if (messages == null) {
            return false;
        }
        JSONArray array = new JSONArray();
        for (ChatMessage message : messages) {
            JSONObject json = message.toJson();
            if (json == null) {
                continue;
            }
            array.put(json.toString());
        }
        return putPref(array.toString(), key);
    }

    /**
     * Keeps only the last maxHistory (250) messages and then drops status-change entries, so fewer
     * than 250 may be stored. For 300 messages, the loop starts at index 50. A null or empty key
     * saves nothing and returns false.
     */
    public boolean saveRecentMessages(List<ChatMessage> messages, String key) {
        if ((key == null) || (key.length() == 0)) {
            return false;
        }
        int startIndex = Math.max(0, messages.size() - maxHistory);
        BoundedList<ChatMessage> filteredMessages = new BoundedList<ChatMessage>(maxHistory);

        for (int i = startIndex; i < messages.size(); i++) {
            ChatMessage cm = messages.get(i);
            if (cm.getType() == ChatMessage.ChatType.eUserStatusChanged) {
                continue; //Ignore
            }
            filteredMessages.add(cm);
        }

        return saveMessages(filteredMessages, key);
    }

    /**
     * True when at least one liked link is stored; the stored links are left as they are.
     */
    public boolean hasLikedLinks() {
        return !loadLikedLinks().isEmpty();
    }

    public RosterContactList loadContactList() {
        return loadContactListByKey(myContactsKey);
    }

    /**
     * Returns an empty Contact when nothing is stored or the stored value is not a JSON object.
     */
    public Contact loadProfile() {
        String str = getPref(myProfileKey);
        Contact result = new Contact();
        try {

            JSONObject json = new JSONObject(str);
            result.fromJson(json);


        } catch (JSONException je) {
            PrLogger.logVerbose(je.getMessage());
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }

        return result;
    }

    /**
     * Each array element is cast to String and parsed separately, and the first bad element ends
     * the loop, keeping the messages read before it. A message whose fromJson returns false is
     * still added with its default fields.
     */
    public List<ChatMessage> loadMessages(String key) {
        List<ChatMessage> loadedList = new ArrayList<ChatMessage>();

        String str = getPref(key);

        if ((str != null) && (!str.isEmpty())) {
            try {
                JSONArray jArray = new JSONArray(str);
                for (int i = 0; i < jArray.length(); i++) {
                    Object jStr = jArray.get(i);
                    JSONObject json = new JSONObject((String) jStr);
                    ChatMessage cm = new ChatMessage();
                    cm.fromJson(json);
                    loadedList.add(cm);
                }

            } catch (JSONException je) {
                PrLogger.logVerbose(je.getMessage());
            } catch (Exception e) {
                PrLogger.logVerbose(e.getMessage());
            }
        }

        return loadedList;
    }

    public List<ChatMessage> loadLikedLinks() {
        return loadMessages(likedLinksKey);
    }

    public List<ChatMessage> loadMessagesByKey(String key) {
        return loadMessages(key);
    }
}
