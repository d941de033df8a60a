/*
 * Describes one emoticon read from a JSON object with short keys such as "cmnt", "ordr" and "sex".
 * fromJson needs all seven keys: getString and getInt throw on a missing or mistyped key, and the
 * failure is logged and returns false.
 */
package com.brarorel.core.chat.model;

import app.cache.util.PrLogger;

import org.json.JSONObject;

public class Emoticon {

    private static String nameKey = "name";
    private static String patternKey = "pattern";
    private static String guidKey = "guid";
    private static String commentKey = "cmnt";
    private static String orderKey = "ordr";
    private static String genderKey = "sex";
    private static String codeKey = "code";

    private String name;
    private String pattern;
    private String guid;
    private String comment;
    private int order;
    private int gender;
    private String code;

    public String getName() {
        return name;
    }

    public boolean fromJson(JSONObject json) {
        if (json == null) {
            return false;
        }
        try {
            // Keys are read in this order, so a failure partway leaves the fields read before it
            // assigned.
            guid = json.getString(guidKey);
            name = json.getString(nameKey);
            comment = json.getString(commentKey);
            order = json.getInt(orderKey);
            gender = json.getInt(genderKey);
            pattern = json.getString(patternKey);
            code = json.getString(codeKey);
            return true;
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
        return false;
    }

    public String getPattern() {
        return pattern;
    }

    public int getGender() {
        return gender;
    }
}
