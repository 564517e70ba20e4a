/*
 * Tests the pending request list. The list() helper opens it and waits for two rows. Approve and
 * delete each go through a confirmation dialog. Approval moves a request into savedData with the
 * key StandInServer.key derives from its serial and software. An approval the server cannot match
 * leaves both lists unchanged.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import stubs.StandInServer;

public class RequestsTest extends Harness {

    private RecyclerView list() {
        return rows(open("Requests").getView().findViewById(R.id.rvRequests), 2);
    }

    @Test
    public void listShowsThePendingRequests() {
        RecyclerView rv = list();
        View r = row(rv, 0);
        assertEquals("SN-1001", text(r, R.id.tvSn));
        assertEquals("Kasir Pro", text(r, R.id.tvSoftware));
        assertEquals("Toko Sinar", text(r, R.id.tvCompany));
        assertEquals("2026-12-01 09:15:00", text(r, R.id.tvCreatedAt));
        // The second request has no company, which its row shows as a dash.
        assertEquals("-", text(row(rv, 1), R.id.tvCompany));
    }

    @Test
    public void approveAsksThenMovesTheRequestIntoSavedDataWithAGeneratedKey() {
        RecyclerView rv = list();
        row(rv, 0).findViewById(R.id.btnApprove).performClick();
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        // Pressing the negative button sends nothing, so the server still holds both requests.
        assertEquals(2, server.rows("requests").size());
        row(rv, 0).findViewById(R.id.btnApprove).performClick();
        confirm();
        // The approved row leaves the list, so the former second request becomes row 0.
        rows(rv, 1);
        assertEquals("Approved", toast());
        assertEquals("SN-1002", text(row(rv, 0), R.id.tvSn));

        RecyclerView saved = rows(show("Saved Data").getView().findViewById(R.id.rvSavedData), 1);
        assertEquals("SN-1001", text(row(saved, 0), R.id.tvSn));
        assertEquals(StandInServer.key("SN-1001", "Kasir Pro"),
                server.rows("savedData").get(0).optString("activationCode"));
    }

    @Test
    public void deleteAsksThenRemovesTheRequest() {
        RecyclerView rv = list();
        row(rv, 1).findViewById(R.id.btnDelete).performClick();
        confirm();
        rows(rv, 1);
        assertEquals("Dihapus", toast());
        // Deleting row 1 leaves the first request as the server's first entry.
        assertEquals("SN-1001", server.rows("requests").get(0).optString("sn"));
    }

    @Test
    public void approvingARequestTheServerNoLongerHasShowsTheFailureToast() throws Exception {
        RecyclerView rv = list();
        // Removing the request through api before approving makes the server unable to match the
        // approval.
        api.deleteRequest("SN-1001");
        row(rv, 0).findViewById(R.id.btnApprove).performClick();
        confirm();
        untilToast("Gagal approve");
        // After the failure the adapter still holds both rows and no saved row was created.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(0, server.rows("savedData").size());
    }

    @Test
    public void leavingBeforeTheAnswerComesBackDoesNotCrash() throws Exception {
        leaveBeforeTheAnswer("Requests");
    }
}
