/*
 * Single activity that hosts every admin screen as a fragment in R.id.container. The options menu
 * is built from SCREENS, and a picked item's id goes to show(), which builds the matching
 * fragment, swaps it in and sets the title. Menu ids, switch cases and title indexes all rely on
 * the same order in SCREENS.
 */
package com.valtelin.admin.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valtelin.admin.R;
import com.valtelin.admin.fragment.AdmobTimerFragment;
import com.valtelin.admin.fragment.HardwareFragment;
import com.valtelin.admin.fragment.KeikoposFragment;
import com.valtelin.admin.fragment.KeyGeneratorFragment;
import com.valtelin.admin.fragment.RequestListFragment;
import com.valtelin.admin.fragment.SavedDataFragment;
import com.valtelin.admin.fragment.SettingsFragment;
import com.valtelin.admin.fragment.SpliteFragment;
import com.valtelin.admin.fragment.UpdaterFragment;
import com.valtelin.admin.fragment.WhatsAppFragment;

/**
 * Hosts the ten screens in one container; the action bar's menu swaps them. Opens on SPLite.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Position in this array is the menu item id, the case number in show() and the title index,
     * so entries can only be reordered together with the switch.
     */
    private static final String[] SCREENS = {"SPLite", "Saved Data", "Requests", "Key Generator",
            "AdMob Timer", "WhatsApp", "Updater", "Hardware", "Keikopos", "Settings"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment that was showing, so calling
        // show(0) here would replace it with SPLite again.
        if (savedInstanceState == null) show(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < SCREENS.length; i++) {
            // Item id and order are both the array index, so onOptionsItemSelected can pass
            // getItemId() straight to show().
            menu.add(Menu.NONE, i, i, SCREENS[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        show(item.getItemId());
        return true;
    }

    private void show(int screen) {
        Fragment fragment;
        switch (screen) {
            case 1: fragment = new SavedDataFragment(); break;
            case 2: fragment = new RequestListFragment(); break;
            case 3: fragment = new KeyGeneratorFragment(); break;
            case 4: fragment = new AdmobTimerFragment(); break;
            case 5: fragment = new WhatsAppFragment(); break;
            case 6: fragment = new UpdaterFragment(); break;
            case 7: fragment = new HardwareFragment(); break;
            case 8: fragment = new KeikoposFragment(); break;
            case 9: fragment = new SettingsFragment(); break;
            // Index 0 reaches SPLite through the default branch.
            default: fragment = new SpliteFragment(); break;
        }
        // replace() drops the current fragment and nothing is added to the back stack, so Back
        // leaves the activity instead of stepping back through screens.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setTitle(SCREENS[screen]);
    }
}
