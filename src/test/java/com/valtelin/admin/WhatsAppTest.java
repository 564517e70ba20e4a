/*
 * Tests the WhatsApp screen. screen() opens it and waits for the empty log label, so each test
 * starts with no logs shown. The tests cover saving the token, test sends, and clearing logs after
 * confirmation. A test send's result label turns green or red, and every attempt lands in the log
 * list with the newest first. Token state is read through api and log rows through
 * server.rows("logs").
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class WhatsAppTest extends Harness {

    private View screen() {
        View v = open("WhatsApp").getView();
        // The empty label shows once the log list has loaded with no rows.
        until(() -> v.findViewById(R.id.tvEmptyLogs).getVisibility() == View.VISIBLE);
        return v;
    }

    /**
     * Fills phone and message on the given screen and presses the test-send button, without
     * waiting for the result.
     */
    private static void send(View v, String phone, String message) {
        type(v, R.id.etPhone, phone);
        type(v, R.id.etMessage, message);
        v.findViewById(R.id.btnTestSend).performClick();
    }

    @Test
    public void tokenFieldShowsTheStoredTokenAndSaveStoresAChangedOne() throws Exception {
        api.setWhatsAppToken("tok-lama");
        View v = screen();
        // The token field is filled with the stored value only after the screen opens, so it is
        // polled.
        until(() -> text(v, R.id.etToken).equals("tok-lama"));
        type(v, R.id.etToken, "  ");
        v.findViewById(R.id.btnSaveToken).performClick();
        // A whitespace-only token counts as blank and sets a field error instead of saving.
        assertNotNull(((TextView) v.findViewById(R.id.etToken)).getError());
        type(v, R.id.etToken, "tok-baru");
        v.findViewById(R.id.btnSaveToken).performClick();
        untilToast("Token tersimpan");
        assertEquals("tok-baru", api.getWhatsAppToken());
    }

    @Test
    public void testSendShowsTheResultInGreenOrRedAndLogsEachSend() {
        View v = screen();
        TextView result = v.findViewById(R.id.tvTestResult);
        RecyclerView logs = v.findViewById(R.id.rvLogs);
        send(v, "0812", "");
        // An empty message is refused with a toast.
        assertEquals("Phone dan message harus diisi", toast());

        send(v, "0812", "halo");
        until(() -> result.getVisibility() == View.VISIBLE);
        // With no token saved the send fails in red, yet it is still logged as a failed row.
        assertTrue(result.getText().toString().startsWith("Gagal: "));
        assertEquals(main.getColor(R.color.red), result.getCurrentTextColor());
        rows(logs, 1);
        assertEquals("failed", text(row(logs, 0), R.id.tvStatus));

        type(v, R.id.etToken, "tok");
        v.findViewById(R.id.btnSaveToken).performClick();
        untilToast("Token tersimpan");
        // After a token is saved, the next send succeeds.
        send(v, "0813", "tes kedua");
        until(() -> result.getText().toString().equals("Terkirim!"));
        assertEquals(main.getColor(R.color.green), result.getCurrentTextColor());
        rows(logs, 2);
        // The newest log comes first, so the successful send is row 0 and the failed one has moved
        // to row 1.
        View newest = row(logs, 0);
        assertEquals("0813", text(newest, R.id.tvPhone));
        assertEquals("sent", text(newest, R.id.tvStatus));
        // A sent status uses the bg_badge_active drawable as its background.
        assertEquals(R.drawable.bg_badge_active,
                shadowOf(newest.findViewById(R.id.tvStatus).getBackground()).getCreatedFromResId());

        newest.findViewById(R.id.cardHeader).performClick();
        assertEquals("tes kedua", text(row(logs, 0), R.id.tvMessage));
        // The timestamp has year-month-day, hour-minute-second form.
        assertTrue(text(row(logs, 0), R.id.tvTimestamp).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Expanding the newest log leaves the older row collapsed.
        assertEquals(View.GONE, row(logs, 1).findViewById(R.id.expandedSection).getVisibility());
    }

    @Test
    public void clearLogsEmptiesTheListOnlyAfterConfirming() {
        View v = screen();
        send(v, "0812", "halo");
        RecyclerView logs = rows(v.findViewById(R.id.rvLogs), 1);
        v.findViewById(R.id.btnClearLogs).performClick();
        // Cancelling the confirmation leaves the single log on the server.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, server.rows("logs").size());
        v.findViewById(R.id.btnClearLogs).performClick();
        confirm();
        rows(logs, 0);
        assertEquals("Logs dihapus", toast());
        // After clearing, the list is empty and the empty label shows again.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvEmptyLogs).getVisibility());
    }

    @Test
    public void leavingBeforeTheAnswerComesBackDoesNotCrash() throws Exception {
        leaveBeforeTheAnswer("WhatsApp");
    }
}
