/*
 * Tests the Updater screen against its own data(): two software entries, only the first with a
 * link and a version. The list shows each software with its version count. Expanding a card loads
 * a nested version list, which versions() polls until it holds the expected count. The add dialogs
 * reject a blank name or version with a toast, and deletes of a version or a software ask first.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

public class UpdaterTest extends Harness {

    @Override
    protected JSONObject data() throws Exception {
        // Versions refer to software by name, so the single version belongs to the first entry and
        // the second entry shows zero.
        return new JSONObject("{software:[{software:'Kasir Pro',link:'https://dl.example/kasir'},"
                + "{software:'Absensi',link:''}],"
                + "versions:[{id:'v1',software:'Kasir Pro',lattest:'1.0.0',note:'Rilis awal'}]}");
    }

    private RecyclerView list() {
        return rows(open("Updater").getView().findViewById(R.id.rvUpdater), 2);
    }

    /**
     * Polls until the row at pos holds a nested list whose adapter has n items. It then looks the
     * nested list up again instead of returning one captured inside the lambda.
     */
    private static RecyclerView versions(RecyclerView rv, int pos, int n) {
        until(() -> {
            RecyclerView nested = row(rv, pos).findViewById(R.id.rvVersions);
            return nested.getAdapter() != null && nested.getAdapter().getItemCount() == n;
        });
        return row(rv, pos).findViewById(R.id.rvVersions);
    }

    private static void dialogInput(int id, String text) {
        // Types into the view tree of the dialog that dialog() returns, because dialog content is
        // not part of the fragment view.
        type(dialog().getWindow().getDecorView(), id, text);
    }

    @Test
    public void addSoftwareNeedsANameAndThenAppearsInTheList() {
        View v = open("Updater").getView();
        RecyclerView rv = rows(v.findViewById(R.id.rvUpdater), 2);
        assertEquals("Kasir Pro", text(row(rv, 0), R.id.tvName));
        assertEquals("https://dl.example/kasir", text(row(rv, 0), R.id.tvLink));
        // The count is the number followed by the word versions, with no singular form, so one
        // version shows as 1 versions.
        assertEquals("1 versions", text(row(rv, 0), R.id.tvVersionCount));

        v.findViewById(R.id.fabAdd).performClick();
        dialogInput(R.id.etLink, "https://dl.example/x");
        confirm();
        assertEquals("Nama harus diisi", toast());
        // A blank name is refused with a toast, and the server still has two software rows.
        assertEquals(2, server.rows("software").size());

        v.findViewById(R.id.fabAdd).performClick();
        dialogInput(R.id.etSoftwareName, "Gudang Lite");
        confirm();
        rows(rv, 3);
        assertEquals("Gudang Lite", text(row(rv, 2), R.id.tvName));
        // A new software is appended as row 2 and starts at 0 versions.
        assertEquals("0 versions", text(row(rv, 2), R.id.tvVersionCount));
    }

    @Test
    public void eachSoftwareExpandsToItsOwnVersionsAndAddVersionNeedsAVersion() {
        RecyclerView rv = list();
        row(rv, 0).findViewById(R.id.cardHeader).performClick();
        RecyclerView nested = versions(rv, 0, 1);
        assertEquals("1.0.0", text(row(nested, 0), R.id.tvVersion));
        assertEquals("Rilis awal", text(row(nested, 0), R.id.tvNote));

        row(rv, 1).findViewById(R.id.cardHeader).performClick();
        // Opening the second card collapses the first.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.expandedSection).getVisibility());
        versions(rv, 1, 0);

        row(rv, 1).findViewById(R.id.btnAddVersion).performClick();
        dialogInput(R.id.etChangelog, "tanpa versi");
        confirm();
        // A blank version is refused with a toast.
        assertEquals("Version harus diisi", toast());
        row(rv, 1).findViewById(R.id.btnAddVersion).performClick();
        dialogInput(R.id.etVersion, "2.1");
        dialogInput(R.id.etChangelog, "Perbaikan");
        confirm();
        untilToast("Version ditambahkan");
        // The count changes only after the server answers, so it is polled.
        until(() -> text(row(rv, 1), R.id.tvVersionCount).equals("1 versions"));
        assertEquals("2.1", text(row(versions(rv, 1, 1), 0), R.id.tvVersion));
        // Adding a version to the second software leaves the first one's count at one.
        assertEquals("1 versions", text(row(rv, 0), R.id.tvVersionCount));
    }

    @Test
    public void deletingAVersionOrASoftwareAsksFirst() {
        RecyclerView rv = list();
        row(rv, 0).findViewById(R.id.cardHeader).performClick();
        row(versions(rv, 0, 1), 0).findViewById(R.id.btnDeleteVersion).performClick();
        Dialog ask = dialog();
        // The confirmation is open but not yet answered, so the version is still on the server.
        assertEquals(1, server.rows("versions").size());
        press(ask, android.content.DialogInterface.BUTTON_POSITIVE);
        untilToast("Dihapus");
        until(() -> text(row(rv, 0), R.id.tvVersionCount).equals("0 versions"));
        assertEquals(0, server.rows("versions").size());

        row(rv, 0).findViewById(R.id.btnDeleteSoftware).performClick();
        confirm();
        rows(rv, 1);
        // Deleting the first software leaves the second as the server's first entry.
        assertEquals("Absensi", server.rows("software").get(0).optString("software"));
    }

    @Test
    public void leavingBeforeTheAnswerComesBackDoesNotCrash() throws Exception {
        leaveBeforeTheAnswer("Updater");
    }
}
