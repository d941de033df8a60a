/*
 * Keeps up to 20 recent contacts in a BoundedList, so adding a 21st drops the oldest. Contacts
 * must be unique by bare jid and must have a nick. ChatStorage loads the list from, and saves it
 * to, a JSON array of contact objects.
 */
package com.brarorel.core.chat.model;

import app.cache.util.PrLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat contact list.
 * <p/>
 * Contains the most recent contacts.
 */
public class RosterContactList {

    private final int capacity = 20;

    private BoundedList<RosterContact> contacts;

    public RosterContactList() {
        contacts = new BoundedList<RosterContact>(capacity);
    }

    /**
     * Matches by bare jid and skips stored contacts whose bare jid is null.
     */
    private boolean containsContact(RosterContact contact) {
        for (Contact c : contacts) {
            if ((c.getBareJid() != null) && (c.getBareJid().equals(contact.getBareJid()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a copy, so changes to the returned list leave the stored contacts untouched.
     */
    public List<RosterContact> getContacts() {
        return new ArrayList<RosterContact>(contacts);
    }

    /**
     * Quietly skips duplicates by bare jid and contacts whose nick is null or empty.
     */
    public void addContact(RosterContact contact) {
        if (containsContact(contact)) {
            return;
        }
        if ((contact.getNick() == null) || (contact.getNick().length() == 0)) {
            return;
        }
        contacts.add(contact);
    }

    /**
     * Clears the list first, so a parse failure leaves only the contacts read before it. Entries
     * whose fromJson fails are skipped, and past 20 entries the oldest loaded ones are dropped.
     */
    public void loadFromJson(String json) {
        contacts.clear();
        try {
            JSONArray jsonContacts = new JSONArray(json);
            for (int i = 0; i < jsonContacts.length(); i++) {
                JSONObject jsonContact = jsonContacts.getJSONObject(i);
                RosterContact contact = new RosterContact();
                if (contact.fromJson(jsonContact)) {
                    contacts.add(contact);
                }
            }
        } catch (JSONException je) {
            PrLogger.logVerbose(je.getMessage());
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
    }

    public String toJson() {
        JSONArray result = new JSONArray();
        try {
            for (RosterContact c : contacts) {
                JSONObject contactJson = c.toJson();
                result.put(contactJson);
            }
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }

        return result.toString();
    }
}
