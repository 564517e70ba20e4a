/*
 * Drives the Keikopos tenant screen against StandInServer seeded with four tenants, whose expiries
 * are set relative to today so that they always land as active, expiring, expired and unparseable.
 * It checks row text and badges, the stat cards and their filters, search, saving type and picked
 * expiry, the whole-month quick buttons, delete, and the 30-second refresh that only runs while
 * the screen is resumed.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;

public class KeikoposTest extends Harness {

    /**
     * Returns today plus fromToday days as yyyy-MM-dd; for example -10 gives the date ten days
     * back. Locale.US keeps the digits ASCII whatever the default locale.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** Active, expiring in three days, expired ten days ago, and an unparseable expiry. */
    @Override
    protected JSONObject data() throws Exception {
        // Tenant b expires three days ahead with a time part, c expired ten days ago without one,
        // and d has text that no date format accepts, for both expiry and registration.
        return new JSONObject("{tenants:["
                + "{email:'a@pos.example',nama:'Toko Aman',type:'pro',expired:'2099-01-31 00:00:00',registered:'2025-02-03'},"
                + "{email:'b@pos.example',nama:'Kopi Senja',type:'basic',expired:'" + day(3) + " 10:00:00',registered:'2025-05-06'},"
                + "{email:'c@pos.example',nama:'Bakso Pak De',type:'enterprise',expired:'" + day(-10) + "',registered:'2024-01-01'},"
                + "{email:'d@pos.example',nama:'Warung Baru',type:'basic',expired:'tanpa tanggal',registered:'kemarin'}]}");
    }

    private View screen;
    private RecyclerView rv;

    private void openList() {
        screen = open("Keikopos").getView();
        // Waits for all four tenants before any row is read.
        rv = rows(screen.findViewById(R.id.rvTenants), 4);
    }

    private String status(int pos) {
        return text(row(rv, pos), R.id.tvStatus);
    }

    /** A tap on the header reaches the row itself, which holds the listener. */
    private void expand(int pos) {
        // The click goes to the row view itself, as the comment above explains, not to a header
        // child.
        row(rv, pos).performClick();
    }

    @Test
    public void listShowsEachTenantWithItsBadge() {
        openList();
        View r = row(rv, 0);
        assertEquals("a@pos.example", text(r, R.id.tvEmail));
        assertEquals("Toko Aman", text(r, R.id.tvName));
        // Dates are reformatted from yyyy-MM-dd to dd-MM-yyyy: "2025-02-03" shows as "03-02-2025",
        // and "2099-01-31 00:00:00" loses its time part.
        assertEquals("Daftar: 03-02-2025", text(r, R.id.tvRegistered));
        assertEquals("Expired: 31-01-2099", text(r, R.id.tvExpired));
        assertEquals("Active", status(0));
        assertEquals("Expiring", status(1));
        assertEquals("Expired", status(2));
        assertEquals("Unknown", status(3));
        // A registration date that does not parse is shown as it is.
        assertEquals("Daftar: kemarin", text(row(rv, 3), R.id.tvRegistered));
        // The expiring row uses its own badge drawable, checked through the shadow's source
        // resource id.
        assertEquals(R.drawable.bg_badge_expiring,
                shadowOf(row(rv, 1).findViewById(R.id.tvStatus).getBackground()).getCreatedFromResId());
    }

    @Test
    public void cardsCountAllTenantsAndATapFiltersTheList() {
        openList();
        // 4 in total: a is active, b is expiring, and c and d count as expired.
        assertEquals("4", text(screen, R.id.tvStatTotal));
        assertEquals("1", text(screen, R.id.tvStatActive));
        // The unparseable expiry counts as expired.
        assertEquals("2", text(screen, R.id.tvStatExpired));
        assertEquals("1", text(screen, R.id.tvStatExpiring));

        // The expiring card narrows the list to b alone; the expired card gives c and d, with d
        // second.
        screen.findViewById(R.id.cardExpiring).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("b@pos.example", text(row(rv, 0), R.id.tvEmail));
        screen.findViewById(R.id.cardExpired).performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("d@pos.example", text(row(rv, 1), R.id.tvEmail));
        // The active filter lists 2 rows while the active card counts 1; tapping the same card
        // again clears the filter and shows all 4, and the total stays 4.
        screen.findViewById(R.id.cardActive).performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        screen.findViewById(R.id.cardActive).performClick();
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("4", text(screen, R.id.tvStatTotal));
    }

    @Test
    public void searchMatchesEmailNameAndType() {
        openList();
        // Search ignores case: "KOPI" finds "Kopi Senja" by name, "c@pos" one email, and "basic"
        // the two basic tenants by type.
        type(screen, R.id.etSearch, "KOPI");
        assertEquals("b@pos.example", text(row(rv, 0), R.id.tvEmail));
        type(screen, R.id.etSearch, "c@pos");
        assertEquals(1, rv.getAdapter().getItemCount());
        type(screen, R.id.etSearch, "basic");
        assertEquals(2, rv.getAdapter().getItemCount());
        type(screen, R.id.etSearch, "zzz");
        // With no match the empty-state view is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void saveSendsTheTypeAndThePickedExpiry() {
        openList();
        expand(3);
        // Expanding row 1 collapses row 3, so only one row is open.
        expand(1);
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.expandSection).getVisibility());
        View r = row(rv, 1);
        Spinner spinner = r.findViewById(R.id.spinnerType);
        // The spinner starts on the tenant's current type; position 3 is "enterprise", as the
        // saved row shows below.
        assertEquals("basic", spinner.getSelectedItem());
        spinner.setSelection(3);
        r.findViewById(R.id.etExpired).performClick();
        ((DatePickerDialog) dialog()).updateDate(2030, 4, 9);
        confirm();
        ((TimePickerDialog) dialog()).updateTime(14, 5);
        confirm();
        assertEquals("2030-05-09 14:05:00", text(r, R.id.etExpired));
        r.findViewById(R.id.btnSave).performClick();
        untilToast("Berhasil");
        JSONObject saved = server.rows("tenants").get(1);
        assertEquals("enterprise", saved.optString("type"));
        assertEquals("2030-05-09 14:05:00", saved.optString("expired"));
        // After the save, the collapsed row shows the new expiry as 09-05-2030.
        until(() -> text(row(rv, 1), R.id.tvExpired).equals("Expired: 09-05-2030"));

        // A blank type keeps the tenant's type.
        expand(2);
        ((Spinner) row(rv, 2).findViewById(R.id.spinnerType)).setSelection(0);
        // Position 0 is the blank type; the saved row keeps "enterprise".
        row(rv, 2).findViewById(R.id.btnSave).performClick();
        // rowVersion reaching 1 shows the server applied this save, since the type alone would not
        // change.
        until(() -> server.rows("tenants").get(2).optInt("rowVersion") == 1);
        assertEquals("enterprise", server.rows("tenants").get(2).optString("type"));
    }

    @Test
    public void quickButtonsExtendByWholeMonths() {
        openList();
        expand(0);
        row(rv, 0).findViewById(R.id.btnQuick1m).performClick();
        // Calendar clamps the day: January 31 plus one month is February 28.
        until(() -> text(row(rv, 0), R.id.tvExpired).equals("Expired: 28-02-2099"));
        // A quick extension leaves the type as it was.
        assertEquals("pro", server.rows("tenants").get(0).optString("type"));
        row(rv, 0).findViewById(R.id.btnQuick2y).performClick();
        // Two years from 2099-02-28 is 2101-02-28, stored without a time.
        until(() -> server.rows("tenants").get(0).optString("expired").equals("2101-02-28"));

        // An unparseable expiry starts from today.
        expand(3);
        row(rv, 3).findViewById(R.id.btnQuick3m).performClick();
        // The expected date is built the same way, so the check holds on any run date.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 3);
        String expected = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
        until(() -> server.rows("tenants").get(3).optString("expired").equals(expected));
    }

    @Test
    public void deleteAsksThenRemovesTheTenant() {
        openList();
        expand(2);
        // The delete button asks first; confirming removes tenant c from both the list and the
        // server, and the total card drops to 3.
        row(rv, 2).findViewById(R.id.btnDelete).performClick();
        confirm();
        rows(rv, 3);
        assertEquals("3", text(screen, R.id.tvStatTotal));
        assertEquals(3, server.rows("tenants").size());
    }

    @Test
    public void listRefreshesEveryThirtySecondsOnlyWhileShown() throws Exception {
        openList();
        // Deleting behind the screen's back changes nothing until the next refresh.
        api.deleteTenant("a@pos.example");
        // At 29 seconds the list still shows 4; one more second triggers the reload and it drops
        // to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(4, rv.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows(rv, 3);

        // While paused, 90 seconds pass with no reload; the sleep and idle give any stray request
        // time to land before the count is checked.
        mainController.pause();
        api.deleteTenant("b@pos.example");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Thread.sleep(300);
        idle();
        assertEquals(3, rv.getAdapter().getItemCount());
        // Resuming restarts the timer, and the next tick 30 seconds later picks up the second
        // delete.
        mainController.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        rows(rv, 2);
    }
}
