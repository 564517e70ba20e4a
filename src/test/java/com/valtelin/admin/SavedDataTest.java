/*
 * Tests the Saved Data list against its own two-row fixture from data(). Card headers expand one
 * row at a time to show the code and address. Copy puts the code on the clipboard, and delete
 * removes a row after confirmation, both from the list and on the server.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

public class SavedDataTest extends Harness {

    @Override
    protected JSONObject data() throws Exception {
        // The second row has an empty company and no address key, so both its company and its
        // address must render as a dash.
        return new JSONObject("{savedData:["
                + "{sn:'SN-1',software:'Kasir Pro',activationCode:'AAAA-1111',company:'PT Satu',address:'Jl. Merdeka 1'},"
                + "{sn:'SN-2',software:'Absensi',activationCode:'BBBB-2222',company:''}]}");
    }

    private RecyclerView list() {
        return rows(open("Saved Data").getView().findViewById(R.id.rvSavedData), 2);
    }

    @Test
    public void oneRowAtATimeExpandsToItsCodeAndAddress() {
        RecyclerView rv = list();
        View r = row(rv, 1);
        assertEquals("SN-2", text(r, R.id.tvSn));
        assertEquals("Absensi", text(r, R.id.tvSoftware));
        assertEquals("-", text(r, R.id.tvCompany));
        // Rows start collapsed, with the expanded section hidden.
        assertEquals(View.GONE, r.findViewById(R.id.expandedSection).getVisibility());

        row(rv, 0).findViewById(R.id.cardHeader).performClick();
        assertEquals("Jl. Merdeka 1", text(row(rv, 0), R.id.tvAddress));
        // Expanding row 1 collapses row 0, so at most one expanded section is visible.
        row(rv, 1).findViewById(R.id.cardHeader).performClick();
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.expandedSection).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.expandedSection).getVisibility());
        assertEquals("BBBB-2222", text(row(rv, 1), R.id.tvActivationCode));
        assertEquals("-", text(row(rv, 1), R.id.tvAddress));
    }

    @Test
    public void copyPutsTheActivationCodeOnTheClipboard() {
        RecyclerView rv = list();
        row(rv, 0).findViewById(R.id.cardHeader).performClick();
        row(rv, 0).findViewById(R.id.btnCopy).performClick();
        // The clipboard is read through the main activity's system service; the copy must have set
        // the label activation_code and the first row's code.
        ClipData clip = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("activation_code", clip.getDescription().getLabel().toString());
        assertEquals("AAAA-1111", clip.getItemAt(0).getText().toString());
        assertEquals("Disalin", toast());
    }

    @Test
    public void deleteAsksThenRemovesTheRow() {
        RecyclerView rv = list();
        // The header is clicked first to expand row 0, as in the other tests that reach a row's
        // buttons.
        row(rv, 0).findViewById(R.id.cardHeader).performClick();
        row(rv, 0).findViewById(R.id.btnDelete).performClick();
        confirm();
        rows(rv, 1);
        assertEquals("Dihapus", toast());
        // Deleting the first row leaves the second fixture row as the server's first entry.
        assertEquals("SN-2", server.rows("savedData").get(0).optString("sn"));
    }

    @Test
    public void leavingBeforeTheAnswerComesBackDoesNotCrash() throws Exception {
        leaveBeforeTheAnswer("Saved Data");
    }
}
