/*
 * Maps a saved activation record holding sn, software, activationCode, company and address to and
 * from JSON.
 */
package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedDataRow {
    private String sn;
    private String software;
    private String activationCode;
    private String company;
    private String address;

    public SavedDataRow() {}

    public SavedDataRow(String sn, String software, String activationCode, String company, String address) {
        this.sn = sn;
        this.software = software;
        this.activationCode = activationCode;
        this.company = company;
        this.address = address;
    }

    public static SavedDataRow fromJson(JSONObject json) throws JSONException {
        SavedDataRow r = new SavedDataRow();
        r.sn = json.optString("sn", "");
        // software and company try the short key first and then the camelCase one, while
        // activationCode tries camelCase first and then snake_case; each falls back to "".
        r.software = json.optString("software", json.optString("softwareName", ""));
        r.activationCode = json.optString("activationCode", json.optString("activation_code", ""));
        r.company = json.optString("company", json.optString("companyName", ""));
        // address has no alternative key, so a record without "address" gives "".
        r.address = json.optString("address", "");
        return r;
    }

    /**
     * Writes the first key fromJson tries for each field, so its output reads back unchanged
     * unless a field is null, since JSONObject.put drops nulls.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sn", sn);
        json.put("software", software);
        json.put("activationCode", activationCode);
        json.put("company", company);
        json.put("address", address);
        return json;
    }

    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
    public String getSoftware() { return software; }
    public void setSoftware(String software) { this.software = software; }
    public String getActivationCode() { return activationCode; }
    public void setActivationCode(String activationCode) { this.activationCode = activationCode; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
