/*
 * STAND-IN SERVER, not the real service. The admin API and the Keikopos API that
 * com.valtelin.admin.api.ApiClient calls cannot be had here; this small in-memory replacement
 * serves every path ApiClient calls, on loopback: the admin API at url(), the Keikopos API at
 * posUrl() (the same port, under /pos). It was written from ApiClient's calls and the screens'
 * needs. Data that in real use comes from outside the app (pending requests, AdMob timers,
 * tenants, software names, vendors, router queues) is read from stubs/data.json or handed to the
 * constructor. The WhatsApp sender and the Mikrotik router are plain stand-ins: a test send is
 * only logged, and a queue check only looks the queue up in the data.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

    /** The tables and the field each is keyed by. */
    private static final String[][] TABLES = {
            {"splite", "imei"}, {"savedData", "sn"}, {"requests", "sn"}, {"admobTimers", "timerId"},
            {"hardware", "id"}, {"software", "software"}, {"versions", "id"}, {"logs", ""},
            {"tenants", "email"}, {"ocr", ""}, {"vendors", ""}, {"queues", "name"}};

    private final String token;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final List<String> softwareNames = new ArrayList<>();
    private String whatsAppToken = "";
    private int nextId = 1;
    private HttpServer server;

    /** token: what X-Admin-Token must be; data: initial rows per table, as in stubs/data.json. */
    public StandInServer(String token, JSONObject data) throws JSONException {
        this.token = token;
        for (String[] t : TABLES) {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray arr = data.optJSONArray(t[0]);
            for (int i = 0; arr != null && i < arr.length(); i++) rows.add(arr.getJSONObject(i));
            tables.put(t[0], rows);
        }
        JSONArray names = data.optJSONArray("softwareNames");
        for (int i = 0; names != null && i < names.length(); i++) softwareNames.add(names.getString(i));
    }

    public static JSONObject defaultData() throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
    }

    /** Port 0 takes a free port. */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String posUrl() {
        return url() + "/pos";
    }

    /** Rows of one table, as the server holds them now. */
    public synchronized List<JSONObject> rows(String table) {
        return new ArrayList<>(tables.get(table));
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JSONObject out;
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String sent = ex.getRequestHeaders().getFirst("X-Admin-Token");
            String api = path.startsWith("/pos/") ? path.substring(4) : path;
            if ((api.startsWith("/api/admin/") || api.startsWith("/api/vendor") || api.startsWith("/api/mikrotik/"))
                    && !token.equals(sent)) {
                code = 401;
                out = fail("Unauthorized");
            } else {
                synchronized (this) {
                    out = route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()),
                            body.isEmpty() ? new JSONObject() : new JSONObject(body));
                }
                if (out == null) {
                    code = 404;
                    out = fail("Not found");
                }
            }
        } catch (JSONException | RuntimeException e) {
            code = 400;
            out = fail(e.getMessage());
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Returns null for a path it does not serve. */
    private JSONObject route(String method, String path, Map<String, String> q, JSONObject b) throws JSONException {
        if (path.startsWith("/pos/")) return routeKeikopos(method + " " + path.substring(4), b);
        String parent = path.substring(0, path.lastIndexOf('/'));
        String arg = path.substring(path.lastIndexOf('/') + 1);
        switch (method + " " + path) {
            case "GET /api/health":
                return ok();
            case "GET /api/admin/splite": {
                String f = q.getOrDefault("filter", "").toLowerCase(Locale.ROOT);
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject d : tables.get("splite")) {
                    if ((d.optString("imei") + "\n" + d.optString("company") + "\n" + d.optString("email"))
                            .toLowerCase(Locale.ROOT).contains(f)) found.add(d);
                }
                return list(found);
            }
            case "POST /api/admin/splite":
                if (b.optString("imei").isEmpty() || find("splite", b.optString("imei")) != null) {
                    return fail("IMEI kosong atau sudah ada");
                }
                return add("splite", pick(b, "imei", "company", "expired", "email"));
            case "PUT /api/admin/splite":
                return update("splite", b.optString("imei"), b, "company", "expired", "email");
            case "GET /api/admin/saved-data":
                return list(tables.get("savedData"));
            case "GET /api/admin/requests":
                if (q.containsKey("sn")) return checkSerialNumber(q.get("sn"));
                return list(tables.get("requests"));
            case "POST /api/admin/requests/approve":
                return approve(b);
            case "POST /api/admin/key-generator/generate":
                if (b.optString("sn").isEmpty() || !softwareNames.contains(b.optString("software"))) {
                    return fail("SN kosong atau software tidak dikenal");
                }
                return ok().put("key", key(b.optString("sn"), b.optString("software")));
            case "GET /api/admin/key-generator/software-names":
                return ok().put("data", new JSONArray(softwareNames));
            case "POST /api/admin/key-generator/save":
                if (b.optString("sn").isEmpty() || b.optString("activationCode").isEmpty()) {
                    return fail("SN dan activation code wajib");
                }
                remove("savedData", b.optString("sn"));
                return add("savedData", pick(b, "sn", "software", "activationCode", "company", "address"));
            case "GET /api/admin/admob-timer":
                return list(tables.get("admobTimers"));
            case "PUT /api/admin/admob-timer":
                return update("admobTimers", b.optString("timerId"), b,
                        "appPackage", "intervalMinutes", "enabled", "note");
            case "GET /api/admin/whatsapp/token":
                return ok().put("token", whatsAppToken);
            case "POST /api/admin/whatsapp/token":
                if (b.optString("token").isEmpty()) return fail("Token kosong");
                whatsAppToken = b.optString("token");
                return ok();
            case "POST /api/admin/whatsapp/test":
                return sendWhatsApp(b.optString("phone"), b.optString("message"));
            case "GET /api/admin/whatsapp/logs": {
                List<JSONObject> logs = tables.get("logs");
                int limit = Integer.parseInt(q.getOrDefault("limit", "50"));
                return list(logs.subList(0, Math.min(limit, logs.size())));
            }
            case "DELETE /api/admin/whatsapp/logs":
                tables.get("logs").clear();
                return ok();
            case "GET /api/admin/updater": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject s : tables.get("software")) {
                    out.add(pick(s, "software", "link").put("versionCount", versionsOf(s.optString("software")).size()));
                }
                return list(out);
            }
            case "POST /api/admin/updater/software":
                if (b.optString("software").isEmpty() || find("software", b.optString("software")) != null) {
                    return fail("Nama kosong atau sudah ada");
                }
                return add("software", pick(b, "software", "link"));
            case "POST /api/admin/updater/version":
                if (find("software", b.optString("software")) == null || b.optString("lattest").isEmpty()) {
                    return fail("Software tidak dikenal atau version kosong");
                }
                for (JSONObject v : versionsOf(b.optString("software"))) {
                    if (v.optString("lattest").equals(b.optString("lattest"))) return fail("Version sudah ada");
                }
                return add("versions", pick(b, "software", "lattest", "note").put("id", String.valueOf(nextId++)));
            case "PUT /api/admin/updater/version":
                if (b.optString("lattest").isEmpty()) return fail("Version kosong");
                return update("versions", b.optString("id"), b, "lattest", "note");
            case "GET /api/admin/hardware":
                return list(tables.get("hardware"));
            case "POST /api/admin/hardware":
                if (b.optString("name").isEmpty()) return fail("Nama kosong");
                return add("hardware", pick(b, "name", "description", "price").put("id", String.valueOf(nextId++)));
            case "PUT /api/admin/hardware":
                if (b.optString("name").isEmpty()) return fail("Nama kosong");
                return update("hardware", b.optString("id"), b, "name", "description", "price");
            case "GET /api/admin/stats": {
                JSONObject counts = new JSONObject();
                for (String[] t : TABLES) counts.put(t[0], tables.get(t[0]).size());
                return ok().put("data", counts);
            }
            case "GET /api/vendor":
                return list(tables.get("vendors"));
            case "GET /api/mikrotik/cek": {
                JSONObject queue = find("queues", q.getOrDefault("queue", ""));
                return queue == null ? fail("Queue tidak ditemukan") : ok().put("data", queue);
            }
        }
        switch (method + " " + parent) {
            case "GET /api/admin/splite": {
                JSONObject d = find("splite", arg);
                return d == null ? fail("IMEI tidak dikenal") : ok().put("data", d);
            }
            case "DELETE /api/admin/splite":
                return removed("splite", arg);
            case "DELETE /api/admin/saved-data":
            case "DELETE /api/admin/key-generator":
                return removed("savedData", arg);
            case "DELETE /api/admin/requests":
                return removed("requests", arg);
            case "DELETE /api/admin/updater/software":
                tables.get("versions").removeAll(versionsOf(arg));
                return removed("software", arg);
            case "DELETE /api/admin/updater/version":
                return removed("versions", arg);
            case "DELETE /api/admin/hardware":
                return removed("hardware", arg);
        }
        if (method.equals("GET") && path.startsWith("/api/admin/updater/") && arg.equals("versions")) {
            String software = parent.substring("/api/admin/updater/".length());
            return find("software", software) == null ? fail("Software tidak dikenal") : list(versionsOf(software));
        }
        return null;
    }

    private JSONObject routeKeikopos(String call, JSONObject b) throws JSONException {
        switch (call) {
            case "GET /api/admin/tenants":
                return ok().put("tenants", new JSONArray(tables.get("tenants")));
            case "POST /api/admin/update-subscription": {
                JSONObject t = find("tenants", b.optString("email"));
                if (t == null || b.optString("expired").isEmpty()) return fail("Email tidak dikenal atau expired kosong");
                // An empty type keeps the tenant's type.
                if (!b.optString("type").isEmpty()) t.put("type", b.optString("type"));
                t.put("expired", b.optString("expired"));
                t.put("rowVersion", t.optInt("rowVersion") + 1);
                return ok();
            }
            case "DELETE /api/admin/delete-tenant":
                return removed("tenants", b.optString("email"));
            case "GET /api/admin/ocr-config":
                return ok().put("rows", new JSONArray(tables.get("ocr")));
            case "POST /api/admin/ocr-config": {
                JSONArray rows = b.optJSONArray("rows");
                if (rows == null) return fail("rows kosong");
                tables.get("ocr").clear();
                for (int i = 0; i < rows.length(); i++) tables.get("ocr").add(rows.getJSONObject(i));
                return ok();
            }
        }
        return null;
    }

    /** What the server knows of one SN: its saved row ("activated") or its pending request. */
    private JSONObject checkSerialNumber(String sn) throws JSONException {
        JSONObject saved = find("savedData", sn);
        if (saved != null) return ok().put("data", new JSONObject(saved.toString()).put("status", "activated"));
        JSONObject request = find("requests", sn);
        if (request != null) return ok().put("data", new JSONObject(request.toString()).put("status", "pending"));
        return fail("SN tidak dikenal");
    }

    /**
     * Moves a pending request into saved data with a generated key. Without a pending request the
     * body itself (as submitActivation sends it) must name the software.
     */
    private JSONObject approve(JSONObject b) throws JSONException {
        String sn = b.optString("sn");
        JSONObject request = find("requests", sn);
        JSONObject src = request != null ? request : b;
        String software = src.optString("software");
        if (sn.isEmpty() || software.isEmpty()) return fail("SN tidak dikenal");
        tables.get("requests").remove(request);
        remove("savedData", sn);
        return add("savedData", new JSONObject()
                .put("sn", sn)
                .put("software", software)
                .put("company", src.optString("company", src.optString("companyName")))
                .put("email", src.optString("email"))
                .put("address", src.optString("address"))
                .put("activationCode", key(sn, software)));
    }

    /** Stand-in for the messaging service: the send is logged, and succeeds only with a token. */
    private JSONObject sendWhatsApp(String phone, String message) throws JSONException {
        if (phone.isEmpty() || message.isEmpty()) return fail("Phone dan message wajib");
        boolean sent = !whatsAppToken.isEmpty();
        tables.get("logs").add(0, new JSONObject()
                .put("phone", phone)
                .put("message", message)
                .put("status", sent ? "sent" : "failed")
                .put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())));
        return sent ? ok() : fail("Token WhatsApp belum diset");
    }

    /** A key computed from SN and software: the first ten bytes of their SHA-256, in hex groups. */
    public static String key(String sn, String software) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256")
                    .digest((sn + "|" + software).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                if (i > 0 && i % 2 == 0) sb.append('-');
                sb.append(String.format("%02X", h[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JSONObject> versionsOf(String software) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : tables.get("versions")) {
            if (v.optString("software").equals(software)) out.add(v);
        }
        return out;
    }

    private String keyOf(String table) {
        for (String[] t : TABLES) if (t[0].equals(table)) return t[1];
        throw new IllegalArgumentException(table);
    }

    private JSONObject find(String table, String key) {
        for (JSONObject row : tables.get(table)) {
            if (row.optString(keyOf(table)).equals(key)) return row;
        }
        return null;
    }

    private boolean remove(String table, String key) {
        for (Iterator<JSONObject> it = tables.get(table).iterator(); it.hasNext(); ) {
            if (it.next().optString(keyOf(table)).equals(key)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private JSONObject removed(String table, String key) throws JSONException {
        return remove(table, key) ? ok() : fail("Tidak ditemukan: " + key);
    }

    private JSONObject add(String table, JSONObject row) throws JSONException {
        tables.get(table).add(row);
        return ok();
    }

    private JSONObject update(String table, String key, JSONObject b, String... fields) throws JSONException {
        JSONObject row = find(table, key);
        if (row == null) return fail("Tidak ditemukan: " + key);
        for (String f : fields) {
            if (b.has(f)) row.put(f, b.get(f));
        }
        return ok();
    }

    private static JSONObject pick(JSONObject from, String... fields) throws JSONException {
        JSONObject out = new JSONObject();
        for (String f : fields) out.put(f, from.opt(f) == null ? "" : from.opt(f));
        return out;
    }

    private static JSONObject list(List<JSONObject> rows) throws JSONException {
        return ok().put("data", new JSONArray(rows));
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", true);
    }

    private static JSONObject fail(String message) {
        try {
            return new JSONObject().put("success", false).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
