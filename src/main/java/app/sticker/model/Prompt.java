/*
 * Holds one prompt's text, two button labels, two URLs, two type codes and frequency and count
 * numbers, filled only by parse from a JSON object and exposed through getters.
 */
package app.sticker.model;

import app.cache.util.PrLogger;

import org.json.JSONObject;

public class Prompt {

    private String acceptUrl;
    private String rejectUrl;

    private String buttonAccept;
    private String buttonReject;

    private String text;
    private String id;

    /**
     * Both are 0 before any parse and are reset to 0 after a failed one.
     */
    private int freq;
    private int count;
    private int rejectType;
    private int acceptType;

    public int getAcceptType() {
        return acceptType;
    }

    /**
     * All ten keys are required; a missing key or a non-integer in one of the four numeric keys
     * throws, and the catch then zeroes freq and count but keeps any strings already assigned in
     * this call.
     */
    public boolean parse(JSONObject json) {
        if (json == null) {
            return false;
        }

        try {
            text = json.getString("text");
            acceptUrl = json.getString("accepturl");
            rejectUrl = json.getString("rejecturl");
            buttonAccept = json.getString("buttonaccept");
            buttonReject = json.getString("buttonreject");
            id = json.getString("id");
            freq = json.getInt("freq");
            count = json.getInt("count");
            acceptType = json.getInt("accepttype");
            rejectType = json.getInt("rejecttype");
        } catch (Exception e) {
            freq = 0;
            count = 0;
            PrLogger.logVerbose(e.getMessage());

            return false;
        }

        return true;
    }

    public String getAcceptUrl() {
        return acceptUrl;
    }

    public String getAcceptButton() {
        return buttonAccept;
    }

    public String getRejectButton() {
        return buttonReject;
    }

    public int getCount() {
        return count;
    }

    public int getFreq() {
        return freq;
    }

    public int getRejectType() {
        return rejectType;
    }

    public String getRejectUrl() {
        return rejectUrl;
    }

    public String getText() {
        return text;
    }
}
