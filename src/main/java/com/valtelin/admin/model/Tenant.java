/*
 * Maps a tenant record holding email, nama, type, expired, registered and rowVersion to and from
 * JSON, using the same keys in both directions.
 */
package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Tenant {
    private String email;
    private String nama;
    private String type;
    private String expired;
    private String registered;
    private int rowVersion;

    public Tenant() {}

    public Tenant(String email, String nama, String type, String expired, String registered, int rowVersion) {
        this.email = email;
        this.nama = nama;
        this.type = type;
        this.expired = expired;
        this.registered = registered;
        this.rowVersion = rowVersion;
    }

    /**
     * Missing text keys become ""; neither expired nor registered is parsed as a date.
     */
    public static Tenant fromJson(JSONObject json) throws JSONException {
        Tenant t = new Tenant();
        t.email = json.optString("email", "");
        t.nama = json.optString("nama", "");
        t.type = json.optString("type", "");
        t.expired = json.optString("expired", "");
        t.registered = json.optString("registered", "");
        // rowVersion is read with optInt, so a missing or non-numeric value gives 0.
        t.rowVersion = json.optInt("rowVersion", 0);
        return t;
    }

    /**
     * rowVersion is written back exactly as it was read or set; nothing in this class changes it.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("email", email);
        json.put("nama", nama);
        json.put("type", type);
        json.put("expired", expired);
        json.put("registered", registered);
        json.put("rowVersion", rowVersion);
        return json;
    }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getNama() { return nama; }
    public void setNama(String nama) { this.nama = nama; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getExpired() { return expired; }
    public void setExpired(String expired) { this.expired = expired; }
    public String getRegistered() { return registered; }
    public void setRegistered(String registered) { this.registered = registered; }
    public int getRowVersion() { return rowVersion; }
    public void setRowVersion(int rowVersion) { this.rowVersion = rowVersion; }
}
