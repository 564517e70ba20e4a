/*
 * Maps an ad timer setting to and from JSON; fromJson accepts camelCase or snake_case keys, while
 * toJson always writes camelCase.
 */
package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmobTimerDto {
    private String timerId;
    private String appPackage;
    private int intervalMinutes;
    private boolean enabled;
    private String note;

    public AdmobTimerDto() {}

    public AdmobTimerDto(String timerId, String appPackage, int intervalMinutes, boolean enabled, String note) {
        this.timerId = timerId;
        this.appPackage = appPackage;
        this.intervalMinutes = intervalMinutes;
        this.enabled = enabled;
        this.note = note;
    }

    public static AdmobTimerDto fromJson(JSONObject json) throws JSONException {
        AdmobTimerDto d = new AdmobTimerDto();
        // Each camelCase key is tried first and the snake_case key is the fallback, e.g.
        // {"timer_id":"t1"} gives timerId "t1"; missing text fields become "".
        d.timerId = json.optString("timerId", json.optString("timer_id", ""));
        d.appPackage = json.optString("appPackage", json.optString("app_package", ""));
        // A missing interval gives 0 minutes, while a missing enabled flag gives true, so an entry
        // without that key counts as switched on.
        d.intervalMinutes = json.optInt("intervalMinutes", json.optInt("interval_minutes", 0));
        d.enabled = json.optBoolean("enabled", true);
        d.note = json.optString("note", "");
        return d;
    }

    /**
     * All five fields are written under camelCase keys; a null text field is left out, because
     * JSONObject.put with null removes the key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("timerId", timerId);
        json.put("appPackage", appPackage);
        json.put("intervalMinutes", intervalMinutes);
        json.put("enabled", enabled);
        json.put("note", note);
        return json;
    }

    public String getTimerId() { return timerId; }
    public void setTimerId(String timerId) { this.timerId = timerId; }
    public String getAppPackage() { return appPackage; }
    public void setAppPackage(String appPackage) { this.appPackage = appPackage; }
    public int getIntervalMinutes() { return intervalMinutes; }
    public void setIntervalMinutes(int intervalMinutes) { this.intervalMinutes = intervalMinutes; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
