/*
 * Wraps the admin back end's HTTP API for the Android app and keeps the app's connection settings
 * and login flag in private shared preferences. One lazily created instance shares a single OkHttp
 * client and preferences object across all callers. Each public API method builds a path and an
 * optional JSON body, then passes them to makeRequest, which adds the stored admin password as the
 * X-Admin-Token header and runs the call synchronously. Responses come back as JSON text that the
 * caller parses into model objects, a list, a raw JSON object or a success flag. Most calls go to
 * the main base URL; tenant, subscription and OCR config calls go to the second, Keikopos, URL.
 */
package com.valtelin.admin.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtelin.admin.model.AdmobTimerDto;
import com.valtelin.admin.model.HardwareProduct;
import com.valtelin.admin.model.OcrConfig;
import com.valtelin.admin.model.OcrConfigRow;
import com.valtelin.admin.model.RequestRow;
import com.valtelin.admin.model.SavedDataRow;
import com.valtelin.admin.model.SpliteDevice;
import com.valtelin.admin.model.Tenant;
import com.valtelin.admin.model.UpdaterSoftware;
import com.valtelin.admin.model.UpdaterVersion;
import com.valtelin.admin.model.WhatsAppLogRow;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Preference file name and keys under which the two server URLs, the admin password and the
     * login flag are persisted between app runs.
     */
    private static final String PREF_NAME = "snr_admin_prefs";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_KEIKOPOS_URL = "keikopos_url";
    private static final String KEY_ADMIN_PASSWORD = "admin_password";
    private static final String KEY_IS_LOGGED_IN = "is_logged_in";
    /**
     * Returned by the getters below whenever nothing has been stored yet under the matching key.
     */
    private static final String DEFAULT_BASE_URL = "https://api.example";
    private static final String DEFAULT_KEIKOPOS_URL = "https://pos.example";
    private static final String DEFAULT_ADMIN_PASSWORD = "ADMIN_PASSWORD_PLACEHOLDER";

    /**
     * Content type attached to every request body that makeRequest builds.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Single shared instance, created on the first call to getInstance and kept for the life of
     * the process.
     */
    private static ApiClient instance;
    /**
     * One client is reused for every call, so all requests share its connection pool and its 30
     * second connect, read and write timeouts.
     */
    private OkHttpClient client;
    private SharedPreferences prefs;

    /**
     * Private so that instances come only from getInstance; the application context is used so the
     * preferences do not keep a reference to the calling screen.
     */
    private ApiClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so two threads asking at the same moment cannot both build an instance; once it
     * exists, the context passed on later calls is ignored.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    // ==================== Config / Auth ====================

    public String getBaseUrl() {
        // Read on every request rather than cached, so a new URL saved with setBaseUrl is used
        // from the very next call.
        return prefs.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    public void setBaseUrl(String url) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getBaseUrl already sees the new value.
        prefs.edit().putString(KEY_BASE_URL, url).apply();
    }

    public String getKeikoposUrl() {
        return prefs.getString(KEY_KEIKOPOS_URL, DEFAULT_KEIKOPOS_URL);
    }

    public void setKeikoposUrl(String url) {
        prefs.edit().putString(KEY_KEIKOPOS_URL, url).apply();
    }

    public String getAdminPassword() {
        // The same value serves both as the login password and as the token that makeRequest sends
        // with each call.
        return prefs.getString(KEY_ADMIN_PASSWORD, DEFAULT_ADMIN_PASSWORD);
    }

    public void setAdminPassword(String password) {
        prefs.edit().putString(KEY_ADMIN_PASSWORD, password).apply();
    }

    public boolean isLoggedIn() {
        // False until setLoggedIn(true) has been stored, so a fresh install starts logged out.
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean(KEY_IS_LOGGED_IN, loggedIn).apply();
    }

    public boolean checkPassword(String password) {
        // Called on the stored value, so a null argument simply gives false instead of throwing.
        return getAdminPassword().equals(password);
    }

    public void logout() {
        // Same effect as setLoggedIn(false); the stored password and URLs are left as they are.
        prefs.edit().putBoolean(KEY_IS_LOGGED_IN, false).apply();
    }

    // ==================== Helpers ====================

    private String makeRequest(String endpoint, String method, String body) throws IOException, JSONException {
        // Shorthand for calls to the main API, looking up the base URL at call time.
        return makeRequest(getBaseUrl(), endpoint, method, body);
    }

    private String makeRequest(String baseUrl, String endpoint, String method, String body)
            throws IOException, JSONException {
        // Plain concatenation with no separator added, so each endpoint must begin with a slash:
        // the base URL plus "/api/admin/stats" gives the stats address.
        String url = baseUrl + endpoint;
        // The stored admin password is sent as the API token
        String token = getAdminPassword();

        // A null or empty body leaves requestBody null, which is what the GET calls and the
        // body-less DELETE calls pass.
        RequestBody requestBody = null;
        if (body != null && !body.isEmpty()) {
            requestBody = RequestBody.create(body, JSON);
        }

        // Every call made through here carries the token header, so changing the stored admin
        // password changes the credential the server receives.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("X-Admin-Token", token)
                .addHeader("Content-Type", "application/json");

        // The method is upper-cased first, so "get" and "GET" behave alike; a name outside these
        // four cases leaves the builder at its default GET.
        switch (method.toUpperCase()) {
            case "GET":
                builder.get();
                break;
            case "POST":
                builder.post(requestBody);
                break;
            case "PUT":
                builder.put(requestBody);
                break;
            case "DELETE":
                builder.delete(requestBody);
                break;
        }

        // execute() blocks until the response arrives or a timeout fires, so callers must run
        // these methods off the Android main thread; try-with-resources closes the response after
        // the body is read.
        try (Response response = client.newCall(builder.build()).execute()) {
            // Any status outside 200 to 299 becomes an IOException whose message holds the code
            // and the server's text, for example "HTTP 404: " followed by the body.
            if (!response.isSuccessful()) {
                String errBody = response.body() != null ? response.body().string() : "Unknown error";
                throw new IOException("HTTP " + response.code() + ": " + errBody);
            }
            // An absent body gives an empty string, which makes the callers' new JSONObject(...)
            // throw a JSONException.
            return response.body() != null ? response.body().string() : "";
        }
    }

    /**
     * optBoolean returns false when the "success" key is missing, so a reply without that key
     * reads as failure rather than throwing.
     */
    private boolean parseSuccess(String jsonResponse) throws JSONException {
        JSONObject json = new JSONObject(jsonResponse);
        return json.optBoolean("success", false);
    }

    // ==================== Health ====================

    public boolean checkHealth() throws IOException {
        // Unlike makeRequest, this sends no token header and reports a non-success status as false
        // instead of throwing; network failures still surface as IOException.
        String url = getBaseUrl() + "/api/health";
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        }
    }

    // ==================== Splite ====================

    public List<SpliteDevice> getSpliteDevices(String filter) throws IOException, JSONException {
        // The filter is URL-encoded only when present; null and empty both request the full,
        // unfiltered list.
        String endpoint = "/api/admin/splite";
        if (filter != null && !filter.isEmpty()) {
            endpoint += "?filter=" + URLEncoder.encode(filter, "UTF-8");
        }
        String response = makeRequest(endpoint, "GET", null);
        JSONObject json = new JSONObject(response);
        List<SpliteDevice> devices = new ArrayList<>();
        // The array is looked up under "data" first, then under "devices"; if neither key holds an
        // array the method returns an empty list rather than failing.
        JSONArray arr = json.optJSONArray("data");
        if (arr == null) arr = json.optJSONArray("devices");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                // getJSONObject throws a JSONException if any array element is not an object,
                // which aborts the whole list.
                devices.add(SpliteDevice.fromJson(arr.getJSONObject(i)));
            }
        }
        return devices;
    }

    public List<SpliteDevice> getSpliteDevices() throws IOException, JSONException {
        // Same as passing a null filter, so no query string is added.
        return getSpliteDevices(null);
    }

    public SpliteDevice getSpliteByImei(String imei) throws IOException, JSONException {
        String response = makeRequest("/api/admin/splite/" + imei, "GET", null);
        JSONObject json = new JSONObject(response);
        // "data" wins over "device" when both are present; a reply with neither key returns null,
        // which callers must check.
        if (json.has("data")) {
            return SpliteDevice.fromJson(json.getJSONObject("data"));
        } else if (json.has("device")) {
            return SpliteDevice.fromJson(json.getJSONObject("device"));
        }
        return null;
    }

    public boolean addSplite(SpliteDevice device) throws IOException, JSONException {
        // Add and update send the same serialised device to the same path and differ only in the
        // HTTP verb.
        String response = makeRequest("/api/admin/splite", "POST", device.toJson().toString());
        return parseSuccess(response);
    }

    public boolean updateSplite(SpliteDevice device) throws IOException, JSONException {
        String response = makeRequest("/api/admin/splite", "PUT", device.toJson().toString());
        return parseSuccess(response);
    }

    public boolean deleteSplite(String imei) throws IOException, JSONException {
        // The IMEI is placed in the path, and the reply's success flag is the result.
        String response = makeRequest("/api/admin/splite/" + imei, "DELETE", null);
        return parseSuccess(response);
    }

    // ==================== Saved Data ====================

    public List<SavedDataRow> getSavedData() throws IOException, JSONException {
        String response = makeRequest("/api/admin/saved-data", "GET", null);
        JSONObject json = new JSONObject(response);
        List<SavedDataRow> rows = new ArrayList<>();
        // Unlike most list calls here, only the "data" key is checked, so any other shape yields
        // an empty list.
        JSONArray arr = json.optJSONArray("data");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                rows.add(SavedDataRow.fromJson(arr.getJSONObject(i)));
            }
        }
        return rows;
    }

    public boolean deleteSavedData(String sn) throws IOException, JSONException {
        String response = makeRequest("/api/admin/saved-data/" + sn, "DELETE", null);
        return parseSuccess(response);
    }

    // ==================== Requests ====================

    public List<RequestRow> getRequests() throws IOException, JSONException {
        String response = makeRequest("/api/admin/requests", "GET", null);
        JSONObject json = new JSONObject(response);
        List<RequestRow> rows = new ArrayList<>();
        JSONArray arr = json.optJSONArray("data");
        // Falls back to a "requests" array when "data" is absent.
        if (arr == null) arr = json.optJSONArray("requests");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                rows.add(RequestRow.fromJson(arr.getJSONObject(i)));
            }
        }
        return rows;
    }

    public boolean approveRequest(String sn) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        // Only the serial number is sent; submitActivation posts to this same path with more
        // fields.
        body.put("sn", sn);
        String response = makeRequest("/api/admin/requests/approve", "POST", body.toString());
        return parseSuccess(response);
    }

    public boolean deleteRequest(String sn) throws IOException, JSONException {
        String response = makeRequest("/api/admin/requests/" + sn, "DELETE", null);
        return parseSuccess(response);
    }

    // ==================== Key Generator ====================

    public JSONObject generateKey(String sn, String software) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("sn", sn);
        body.put("software", software);
        String response = makeRequest("/api/admin/key-generator/generate", "POST", body.toString());
        // The whole reply is handed back untouched, so the caller decides which fields hold the
        // generated key.
        return new JSONObject(response);
    }

    public List<String> getSoftwareNames() throws IOException, JSONException {
        String response = makeRequest("/api/admin/key-generator/software-names", "GET", null);
        JSONObject json = new JSONObject(response);
        List<String> names = new ArrayList<>();
        JSONArray arr = json.optJSONArray("data");
        if (arr == null) arr = json.optJSONArray("names");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                // getString also converts numbers and booleans in the array to text, so mixed
                // values still become names.
                names.add(arr.getString(i));
            }
        }
        return names;
    }

    public boolean saveKeyGenerator(String sn, String software, String activationCode,
                                     String company, String address) throws IOException, JSONException {
        // All five fields are sent as given, and a null argument leaves its key out of the body.
        JSONObject body = new JSONObject();
        body.put("sn", sn);
        body.put("software", software);
        body.put("activationCode", activationCode);
        body.put("company", company);
        body.put("address", address);
        String response = makeRequest("/api/admin/key-generator/save", "POST", body.toString());
        return parseSuccess(response);
    }

    public boolean deleteKeyGenerator(String sn) throws IOException, JSONException {
        String response = makeRequest("/api/admin/key-generator/" + sn, "DELETE", null);
        return parseSuccess(response);
    }

    // ==================== Admob Timer ====================

    public List<AdmobTimerDto> getAdmobTimers() throws IOException, JSONException {
        String response = makeRequest("/api/admin/admob-timer", "GET", null);
        JSONObject json = new JSONObject(response);
        List<AdmobTimerDto> timers = new ArrayList<>();
        JSONArray arr = json.optJSONArray("data");
        // Timers come from "data", or from "timers" when "data" is absent.
        if (arr == null) arr = json.optJSONArray("timers");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                timers.add(AdmobTimerDto.fromJson(arr.getJSONObject(i)));
            }
        }
        return timers;
    }

    public boolean updateAdmobTimer(AdmobTimerDto timer) throws IOException, JSONException {
        // The timer is sent as its own toJson() form to one fixed path, so that serialisation must
        // identify which timer is changed.
        String response = makeRequest("/api/admin/admob-timer", "PUT", timer.toJson().toString());
        return parseSuccess(response);
    }

    // ==================== WhatsApp ====================

    public String getWhatsAppToken() throws IOException, JSONException {
        String response = makeRequest("/api/admin/whatsapp/token", "GET", null);
        JSONObject json = new JSONObject(response);
        // Prefers the "token" key, then "data", and returns an empty string when neither is
        // present.
        return json.optString("token", json.optString("data", ""));
    }

    public boolean setWhatsAppToken(String token) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("token", token);
        // The WhatsApp token is stored on the server; it is separate from the admin token sent in
        // the header.
        String response = makeRequest("/api/admin/whatsapp/token", "POST", body.toString());
        return parseSuccess(response);
    }

    public JSONObject testWhatsApp(String phone, String message) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("message", message);
        // Returns the full reply so the screen can show whatever delivery result the server
        // reports.
        String response = makeRequest("/api/admin/whatsapp/test", "POST", body.toString());
        return new JSONObject(response);
    }

    public List<WhatsAppLogRow> getWhatsAppLogs(int limit) throws IOException, JSONException {
        // The limit is placed straight into the query string.
        String endpoint = "/api/admin/whatsapp/logs?limit=" + limit;
        String response = makeRequest(endpoint, "GET", null);
        JSONObject json = new JSONObject(response);
        List<WhatsAppLogRow> logs = new ArrayList<>();
        JSONArray arr = json.optJSONArray("data");
        // Log rows come from "data", or from "logs" when "data" is absent.
        if (arr == null) arr = json.optJSONArray("logs");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                logs.add(WhatsAppLogRow.fromJson(arr.getJSONObject(i)));
            }
        }
        return logs;
    }

    public boolean clearWhatsAppLogs() throws IOException, JSONException {
        // Sends DELETE with no body to the collection path, so the whole log is cleared in one
        // call.
        String response = makeRequest("/api/admin/whatsapp/logs", "DELETE", null);
        return parseSuccess(response);
    }

    // ==================== Updater ====================

    public List<UpdaterSoftware> getUpdaterSoftwareList() throws IOException, JSONException {
        String response = makeRequest("/api/admin/updater", "GET", null);
        JSONObject json = new JSONObject(response);
        List<UpdaterSoftware> list = new ArrayList<>();
        JSONArray arr = json.optJSONArray("data");
        // Falls back to a "software" array when "data" is absent.
        if (arr == null) arr = json.optJSONArray("software");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                list.add(UpdaterSoftware.fromJson(arr.getJSONObject(i)));
            }
        }
        return list;
    }

    public boolean addUpdaterSoftware(String software, String link) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("software", software);
        body.put("link", link);
        // Software is added under its own sub-path, while deletion takes the name in the path.
        String response = makeRequest("/api/admin/updater/software", "POST", body.toString());
        return parseSuccess(response);
    }

    public boolean deleteUpdaterSoftware(String name) throws IOException, JSONException {
        String response = makeRequest("/api/admin/updater/software/" + name, "DELETE", null);
        return parseSuccess(response);
    }

    public List<UpdaterVersion> getUpdaterVersions(String software) throws IOException, JSONException {
        // The software name forms part of the path, between "/api/admin/updater/" and "/versions".
        String response = makeRequest("/api/admin/updater/" + software + "/versions", "GET", null);
        JSONObject json = new JSONObject(response);
        List<UpdaterVersion> versions = new ArrayList<>();
        JSONArray arr = json.optJSONArray("data");
        // Falls back to a "versions" array when "data" is absent.
        if (arr == null) arr = json.optJSONArray("versions");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                versions.add(UpdaterVersion.fromJson(arr.getJSONObject(i)));
            }
        }
        return versions;
    }

    public boolean addUpdaterVersion(String software, String latest, String note) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("software", software);
        // The server-side field names for the version body are fixed here, so they must match what
        // the back end reads.
        body.put("lattest", latest);
        body.put("note", note);
        String response = makeRequest("/api/admin/updater/version", "POST", body.toString());
        return parseSuccess(response);
    }

    public boolean updateUpdaterVersion(UpdaterVersion version) throws IOException, JSONException {
        // Updates send the whole serialised version to a fixed path, while deletion takes its id
        // in the path.
        String response = makeRequest("/api/admin/updater/version", "PUT", version.toJson().toString());
        return parseSuccess(response);
    }

    public boolean deleteUpdaterVersion(String id) throws IOException, JSONException {
        String response = makeRequest("/api/admin/updater/version/" + id, "DELETE", null);
        return parseSuccess(response);
    }

    // ==================== Activation / Vendors / Mikrotik ====================

    public JSONObject checkSerialNumber(String sn) throws IOException, JSONException {
        // Reuses the requests list path with an encoded "sn" query, then returns the "data"
        // object, else the "result" object, else the whole reply; getJSONObject throws if the
        // chosen key does not hold an object.
        String response = makeRequest("/api/admin/requests?sn=" + URLEncoder.encode(sn, "UTF-8"),
                "GET", null);
        JSONObject json = new JSONObject(response);
        if (json.has("data")) return json.getJSONObject("data");
        if (json.has("result")) return json.getJSONObject("result");
        return json;
    }

    public boolean submitActivation(String sn, String software, String company,
                                     String email, String info, String address)
            throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("sn", sn);
        body.put("software", software);
        body.put("companyName", company);
        body.put("email", email);
        body.put("info", info);
        body.put("address", address);
        // Posts to the same approve path as approveRequest, adding company name, email, info and
        // address to the serial number and software.
        String response = makeRequest("/api/admin/requests/approve", "POST", body.toString());
        return parseSuccess(response);
    }

    /**
     * Returns the raw array rather than model objects; "data" is tried before "vendors", and an
     * empty array comes back when neither exists.
     */
    public JSONArray getVendors() throws IOException, JSONException {
        String response = makeRequest("/api/vendor", "GET", null);
        JSONObject json = new JSONObject(response);
        if (json.has("data")) return json.getJSONArray("data");
        if (json.has("vendors")) return json.getJSONArray("vendors");
        return new JSONArray();
    }

    public JSONObject checkMikrotik(String queue) throws IOException, JSONException {
        // The queue name is URL-encoded before it is added to the query, and the whole reply is
        // returned for the caller to read.
        String response = makeRequest("/api/mikrotik/cek?queue=" + URLEncoder.encode(queue, "UTF-8"),
                "GET", null);
        return new JSONObject(response);
    }

    // ==================== Keikopos ====================

    public List<Tenant> getTenants() throws IOException, JSONException {
        // Goes to the Keikopos URL; here "tenants" is checked before "data", the reverse order of
        // the other list calls, and either key must hold an array or getJSONArray throws.
        String response = makeRequest(getKeikoposUrl(), "/api/admin/tenants", "GET", null);
        JSONObject json = new JSONObject(response);
        List<Tenant> tenants = new ArrayList<>();
        if (json.has("tenants")) {
            JSONArray arr = json.getJSONArray("tenants");
            for (int i = 0; i < arr.length(); i++) {
                tenants.add(Tenant.fromJson(arr.getJSONObject(i)));
            }
        } else if (json.has("data")) {
            JSONArray arr = json.getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                tenants.add(Tenant.fromJson(arr.getJSONObject(i)));
            }
        }
        return tenants;
    }

    public boolean updateSubscription(String email, String type, String expired)
            throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("email", email);
        body.put("type", type);
        body.put("expired", expired);
        // Also sent to the Keikopos URL; the success flag is read inline the same way parseSuccess
        // does.
        String response = makeRequest(getKeikoposUrl(), "/api/admin/update-subscription",
                "POST", body.toString());
        JSONObject json = new JSONObject(response);
        return json.optBoolean("success", false);
    }

    public boolean deleteTenant(String email) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("email", email);
        // The tenant's email travels in a JSON body on a DELETE call, which makeRequest allows
        // because DELETE accepts the request body.
        String response = makeRequest(getKeikoposUrl(), "/api/admin/delete-tenant",
                "DELETE", body.toString());
        JSONObject json = new JSONObject(response);
        return json.optBoolean("success", false);
    }

    // ==================== Hardware ====================

    public List<HardwareProduct> getHardwareProducts() throws IOException, JSONException {
        String response = makeRequest("/api/admin/hardware", "GET", null);
        JSONObject json = new JSONObject(response);
        List<HardwareProduct> list = new ArrayList<>();
        JSONArray arr = json.optJSONArray("data");
        // Products come from "data", or from "products" when "data" is absent.
        if (arr == null) arr = json.optJSONArray("products");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                list.add(HardwareProduct.fromJson(arr.getJSONObject(i)));
            }
        }
        return list;
    }

    public boolean addHardware(HardwareProduct product) throws IOException, JSONException {
        // Add and update differ only in the verb; delete puts the product id in the path.
        String response = makeRequest("/api/admin/hardware", "POST", product.toJson().toString());
        return parseSuccess(response);
    }

    public boolean updateHardware(HardwareProduct product) throws IOException, JSONException {
        String response = makeRequest("/api/admin/hardware", "PUT", product.toJson().toString());
        return parseSuccess(response);
    }

    public boolean deleteHardware(String id) throws IOException, JSONException {
        String response = makeRequest("/api/admin/hardware/" + id, "DELETE", null);
        return parseSuccess(response);
    }

    // ==================== Stats ====================

    public JSONObject getStats() throws IOException, JSONException {
        // Returns the stats reply as is, leaving field access to the caller.
        String response = makeRequest("/api/admin/stats", "GET", null);
        return new JSONObject(response);
    }

    // ==================== OCR Config ====================

    public OcrConfig getOcrConfig() throws IOException, JSONException {
        // The whole reply, not a nested key, is handed to OcrConfig.fromJson.
        String response = makeRequest(getKeikoposUrl(), "/api/admin/ocr-config", "GET", null);
        JSONObject json = new JSONObject(response);
        return OcrConfig.fromJson(json);
    }

    public boolean saveOcrConfig(List<OcrConfigRow> rows) throws IOException, JSONException {
        // The rows are wrapped in an OcrConfig so they are serialised the same way that
        // getOcrConfig reads them, then posted to the Keikopos URL.
        OcrConfig config = new OcrConfig(rows);
        String body = config.toJson().toString();
        String response = makeRequest(getKeikoposUrl(), "/api/admin/ocr-config", "POST", body);
        JSONObject json = new JSONObject(response);
        return json.optBoolean("success", false);
    }

}
