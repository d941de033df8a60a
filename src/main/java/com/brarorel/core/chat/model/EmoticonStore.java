package com.brarorel.core.chat.model;

import app.cache.util.PrLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The emoticon table, in the order of its JSON array; entries that fail to parse are skipped.
 */
public class EmoticonStore {

    private List<Emoticon> items = new ArrayList<Emoticon>();

    public void load(String json) {
        items.clear();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Emoticon emoticon = new Emoticon();
                if (emoticon.fromJson(array.getJSONObject(i))) {
                    items.add(emoticon);
                }
            }
        } catch (JSONException e) {
            PrLogger.logVerbose(e.getMessage());
        }
    }

    public List<Emoticon> getItems() {
        return items;
    }
}
