/*
 * Drives the Key Generator screen. screen() opens it and waits until the software spinner holds
 * its three entries. Each test then fills fields, clicks, and checks both the views and the server
 * rows. Generation compares the screen with StandInServer.key for the same serial and software
 * name. Saving is checked through the Saved Data list, and validation checks that nothing reaches
 * the server.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import stubs.StandInServer;

public class KeyGeneratorTest extends Harness {

    private View screen() {
        View v = open("Key Generator").getView();
        Spinner spinner = v.findViewById(R.id.spinnerSoftware);
        // The spinner adapter is filled after the screen opens. Without waiting for the count of
        // 3, a test could read an empty or partial list.
        until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        return v;
    }

    @Test
    public void generateShowsTheKeyForTheSnAndSoftwareAndFillsTheCode() {
        View v = screen();
        Spinner spinner = v.findViewById(R.id.spinnerSoftware);
        assertEquals("Gudang Lite", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        type(v, R.id.etSn, "SN-77");
        v.findViewById(R.id.btnGenerate).performClick();
        String key = StandInServer.key("SN-77", "Gudang Lite");
        // The code field is filled only once the answer comes back, so the test waits on it before
        // checking the result label, which shows the same key after a "Key: " prefix.
        until(() -> text(v, R.id.etActivationCode).equals(key));
        assertEquals("Key: " + key, text(v, R.id.tvResultKey));
    }

    @Test
    public void saveStoresASavedDataRowAndClearsTheForm() {
        View v = screen();
        type(v, R.id.etSn, "SN-88");
        type(v, R.id.etActivationCode, "KODE-88");
        type(v, R.id.etCompany, "PT Delapan");
        v.findViewById(R.id.btnSaveKey).performClick();
        untilToast("Tersimpan");
        assertEquals("", text(v, R.id.etSn));
        assertEquals("", text(v, R.id.etActivationCode));
        RecyclerView saved = rows(show("Saved Data").getView().findViewById(R.id.rvSavedData), 1);
        assertEquals("SN-88", text(row(saved, 0), R.id.tvSn));
        // No spinner selection is made here, so the saved row carries the name of the entry
        // selected by default.
        assertEquals("Kasir Pro", text(row(saved, 0), R.id.tvSoftware));
    }

    @Test
    public void requiredFieldsAreCheckedBeforeAnythingIsSent() {
        View v = screen();
        v.findViewById(R.id.btnGenerate).performClick();
        assertNotNull(((android.widget.TextView) v.findViewById(R.id.etSn)).getError());
        // With the serial empty, the field gets an error and the progress bar stays hidden, so no
        // request was started.
        assertEquals(View.GONE, v.findViewById(R.id.progressBar).getVisibility());

        type(v, R.id.etSn, "SN-99");
        v.findViewById(R.id.btnSaveKey).performClick();
        assertEquals("SN dan Activation Code wajib diisi", toast());
        type(v, R.id.etSn, "");
        type(v, R.id.etActivationCode, "KODE");
        v.findViewById(R.id.btnSaveKey).performClick();
        assertEquals("SN dan Activation Code wajib diisi", toast());
        // Pending work is allowed to run before the savedData rows are counted, so a late save
        // would show up as a nonzero count.
        idle();
        assertEquals(0, server.rows("savedData").size());
    }

    @Test
    public void leavingBeforeTheAnswerComesBackDoesNotCrash() throws Exception {
        leaveBeforeTheAnswer("Key Generator");
    }
}
