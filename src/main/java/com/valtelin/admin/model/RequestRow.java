/*
 * Maps a request row holding sn, software, company, email, status and createdAt to and from JSON,
 * accepting an alternative key for three of the fields.
 */
package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestRow {
    private String sn;
    private String software;
    private String company;
    private String email;
    private String status;
    private String createdAt;

    public RequestRow() {}

    public RequestRow(String sn, String software, String company, String email, String status, String createdAt) {
        this.sn = sn;
        this.software = software;
        this.company = company;
        this.email = email;
        this.status = status;
        this.createdAt = createdAt;
    }

    public static RequestRow fromJson(JSONObject json) throws JSONException {
        RequestRow r = new RequestRow();
        r.sn = json.optString("sn", "");
        // The short key is tried first and the camelCase name second, e.g. {"softwareName":"A"}
        // gives software "A", while {"software":"B","softwareName":"A"} gives "B".
        r.software = json.optString("software", json.optString("softwareName", ""));
        r.company = json.optString("company", json.optString("companyName", ""));
        r.email = json.optString("email", "");
        r.status = json.optString("status", "");
        // createdAt stays the raw string taken from "createdAt" or "created_at"; it is not parsed,
        // and a missing value becomes "".
        r.createdAt = json.optString("createdAt", json.optString("created_at", ""));
        return r;
    }

    /**
     * Writes the key that fromJson tries first for each field, so its output reads back into the
     * same values unless a field is null, since JSONObject.put drops nulls.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sn", sn);
        json.put("software", software);
        json.put("company", company);
        json.put("email", email);
        json.put("status", status);
        json.put("createdAt", createdAt);
        return json;
    }

    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
    public String getSoftware() { return software; }
    public void setSoftware(String software) { this.software = software; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
}
