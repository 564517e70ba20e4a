/*
 * Converts an activation record between JSON and its fields, reading either camelCase or
 * snake_case keys but writing camelCase only.
 */
package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationResult {
    private String sn;
    private String softwareName;
    private String activationCode;
    private String companyName;
    private String status;
    private String message;

    public static ActivationResult fromJson(JSONObject json) throws JSONException {
        ActivationResult r = new ActivationResult();
        r.sn = json.optString("sn", "");
        // The camelCase key wins and the snake_case key is only a fallback, e.g.
        // {"software_name":"A"} gives "A"; when neither key exists the field is "", so parsed
        // fields are never null.
        r.softwareName = json.optString("softwareName", json.optString("software_name", ""));
        r.activationCode = json.optString("activationCode", json.optString("activation_code", ""));
        r.companyName = json.optString("companyName", json.optString("company_name", ""));
        r.status = json.optString("status", "");
        r.message = json.optString("message", "");
        return r;
    }

    /**
     * Writes only four fields; status and message are read by fromJson but left out here, so
     * running fromJson and then toJson drops them.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sn", sn);
        json.put("softwareName", softwareName);
        json.put("activationCode", activationCode);
        json.put("companyName", companyName);
        return json;
    }

    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
    public String getSoftwareName() { return softwareName; }
    public void setSoftwareName(String softwareName) { this.softwareName = softwareName; }
    public String getActivationCode() { return activationCode; }
    public void setActivationCode(String activationCode) { this.activationCode = activationCode; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
