/*
 * Holds one hardware product as four strings and converts it to and from JSON. fromJson and toJson
 * use the same four keys, so a parsed product written back keeps its id, name, description and
 * price.
 */
package com.valtelin.admin.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A hardware product. Price is kept as text, as the form sends it.
 */
public class HardwareProduct {
    private String id;
    private String name;
    private String description;
    /**
     * Kept as the raw text, so the screen can print it unchanged after a currency prefix, and no
     * number format is applied.
     */
    private String price;

    public HardwareProduct(String id, String name, String description, String price) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
    }

    /**
     * Missing values become "", so getters return non-null after parsing.
     */
    public static HardwareProduct fromJson(JSONObject json) throws JSONException {
        // Each optString falls back to "" when its key is absent.
        return new HardwareProduct(
                json.optString("id", ""),
                json.optString("name", ""),
                json.optString("description", ""),
                json.optString("price", ""));
    }

    /**
     * Writes the same keys fromJson reads, so the round trip is lossless for the four fields.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("name", name);
        json.put("description", description);
        json.put("price", price);
        return json;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getPrice() { return price; }
}
