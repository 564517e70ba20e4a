/*
 * Drives the Hardware screen against StandInServer seeded with one product, h7. It checks the list
 * row, adding a product through the floating button's dialog, editing the expanded row's product
 * in place, deleting it after a confirm dialog, and leaving the screen before a reply arrives.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

public class HardwareTest extends Harness {

    @Override
    protected JSONObject data() throws Exception {
        // Replaces the default data with one product whose price is the text "450000".
        return new JSONObject("{hardware:[{id:'h7',name:'Printer Thermal',"
                + "description:'Printer 58mm dengan USB dan Bluetooth',price:'450000'}]}");
    }

    @Test
    public void listShowsTheProductsAndAddAddsOne() {
        View v = open("Hardware").getView();
        RecyclerView rv = rows(v.findViewById(R.id.rvHardware), 1);
        View r = row(rv, 0);
        assertEquals("Printer Thermal", text(r, R.id.tvName));
        assertEquals("Printer 58mm dengan USB dan Bluetooth", text(r, R.id.tvDescription));
        // The row prints the stored price text after "Rp ".
        assertEquals("Rp 450000", text(r, R.id.tvPrice));

        // The button opens a form dialog; confirm() presses its positive button after the three
        // fields are typed in.
        v.findViewById(R.id.fabAdd).performClick();
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.etName, "Laci Kasir");
        type(form, R.id.etDescription, "Laci uang");
        type(form, R.id.etPrice, "300000");
        confirm();
        // Waiting for two rows means the add went to the server and the list reloaded; the new
        // product is the second row.
        rows(rv, 2);
        assertEquals("Berhasil ditambahkan", toast());
        assertEquals("Rp 300000", text(row(rv, 1), R.id.tvPrice));
    }

    @Test
    public void expandedRowEditsTheSameProductAndDeletesAfterAsking() {
        RecyclerView rv = rows(open("Hardware").getView().findViewById(R.id.rvHardware), 1);
        // A header tap expands the row and shows the full description.
        row(rv, 0).findViewById(R.id.cardHeader).performClick();
        View r = row(rv, 0);
        assertEquals("Printer 58mm dengan USB dan Bluetooth", text(r, R.id.tvFullDescription));

        r.findViewById(R.id.btnEdit).performClick();
        Dialog edit = dialog();
        // The edit dialog starts with the product's current price text.
        assertEquals("450000", text(edit.getWindow().getDecorView(), R.id.etPrice));
        type(edit.getWindow().getDecorView(), R.id.etPrice, "475000");
        confirm();
        untilToast("Tersimpan");
        until(() -> text(row(rv, 0), R.id.tvPrice).equals("Rp 475000"));
        // The server row still has id h7 and the old name, so the edit changed the same product
        // instead of adding one.
        JSONObject saved = server.rows("hardware").get(0);
        assertEquals("h7", saved.optString("id"));
        assertEquals("Printer Thermal", saved.optString("name"));

        // Delete opens a confirm dialog first; only its positive button removes the product.
        row(rv, 0).findViewById(R.id.btnDelete).performClick();
        confirm();
        rows(rv, 0);
        // The empty-state view is found through the list's grandparent, and it becomes visible
        // once the last row is gone.
        assertEquals(View.VISIBLE, ((View) rv.getParent().getParent()).findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void leavingBeforeTheAnswerComesBackDoesNotCrash() throws Exception {
        // Harness opens the screen, switches to Settings before the replies arrive, and lets them
        // fail.
        leaveBeforeTheAnswer("Hardware");
    }
}
