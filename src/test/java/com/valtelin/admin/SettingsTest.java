/*
 * Tests the Settings screen. Its fields load the stored server URL, Keikopos URL and admin
 * password. Saving writes the non-blank values into api, so other screens read from the new
 * server. A password the server refuses surfaces as an HTTP 401 toast on the SPLite screen. Logout
 * clears the login and starts LoginActivity with the task cleared.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.admin.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;

import stubs.StandInServer;

public class SettingsTest extends Harness {

    @Test
    public void fieldsShowTheStoredValuesAndSaveMovesTheScreensToTheNewServer() throws Exception {
        View v = open("Settings").getView();
        assertEquals(server.url(), text(v, R.id.etServerUrl));
        assertEquals(server.posUrl(), text(v, R.id.etKeikoposUrl));
        assertEquals(PASSWORD, text(v, R.id.etAdminPass));

        // A second StandInServer holding a single device row lets the test tell which server the
        // SPLite list loaded from.
        StandInServer other = new StandInServer(PASSWORD, new JSONObject(
                "{splite:[{imei:'1',company:'C',email:'e',expired:'2030-01-01'}]}")).start(0);
        try {
            type(v, R.id.etServerUrl, other.url());
            type(v, R.id.etKeikoposUrl, " ");
            type(v, R.id.etAdminPass, "");
            v.findViewById(R.id.btnSave).performClick();
            assertEquals("Tersimpan", toast());
            // Blank fields keep what was stored.
            assertEquals(other.url(), api.getBaseUrl());
            assertEquals(server.posUrl(), api.getKeikoposUrl());
            assertEquals(PASSWORD, api.getAdminPassword());
            // One row on SPLite proves the list now loads from the second server.
            rows(show("SPLite").getView().findViewById(R.id.rvSplite), 1);
        } finally {
            // The second server is stopped even when an assertion above fails.
            other.stop();
        }
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServerAndShownInTheErrorToast() {
        View v = open("Settings").getView();
        type(v, R.id.etAdminPass, "salah");
        v.findViewById(R.id.btnSave).performClick();
        RecyclerView rv = show("SPLite").getView().findViewById(R.id.rvSplite);
        // The refusal arrives later as an error toast, so it is polled, and the list stays empty.
        until(() -> toast().startsWith("Gagal: HTTP 401"));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() {
        open("Settings").getView().findViewById(R.id.btnLogout).performClick();
        assertFalse(api.isLoggedIn());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag makes the login screen replace the existing task rather than sit
        // above the main activity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
