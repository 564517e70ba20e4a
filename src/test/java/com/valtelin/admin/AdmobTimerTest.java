/*
 * Drives the AdMob Timer screen through Harness against the default StandInServer data, which
 * holds two timers. It checks the list rows and their ON/OFF badges, editing and saving one
 * expanded row, a save with a non-numeric interval, and leaving the screen while a request is
 * still running.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

public class AdmobTimerTest extends Harness {

    private RecyclerView list() {
        // Waits until both timers from the default data are shown.
        return rows(open("AdMob Timer").getView().findViewById(R.id.rvTimers), 2);
    }

    private static int badge(View row) {
        // Compares resource ids, not drawables: the shadow reports which drawable resource the
        // status background was inflated from.
        return shadowOf(row.findViewById(R.id.tvStatus).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheTimersWithTheirBadges() {
        RecyclerView rv = list();
        View r = row(rv, 0);
        assertEquals("T1", text(r, R.id.tvTimerId));
        assertEquals("com.example.kasir", text(r, R.id.tvAppPackage));
        assertEquals("Interval: 15 min", text(r, R.id.tvInterval));
        assertEquals("ON", text(r, R.id.tvStatus));
        assertEquals(R.drawable.bg_badge_active, badge(r));
        assertEquals("OFF", text(row(rv, 1), R.id.tvStatus));
        assertEquals(R.drawable.bg_badge_expired, badge(row(rv, 1)));
    }

    @Test
    public void oneRowExpandsWithItsValuesAndSaveSendsTheEdits() {
        RecyclerView rv = list();
        // Expanding row 1 and then row 0 checks that only one row stays expanded at a time.
        row(rv, 1).findViewById(R.id.cardHeader).performClick();
        row(rv, 0).findViewById(R.id.cardHeader).performClick();
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.expandedSection).getVisibility());
        View r = row(rv, 0);
        assertEquals("15", text(r, R.id.etInterval));
        assertEquals("Banner utama", text(r, R.id.etNote));
        assertTrue(((Switch) r.findViewById(R.id.switchEnabled)).isChecked());

        type(r, R.id.etInterval, "45");
        type(r, R.id.etNote, "Interstitial");
        ((Switch) r.findViewById(R.id.switchEnabled)).setChecked(false);
        // After the "Tersimpan" toast, the collapsed header must show the new interval and status,
        // so the row is redrawn from the saved values.
        r.findViewById(R.id.btnSave).performClick();
        untilToast("Tersimpan");
        until(() -> text(row(rv, 0), R.id.tvInterval).equals("Interval: 45 min"));
        assertEquals("OFF", text(row(rv, 0), R.id.tvStatus));
        // Reads what the server actually stored, not what the row shows.
        JSONObject saved = server.rows("admobTimers").get(0);
        assertEquals("Interstitial", saved.optString("note"));
        assertFalse(saved.optBoolean("enabled"));
    }

    @Test
    public void nonNumericIntervalKeepsTheOldIntervalButSavesNoteAndSwitch() {
        RecyclerView rv = list();
        row(rv, 1).findViewById(R.id.cardHeader).performClick();
        View r = row(rv, 1);
        type(r, R.id.etInterval, "abc");
        type(r, R.id.etNote, "Malam");
        ((Switch) r.findViewById(R.id.switchEnabled)).setChecked(true);
        r.findViewById(R.id.btnSave).performClick();
        untilToast("Tersimpan");
        JSONObject saved = server.rows("admobTimers").get(1);
        // 30 is the second timer's interval in the default data; "abc" is not parsed, so that
        // value is sent again while the note and switch still change.
        assertEquals(30, saved.optInt("intervalMinutes"));
        assertEquals("Malam", saved.optString("note"));
        assertTrue(saved.optBoolean("enabled"));
    }

    @Test
    public void leavingBeforeTheAnswerComesBackDoesNotCrash() throws Exception {
        // Harness opens the screen, switches to Settings before the replies arrive, and lets them
        // fail.
        leaveBeforeTheAnswer("AdMob Timer");
    }
}
