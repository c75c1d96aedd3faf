/*
 * Checks notch detection in two ways: through Device after a normal start, and through a brand
 * device read before and after the maker's screen feature is declared on the shadow package
 * manager. A new brand object is built and Init is called again after the feature changes, so the
 * new feature state is read.
 */
package com.pelvotia.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.base.MainActivity;
import com.pelvotia.lib.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandDeviceTest {

    // the start attaches the window, Device picks the brand (Robolectric's is unknown) and answers no notch
    @Test
    public void notchInfoAfterStart() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Device device = Device.getInstance();
        assertFalse(device.GetHasNotch());
        assertEquals(0, device.GetNotchWidth());
        assertEquals(0, device.GetNotchHeight());
    }

    // the maker's signal gives the notch and its size; without it the window's cutout answers (none here)
    @Test
    public void makerSignalElseCutout() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BrandDevice oppo = new OppoDevice();
        oppo.Init();
        // No maker feature is declared yet, and the window reports no cutout, so Init finds no
        // notch.
        assertFalse(oppo.GetHasNotch());

        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        oppo = new OppoDevice();
        oppo.Init();
        assertTrue(oppo.GetHasNotch());
        // With the feature declared, the test expects this fixed size whatever Robolectric's
        // screen is.
        assertEquals(324, oppo.GetNotchWidth());
        assertEquals(80, oppo.GetNotchHeight());
    }
}
