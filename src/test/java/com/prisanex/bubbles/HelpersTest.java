/*
 * Checks the helper classes without any UI. AppPreferences must store only new, non-empty strings
 * and map effect indexes. ConnectionDetector must report a connection only when some network is
 * connected. getRandomColor must stay dark and opaque.
 */
package com.prisanex.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void preferencesWriteOnlyNewValues() {
        // A key never written reads back the supplied default.
        assertEquals("fallback", AppPreferences.getPreference("never", "fallback", activity));
        assertTrue(AppPreferences.setPreference("key", "5", activity));
        assertEquals("5", AppPreferences.getPreference("key", "", activity));
        // Writing the same value again, a null or an empty string returns false and leaves the
        // store unchanged. The empty value is never saved, so its key still reads the fallback.
        assertFalse(AppPreferences.setPreference("key", "5", activity));
        assertFalse(AppPreferences.setPreference("key", null, activity));
        assertFalse(AppPreferences.setPreference("empty", "", activity));
        assertEquals("5", AppPreferences.getPreference("key", "", activity));
        assertEquals("unset", AppPreferences.getPreference("empty", "unset", activity));
    }

    @Test
    public void animationIndexMapsToEffectOrCubeOut() {
        JazzyViewPager.TransitionEffect[] effects = JazzyViewPager.TransitionEffect.values();
        for (int i = 0; i < effects.length; i++) {
            assertEquals(effects[i], AppPreferences.getAnimation(i));
        }
        // One below and one past the 0 to 11 range both fall back to CubeOut.
        assertEquals(JazzyViewPager.TransitionEffect.CubeOut, AppPreferences.getAnimation(-1));
        assertEquals(JazzyViewPager.TransitionEffect.CubeOut, AppPreferences.getAnimation(12));
    }

    @Test
    public void connectedOnlyWhenSomeNetworkIsConnected() {
        ShadowConnectivityManager connectivity = shadowOf(
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        ConnectionDetector detector = new ConnectionDetector(activity);
        connectivity.clearAllNetworks();
        assertFalse(detector.isConnectingToInternet());

        // A network that is listed but disconnected does not count.
        connectivity.addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(detector.isConnectingToInternet());

        // A network torn down after the listing has no info left.
        connectivity.addNetwork(ShadowNetwork.newInstance(3), null);
        assertFalse(detector.isConnectingToInternet());

        // One connected mobile network is enough, even with the disconnected and info-less
        // networks still listed.
        connectivity.addNetwork(ShadowNetwork.newInstance(2), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(detector.isConnectingToInternet());
    }

    @Test
    public void randomColourChannelsStayInDarkerHalf() {
        // Sampling 500 colours checks that the alpha is always 255 and that each channel stays at
        // 127 or below.
        for (int i = 0; i < 500; i++) {
            int color = ConnectionDetector.getRandomColor();
            assertEquals(255, Color.alpha(color));
            assertTrue(Color.red(color) <= 127 && Color.green(color) <= 127 && Color.blue(color) <= 127);
        }
    }
}
