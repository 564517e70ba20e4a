/*
 * Maps a device record holding imei, company, expired and email between JSON and fields, with one
 * key per field and the same keys in both directions.
 */
package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SpliteDevice {
    private String imei;
    private String company;
    private String expired;
    private String email;

    public SpliteDevice() {}

    public SpliteDevice(String imei, String company, String expired, String email) {
        this.imei = imei;
        this.company = company;
        this.expired = expired;
        this.email = email;
    }

    /**
     * Each missing key becomes "", so a parsed device never has a null field.
     */
    public static SpliteDevice fromJson(JSONObject json) throws JSONException {
        SpliteDevice d = new SpliteDevice();
        d.imei = json.optString("imei", "");
        d.company = json.optString("company", "");
        // expired is kept as plain text and is never parsed or compared with the current time
        // here.
        d.expired = json.optString("expired", "");
        d.email = json.optString("email", "");
        return d;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("imei", imei);
        json.put("company", company);
        json.put("expired", expired);
        json.put("email", email);
        return json;
    }

    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getExpired() { return expired; }
    public void setExpired(String expired) { this.expired = expired; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
