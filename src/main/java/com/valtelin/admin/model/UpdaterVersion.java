package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One version of an updater software. The version string travels under the key "lattest", the
 * key addUpdaterVersion sends.
 */
public class UpdaterVersion {
    private String id;
    private String latest;
    private String note;

    public static UpdaterVersion fromJson(JSONObject json) throws JSONException {
        UpdaterVersion v = new UpdaterVersion();
        v.id = json.optString("id", "");
        v.latest = json.optString("lattest", "");
        v.note = json.optString("note", "");
        return v;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("lattest", latest);
        json.put("note", note);
        return json;
    }

    public String getId() { return id; }
    public String getLatest() { return latest; }
    public String getNote() { return note; }
}
