/*
 * Calls ApiClient methods directly against a StandInServer started by Harness and checks the
 * parsed results. It covers health checks, SPLite lookups, activation and key generator rows,
 * updater versions, vendors, Mikrotik queues and stats, OCR config round trips, and HTTP errors
 * turned into IOExceptions. The last test points the client at small fixed HttpServers, so every
 * list parser is fed its alternate key.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.valtelin.admin.model.OcrConfigRow;
import com.valtelin.admin.model.UpdaterVersion;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import stubs.StandInServer;

public class ApiClientTest extends Harness {

    @Test
    public void healthIsTrueWhileTheServerIsUpAndFailsAfter() throws Exception {
        assertTrue(api.checkHealth());
        // Once the server is down, checkHealth may either return false or throw IOException, and
        // both are accepted.
        server.stop();
        try {
            assertFalse(api.checkHealth());
        } catch (IOException expected) {
            // Nothing listens any more.
        } finally {
            // Restarts the server so the @After stop in Harness still has a running server.
            server.start(0);
        }
    }

    @Test
    public void spliteFilterAndLookupByImei() throws Exception {
        // The filter "sinarlaut" leaves one device, and an empty filter returns both default
        // devices.
        assertEquals("861234560000029", api.getSpliteDevices("sinarlaut").get(0).getImei());
        assertEquals(2, api.getSpliteDevices("").size());
        assertEquals("PT Maju Jaya", api.getSpliteByImei("861234560000011").getCompany());
        // An unknown IMEI gives null, and deleting it reports false.
        assertNull(api.getSpliteByImei("000"));
        assertFalse(api.deleteSplite("000"));
    }

    @Test
    public void activationSerialCheckAndKeyGeneratorDelete() throws Exception {
        assertEquals("pending", api.checkSerialNumber("SN-1002").getString("status"));
        // The fallback is true, so this only passes when the reply really carries success set to
        // false.
        assertFalse(api.checkSerialNumber("SN-X").optBoolean("success", true));

        // Activating a new serial makes it known: its status turns "activated", its code equals
        // StandInServer.key for the same serial and software, and it appears in saved data.
        assertTrue(api.submitActivation("SN-500", "Absensi", "PT Lima", "lima@pt.example", "", "Jl. Lima"));
        JSONObject known = api.checkSerialNumber("SN-500");
        assertEquals("activated", known.getString("status"));
        assertEquals(StandInServer.key("SN-500", "Absensi"), known.getString("activationCode"));
        assertEquals("PT Lima", api.getSavedData().get(0).getCompany());

        // The activation is the only saved-data row, so deleting it leaves 0, and a second delete
        // of the same serial returns false.
        assertTrue(api.deleteKeyGenerator("SN-500"));
        assertEquals(0, api.getSavedData().size());
        assertFalse(api.deleteKeyGenerator("SN-500"));
    }

    @Test
    public void updaterVersionUpdateIsListedAfter() throws Exception {
        assertTrue(api.addUpdaterSoftware("Kasir Pro", ""));
        assertTrue(api.addUpdaterVersion("Kasir Pro", "1.0", "awal"));
        // A second version with the same number for the same software is rejected.
        assertFalse(api.addUpdaterVersion("Kasir Pro", "1.0", "dobel"));
        String id = api.getUpdaterVersions("Kasir Pro").get(0).getId();
        // Builds the change with the listed id under the "lattest" key, the key UpdaterVersion
        // reads and writes.
        UpdaterVersion changed = UpdaterVersion.fromJson(
                new JSONObject().put("id", id).put("lattest", "1.0.1").put("note", "perbaikan"));
        assertTrue(api.updateUpdaterVersion(changed));
        UpdaterVersion listed = api.getUpdaterVersions("Kasir Pro").get(0);
        assertEquals("1.0.1", listed.getLatest());
        assertEquals("perbaikan", listed.getNote());
        // An id the server does not hold makes the update return false.
        assertFalse(api.updateUpdaterVersion(UpdaterVersion.fromJson(new JSONObject().put("id", "x").put("lattest", "2"))));
    }

    @Test
    public void vendorsMikrotikAndStats() throws Exception {
        assertEquals("Distributor Nusantara", api.getVendors().getJSONObject(0).getString("name"));
        JSONObject queue = api.checkMikrotik("client-01");
        assertTrue(queue.getBoolean("success"));
        assertEquals("10M/10M", queue.getJSONObject("data").getString("maxLimit"));
        // An unknown client id yields success false.
        assertFalse(api.checkMikrotik("client-99").getBoolean("success"));
        JSONObject counts = api.getStats().getJSONObject("data");
        // Two SPLite devices, two requests and two tenants in the default data.
        assertEquals(2, counts.getInt("splite"));
        assertEquals(2, counts.getInt("requests"));
        assertEquals(2, counts.getInt("tenants"));
    }

    @Test
    public void ocrConfigRoundTripsThroughTheKeikoposUrl() throws Exception {
        List<OcrConfigRow> rows = Arrays.asList(
                new OcrConfigRow(1, "key-1", "vision-a", "alpha", "https://ocr.example/a", true, true),
                new OcrConfigRow(2, "", "vision-b", "beta", "", false, false));
        // Both rows come back equal field by field, compared through their JSON text; the second
        // row's empty key and URL and its false flags survive too.
        assertTrue(api.saveOcrConfig(rows));
        List<OcrConfigRow> back = api.getOcrConfig().getRows();
        assertEquals(2, back.size());
        assertEquals(rows.get(0).toJson().toString(), back.get(0).toJson().toString());
        assertEquals(rows.get(1).toJson().toString(), back.get(1).toJson().toString());

        // The base server has no OCR config path, so the 404 surfaces as an IOException whose
        // message starts with the status.
        api.setKeikoposUrl(server.url());
        try {
            api.getOcrConfig();
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("HTTP 404"));
        }
    }

    @Test
    public void httpErrorsBecomeIOExceptionsWithTheCode() throws Exception {
        // A wrong admin password makes the server answer 401, which reaches the caller as an
        // IOException.
        api.setAdminPassword("salah");
        try {
            api.getVendors();
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("HTTP 401: "));
        }
        // Health needs no token.
        assertTrue(api.checkHealth());
    }

    /** A fixed reply, to reach the parsers' fallback keys, which the stand-in does not use. */
    private static HttpServer reply(String json) throws IOException {
        // Port 0 picks a free port on the loopback address; the single "/" context answers every
        // path with the same body.
        HttpServer fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fixed.createContext("/", ex -> {
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so the client reads exactly the body bytes.
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
        fixed.start();
        return fixed;
    }

    @Test
    public void listParsersFallBackToTheirAlternateKeys() throws Exception {
        // One body carries every alternate key at once, so each parser finds its own key whatever
        // path is called; org.json accepts the unquoted keys and single quotes.
        HttpServer fixed = reply("{devices:[{imei:'1'}],requests:[{sn:'r'}],names:['n'],timers:[{timerId:'t'}],"
                + "logs:[{phone:'p'}],software:[{software:'s',versionCount:2}],versions:[{id:'v'}],"
                + "products:[{id:'h'}],vendors:[{id:'x'}],result:{sn:'q'},device:{imei:'d'},token:'k'}");
        HttpServer data = reply("{data:[{email:'e@x'}]}");
        try {
            String url = "http://127.0.0.1:" + fixed.getAddress().getPort();
            // Both base URLs point at the fixed server, so the admin calls and the Keikopos calls
            // read the same body.
            api.setBaseUrl(url);
            api.setKeikoposUrl(url);
            assertEquals("1", api.getSpliteDevices().get(0).getImei());
            assertEquals("r", api.getRequests().get(0).getSn());
            assertEquals("n", api.getSoftwareNames().get(0));
            assertEquals("t", api.getAdmobTimers().get(0).getTimerId());
            assertEquals("p", api.getWhatsAppLogs(5).get(0).getPhone());
            assertEquals(2, api.getUpdaterSoftwareList().get(0).getVersionCount());
            assertEquals("v", api.getUpdaterVersions("s").get(0).getId());
            assertEquals("h", api.getHardwareProducts().get(0).getId());
            assertEquals("x", api.getVendors().getJSONObject(0).getString("id"));
            assertEquals("q", api.checkSerialNumber("q").getString("sn"));
            assertEquals("d", api.getSpliteByImei("d").getImei());
            assertEquals("k", api.getWhatsAppToken());
            // This body has no list that getTenants or getSavedData reads, so both come back empty
            // rather than failing.
            assertEquals(0, api.getTenants().size());
            assertEquals(0, api.getSavedData().size());
            // approveRequest returns false against this body.
            assertFalse(api.approveRequest("r"));

            // The second server answers only {data:[...]}, which getTenants reads as its tenant
            // list.
            api.setKeikoposUrl("http://127.0.0.1:" + data.getAddress().getPort());
            assertEquals("e@x", api.getTenants().get(0).getEmail());
        } finally {
            // stop(0) closes both servers at once, in finally so a failed assert does not leave
            // them running.
            fixed.stop(0);
            data.stop(0);
        }
    }
}
