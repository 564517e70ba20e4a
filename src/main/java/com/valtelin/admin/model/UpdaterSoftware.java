package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One updater software entry with its download link and number of versions.
 */
public class UpdaterSoftware {
    private String name;
    private String link;
    private int versionCount;

    public static UpdaterSoftware fromJson(JSONObject json) throws JSONException {
        UpdaterSoftware s = new UpdaterSoftware();
        // "software" is the key addUpdaterSoftware sends; "name" is the fallback.
        s.name = json.optString("software", json.optString("name", ""));
        s.link = json.optString("link", "");
        s.versionCount = json.optInt("versionCount", json.optInt("version_count", 0));
        return s;
    }

    public String getName() { return name; }
    public String getLink() { return link; }
    public int getVersionCount() { return versionCount; }
}
