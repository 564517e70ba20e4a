/*
 * Read-only view of one WhatsApp send log entry parsed from JSON. It only has a parser and
 * getters; nothing writes an entry back out.
 */
package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One WhatsApp send log entry. The timestamp is kept as the raw string.
 */
public class WhatsAppLogRow {
    private String phone;
    private String status;
    private String message;
    private String timestamp;

    /**
     * Each of the four fields falls back to "" when its key is absent, so a row missing keys still
     * parses and leaves no field unset.
     */
    public static WhatsAppLogRow fromJson(JSONObject json) throws JSONException {
        WhatsAppLogRow r = new WhatsAppLogRow();
        r.phone = json.optString("phone", "");
        r.status = json.optString("status", "");
        r.message = json.optString("message", "");
        r.timestamp = json.optString("timestamp", "");
        return r;
    }

    public String getPhone() { return phone; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getTimestamp() { return timestamp; }
}
