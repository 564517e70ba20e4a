/*
 * Checks the login gate. A LoginActivity built with Robolectric either refuses a wrong password
 * with a field error, or starts MainActivity, finishes itself and marks api as logged in. A stored
 * logged-in flag makes the activity forward without showing the form. A password saved on the
 * Settings screen replaces PASSWORD for later logins.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valtelin.admin.activity.LoginActivity;
import com.valtelin.admin.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends Harness {

    @Test
    public void wrongPasswordIsRefusedWithTheErrorShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText et = login.findViewById(R.id.etPassword);
        et.setText("salah");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Password salah", et.getError().toString());
        // No next activity and no logged-in flag together show that the refusal left the user on
        // the form.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(api.isLoggedIn());
    }

    @Test
    public void rightPasswordOpensTheMainActivityAndIsRemembered() {
        // The activity returned by login() is inspected for the intent it started and for whether
        // it is finishing.
        LoginActivity login = login();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(api.isLoggedIn());
    }

    @Test
    public void loggedInStateSkipsTheForm() {
        api.setLoggedIn(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A null password field means the form was never shown, because the activity forwarded
        // during setup.
        assertNull(login.findViewById(R.id.etPassword));
    }

    @Test
    public void aPasswordChangedInSettingsReplacesTheBuiltInOne() {
        View v = open("Settings").getView();
        type(v, R.id.etAdminPass, "rahasia baru");
        v.findViewById(R.id.btnSave).performClick();
        // Logging out clears the logged-in flag, so the freshly built LoginActivity shows its form
        // instead of forwarding.
        v.findViewById(R.id.btnLogout).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText et = login.findViewById(R.id.etPassword);
        et.setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        // The old PASSWORD is now refused, which proves the password stored from Settings took
        // over.
        assertEquals("Password salah", et.getError().toString());
        et.setText("rahasia baru");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(api.isLoggedIn());
    }
}
