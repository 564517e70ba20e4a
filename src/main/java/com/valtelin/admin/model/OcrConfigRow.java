/*
 * Maps one OCR provider setting (key, model, providers text, base URL and two flags) to and from
 * JSON, using the same camelCase keys in both directions.
 */
package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrConfigRow {
    private int id;
    private String apiKey;
    private String model;
    private String providers;
    private String baseUrl;
    private boolean isActive;
    private boolean hasKey;

    public OcrConfigRow() {}

    public OcrConfigRow(int id, String apiKey, String model, String providers, String baseUrl, boolean isActive, boolean hasKey) {
        this.id = id;
        this.apiKey = apiKey;
        this.model = model;
        this.providers = providers;
        this.baseUrl = baseUrl;
        this.isActive = isActive;
        this.hasKey = hasKey;
    }

    /**
     * No alternative key is tried for any field; missing keys give id 0, empty strings and false
     * flags.
     */
    public static OcrConfigRow fromJson(JSONObject json) throws JSONException {
        OcrConfigRow row = new OcrConfigRow();
        row.id = json.optInt("id", 0);
        row.apiKey = json.optString("apiKey", "");
        row.model = json.optString("model", "");
        row.providers = json.optString("providers", "");
        row.baseUrl = json.optString("baseUrl", "");
        row.isActive = json.optBoolean("isActive", false);
        // hasKey is taken from the JSON as given and is not derived from apiKey, so an empty
        // apiKey can sit beside hasKey true.
        row.hasKey = json.optBoolean("hasKey", false);
        return row;
    }

    /**
     * Writes all seven fields, apiKey included; a null string field is left out, because
     * JSONObject.put with null removes the key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("apiKey", apiKey);
        json.put("model", model);
        json.put("providers", providers);
        json.put("baseUrl", baseUrl);
        json.put("isActive", isActive);
        json.put("hasKey", hasKey);
        return json;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getApiKey() { return apiKey; }
    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getProviders() { return providers; }
    public void setProviders(String providers) { this.providers = providers; }
    public String getBaseUrl() { return baseUrl; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
    /**
     * The getter for isActive is isActive() and its setter is setActive, which is the JavaBean
     * form for a boolean property.
     */
    public boolean isActive() { return isActive; }
    public void setActive(boolean active) { isActive = active; }
    public boolean isHasKey() { return hasKey; }
    public void setHasKey(boolean hasKey) { this.hasKey = hasKey; }
}
