/*
 * Holds a list of OcrConfigRow and converts it to and from a JSON object whose "rows" key holds an
 * array of row objects.
 */
package com.valtelin.admin.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrConfig {
    private List<OcrConfigRow> rows;

    public OcrConfig() {
        this.rows = new ArrayList<>();
    }

    public OcrConfig(List<OcrConfigRow> rows) {
        // Stores the caller's list itself, so later changes made to that list show up in this
        // config.
        this.rows = rows;
    }

    public static OcrConfig fromJson(JSONObject json) throws JSONException {
        OcrConfig config = new OcrConfig();
        // A missing "rows" key, or one whose value is not an array, gives an empty list; an
        // element that is not an object makes getJSONObject throw JSONException.
        JSONArray rowsArray = json.optJSONArray("rows");
        if (rowsArray != null) {
            for (int i = 0; i < rowsArray.length(); i++) {
                config.rows.add(OcrConfigRow.fromJson(rowsArray.getJSONObject(i)));
            }
        }
        return config;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray rowsArray = new JSONArray();
        for (OcrConfigRow row : rows) {
            rowsArray.put(row.toJson());
        }
        // "rows" is always written, as an empty array when there are no rows.
        json.put("rows", rowsArray);
        return json;
    }

    public List<OcrConfigRow> getRows() { return rows; }
    public void setRows(List<OcrConfigRow> rows) { this.rows = rows; }
}
