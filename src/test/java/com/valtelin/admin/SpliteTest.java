/*
 * Tests the SPLite device list, which each test awaits at two rows before acting. The tests cover
 * local search filtering, the add dialog with its nested date picker, one-at-a-time expansion with
 * expiry editing, and delete with confirmation. What was actually stored is read back through
 * server.rows("splite"), and toasts carry each outcome.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class SpliteTest extends Harness {

    private View screen() {
        return open("SPLite").getView();
    }

    @Test
    public void listShowsTheServersDevices() {
        RecyclerView rv = rows(screen().findViewById(R.id.rvSplite), 2);
        View r = row(rv, 0);
        assertEquals("861234560000011", text(r, R.id.tvImei));
        // Company and email share one line joined by a bullet. The header expiry has an Exp:
        // prefix and is in day-month-year order.
        assertEquals("PT Maju Jaya • admin@majujaya.example", text(r, R.id.tvCompanyEmail));
        assertEquals("Exp: 30-06-2027", text(r, R.id.tvExpired));
    }

    @Test
    public void searchFiltersTheLoadedListAndShowsTheEmptyLabel() {
        View v = screen();
        RecyclerView rv = rows(v.findViewById(R.id.rvSplite), 2);
        // Filtering is synchronous: no server call, no looper turn.
        type(v, R.id.etSearch, "SINAR");
        // Filtering needs no server call, so the count can be checked at once; this query matches
        // a single row.
        assertEquals(1, rv.getAdapter().getItemCount());
        // Email text is searched too, so part of the first device's email finds that device.
        type(v, R.id.etSearch, "majujaya.example");
        assertEquals("861234560000011", text(row(rv, 0), R.id.tvImei));
        type(v, R.id.etSearch, "tidak ada");
        assertEquals(0, rv.getAdapter().getItemCount());
        // An empty result shows the empty label, and clearing the query hides it again.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvEmpty).getVisibility());
        type(v, R.id.etSearch, "");
        assertEquals(View.GONE, v.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void addWithTheDatePickerAddsADevice() {
        View v = screen();
        RecyclerView rv = rows(v.findViewById(R.id.rvSplite), 2);
        v.findViewById(R.id.fabAdd).performClick();
        Dialog add = dialog();
        type(add.getWindow().getDecorView(), R.id.etDialogImei, "999");
        type(add.getWindow().getDecorView(), R.id.etDialogCompany, "PT Baru");
        type(add.getWindow().getDecorView(), R.id.etDialogEmail, "baru@pt.example");
        // Clicking the expiry field opens a DatePickerDialog over the add dialog, which the next
        // dialog() and confirm() calls act on.
        add.findViewById(R.id.etDialogExpired).performClick();
        ((DatePickerDialog) dialog()).updateDate(2027, 0, 5);
        confirm();
        // The picker month is zero-based, so month 0 becomes 01 in the field's year-month-day
        // text.
        assertEquals("2027-01-05", text(add.getWindow().getDecorView(), R.id.etDialogExpired));
        press(add, DialogInterface.BUTTON_POSITIVE);
        rows(rv, 3);
        assertEquals("Berhasil ditambahkan", toast());
        // The new device is appended as the third server row, with the picked expiry stored in
        // year-month-day form.
        assertEquals("2027-01-05", server.rows("splite").get(2).optString("expired"));
    }

    @Test
    public void aRefusedAddShowsTheFailureToastAndLeavesTheList() {
        View v = screen();
        RecyclerView rv = rows(v.findViewById(R.id.rvSplite), 2);
        v.findViewById(R.id.fabAdd).performClick();
        // An IMEI equal to the first existing device's makes the server refuse the add; the list
        // and the server both keep two rows.
        type(dialog().getWindow().getDecorView(), R.id.etDialogImei, "861234560000011");
        confirm();
        untilToast("Gagal menambahkan");
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(2, server.rows("splite").size());
    }

    @Test
    public void oneRowExpandsAtATimeAndItsExpiryIsEditedOnTheServer() {
        RecyclerView rv = rows(screen().findViewById(R.id.rvSplite), 2);
        row(rv, 0).findViewById(R.id.cardHeader).performClick();
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.expandedContent).getVisibility());
        row(rv, 1).findViewById(R.id.cardHeader).performClick();
        // Expanding row 1 collapses row 0.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.expandedContent).getVisibility());
        View open = row(rv, 1);
        assertEquals(View.VISIBLE, open.findViewById(R.id.expandedContent).getVisibility());
        // The expanded view shows the expiry in year-month-day form, while the header uses
        // day-month-year.
        assertEquals("2026-11-15", text(open, R.id.tvExpiry));

        open.findViewById(R.id.tvExpiry).performClick();
        Dialog edit = dialog();
        edit.findViewById(R.id.etEditExpired).performClick();
        ((DatePickerDialog) dialog()).updateDate(2028, 1, 29);
        confirm();
        press(edit, DialogInterface.BUTTON_POSITIVE);
        untilToast("Tersimpan");
        assertEquals("2028-02-29", server.rows("splite").get(1).optString("expired"));
        // The header updates only after the server answers, so it is polled rather than asserted
        // once.
        until(() -> text(row(rv, 1), R.id.tvExpired).equals("Exp: 29-02-2028"));
    }

    @Test
    public void deleteAsksThenRemovesTheDevice() {
        RecyclerView rv = rows(screen().findViewById(R.id.rvSplite), 2);
        row(rv, 0).findViewById(R.id.cardHeader).performClick();
        row(rv, 0).findViewById(R.id.btnDelete).performClick();
        // Cancelling leaves the server with both devices.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, server.rows("splite").size());
        row(rv, 0).findViewById(R.id.btnDelete).performClick();
        confirm();
        rows(rv, 1);
        assertEquals("Dihapus", toast());
        // The deleted IMEI no longer appears anywhere in the server's rows.
        assertFalse(server.rows("splite").toString().contains("861234560000011"));
    }

    @Test
    public void leavingBeforeTheAnswerComesBackDoesNotCrash() throws Exception {
        leaveBeforeTheAnswer("SPLite");
    }
}
