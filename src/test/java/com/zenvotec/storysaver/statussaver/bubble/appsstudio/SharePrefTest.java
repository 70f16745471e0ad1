/*
 * Checks that SharePref reads true for its three flags and -1 for length before anything is saved.
 * It also checks that values saved through one instance are read back by a fresh instance on the
 * same application.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePrefTest {
    @Test
    public void defaultsUntilSavedThenSavedValues() {
        SharePref pref = new SharePref(RuntimeEnvironment.getApplication());
        assertTrue(pref.getFullAds() && pref.getSwitchValue() && pref.getLiteValue());
        assertEquals(-1, pref.getLength());
        pref.setFullAds(false);
        pref.saveSwitchValue(false);
        pref.saveLiteValue(false);
        // Zero differs from the -1 default, so reading 0 back proves the value was stored.
        pref.saveLength(0);
        SharePref again = new SharePref(RuntimeEnvironment.getApplication());
        assertFalse(again.getFullAds() || again.getSwitchValue() || again.getLiteValue());
        assertEquals(0, again.getLength());
    }
}
