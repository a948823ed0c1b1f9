package com.renmefen.rental.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renmefen.rental.presentation.util.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesManagerTest {

    @Test
    public void typedReadsAndWrites() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        PreferencesManager prefs = new PreferencesManager(shared);

        assertEquals(Long.valueOf(0L), prefs.get("attributionUpdated", Long.class, 0L));
        prefs.put("attributionUpdated", 1_600_000_000_000L);
        assertEquals(Long.valueOf(1_600_000_000_000L), prefs.getPref("attributionUpdated", Long.class, 0L));
        prefs.put("last_rate_update_long", 7); // an int read where a long is wanted
        assertEquals(Long.valueOf(7L), prefs.get("last_rate_update_long", Long.class, 0L));

        prefs.put("isAttributionSent", true);
        assertEquals(Boolean.TRUE, prefs.get("isAttributionSent", boolean.class, false));
        prefs.put("campaign", "spring");
        assertEquals(Boolean.TRUE, prefs.get("campaign", Boolean.class, true)); // another kind: the default
        assertEquals("spring", prefs.get("campaign", "none"));
        assertEquals("spring", prefs.get("campaign"));

        prefs.set("campaign", null);
        assertFalse(shared.contains("campaign"));
        assertNull(prefs.get("campaign", String.class, null));
        assertThrows(IllegalArgumentException.class, () -> prefs.put("cid", new Object()));
    }
}
