package com.valtelin.admin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.admin.activity.LoginActivity;
import com.valtelin.admin.activity.MainActivity;
import com.valtelin.admin.api.ApiClient;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StandInServer;

/**
 * Starts the stand-in server in-process, points the app's settings at it, and opens screens the
 * way a user does: log in on LoginActivity, then pick the screen in MainActivity's menu.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected static final String PASSWORD = "ADMIN_PASSWORD_PLACEHOLDER";
    protected StandInServer server;
    protected ApiClient api;
    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    /** The stand-in's start data; a test class may hand in its own. */
    protected JSONObject data() throws Exception {
        return StandInServer.defaultData();
    }

    @Before
    public void startServer() throws Exception {
        // ApiClient is a process-wide singleton; Robolectric gives each test a new application.
        java.lang.reflect.Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new StandInServer(PASSWORD, data()).start(0);
        api = ApiClient.getInstance(RuntimeEnvironment.getApplication());
        api.setBaseUrl(server.url());
        api.setKeikoposUrl(server.posUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected LoginActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Logs in and opens the screen of that menu title; returns the fragment shown. */
    protected <T extends Fragment> T open(String screen) {
        Intent next = shadowOf(login()).getNextStartedActivity();
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = mainController.get();
        return show(screen);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T show(String screen) {
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(screen)) main.onOptionsItemSelected(menu.getItem(i));
        }
        idle();
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background calls have made cond true. */
    protected static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Opens the screen while the stand-in holds its answers, leaves it for Settings, then lets
     * the answers come back, all failing. A callback that needs the left screen's context throws
     * out of idle().
     */
    protected void leaveBeforeTheAnswer(String screen) throws InterruptedException {
        open("Settings");
        api.setBaseUrl(server.url() + "/gone");
        synchronized (server) {
            show(screen);
            show("Settings");
        }
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    protected static void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the list shows n rows; returns it. */
    protected static RecyclerView rows(RecyclerView rv, int n) {
        until(() -> rv.getAdapter().getItemCount() == n);
        return rv;
    }

    /** The view of row pos, laid out. */
    protected static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog. */
    protected static void press(Dialog d, int which) {
        View button = d instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        button.performClick();
        idle();
    }

    /** Presses the positive button of the latest dialog. */
    protected static void confirm() {
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
    }
}
