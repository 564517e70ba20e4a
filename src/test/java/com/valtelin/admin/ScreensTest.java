/*
 * Smoke-tests navigation and layouts. eachMenuEntryShowsItsScreen walks a table pairing each menu
 * title with its fragment class. It checks that show() returns that class with a view and sets the
 * activity title. eachBindingInflatesItsLayout inflates every listed view binding with the context
 * of an opened fragment and checks that each has a root.
 */
package com.valtelin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.valtelin.admin.databinding.*;
import com.valtelin.admin.fragment.*;

import org.junit.Test;

public class ScreensTest extends Harness {

    @Test
    public void eachMenuEntryShowsItsScreen() {
        // Each entry holds the menu title at index 0 and the expected fragment class at index 1;
        // the loop casts them back.
        Object[][] screens = {{"Saved Data", SavedDataFragment.class}, {"Requests", RequestListFragment.class},
                {"Key Generator", KeyGeneratorFragment.class}, {"AdMob Timer", AdmobTimerFragment.class},
                {"WhatsApp", WhatsAppFragment.class}, {"Updater", UpdaterFragment.class},
                {"Hardware", HardwareFragment.class}, {"Keikopos", KeikoposFragment.class},
                {"Settings", SettingsFragment.class}, {"SPLite", SpliteFragment.class}};
        // open must return the SPLite screen's class before show is used to switch to each title
        // in turn.
        assertEquals(SpliteFragment.class, open("SPLite").getClass());
        for (Object[] s : screens) {
            Fragment f = show((String) s[0]);
            assertEquals(s[1], f.getClass());
            assertNotNull(f.getView());
            // Each show call must also set the activity title to the menu text.
            assertEquals(s[0], main.getTitle().toString());
        }
    }

    @Test
    public void eachBindingInflatesItsLayout() {
        // The inflater takes its context from the opened fragment, so every layout is inflated
        // against the running activity.
        LayoutInflater in = LayoutInflater.from(open("SPLite").requireContext());
        ViewBinding[] bindings = {DialogHardwareBinding.inflate(in), DialogSettingsBinding.inflate(in),
                DialogSpliteBinding.inflate(in), DialogSpliteEditBinding.inflate(in),
                DialogUpdaterSoftwareBinding.inflate(in), DialogUpdaterVersionBinding.inflate(in),
                FragmentAdmobTimerBinding.inflate(in), FragmentHardwareBinding.inflate(in),
                FragmentKeikoposBinding.inflate(in), FragmentKeyGeneratorBinding.inflate(in),
                FragmentRequestListBinding.inflate(in), FragmentSavedDataBinding.inflate(in),
                FragmentSpliteBinding.inflate(in), FragmentUpdaterBinding.inflate(in),
                FragmentWhatsappBinding.inflate(in), ItemAdmobTimerBinding.inflate(in),
                ItemHardwareBinding.inflate(in), ItemSavedDataBinding.inflate(in), ItemSpliteBinding.inflate(in),
                ItemTenantBinding.inflate(in), ItemUpdaterSoftwareBinding.inflate(in),
                ItemUpdaterVersionBinding.inflate(in), ItemWhatsappLogBinding.inflate(in)};
        // Each binding must expose a non-null root view.
        for (ViewBinding b : bindings) assertNotNull(b.getRoot());
    }
}
