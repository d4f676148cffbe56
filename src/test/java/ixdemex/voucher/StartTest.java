/*
 * Robolectric tests for starting the app. The first test checks that launching main runs the
 * starter, writes the settings file and lands on a blank login form. The second checks the
 * designer script's scaling against the screen size set by Config. The third delivers an intent to
 * the boot receiver and runs the service it starts, to check that the service stops its foreground
 * state and that _application_error returns true.
 */
package ixdemex.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.widget.Button;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainStartsTheStarterReadsTheSettingsAndOpensLogin() throws Exception {
        Host h = new Host().start();

        // main finds no logged-in user, so its resume opens login, which ends in front.
        assertTrue(h.top() instanceof login);
        assertTrue(starter._btmlogo.IsInitialized());
        assertFalse(starter._simei.isEmpty());
        assertTrue(File.Exists(File.getDirInternal(), "Voucher.stn"));
        assertEquals("", login.mostCurrent._txtuname.getText());
        assertFalse(login.mostCurrent._chkzamaptime.getChecked());
        // Shows the app's version name with its code in parentheses.
        assertEquals("1.0 (1)", login.mostCurrent._lblloginverzija.getText());
        assertTrue((login.mostCurrent._txtlozinka.getObject().getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
    }

    @Test
    @Config(qualifiers = "w640dp-h960dp")
    public void theDesignerScriptScalesTheLayoutAtRate03() throws Exception {
        Host h = new Host().start();
        BALayout root = login.mostCurrent.layout;
        float density = BALayout.getDeviceScale();
        // The ratio is the smaller of the screen's width and height in dip, divided by 320 and 480
        // respectively.
        double ratio = Math.min(root.getWidth() / density / 320, root.getHeight() / density / 480);
        BALayout.LayoutParams lp = (BALayout.LayoutParams) h.view(Button.class, "Prijava").getLayoutParams();

        assertTrue(ratio > 1.5);
        // At rate 0.3, a ratio of 2 would give a factor of 1 + 0.3 × (2 − 1) = 1.3, so the 280 dip
        // width becomes 364 dip, times the density.
        assertEquals(Math.round(280 * density * (1 + 0.3 * (ratio - 1))), lp.width);
        assertEquals(Math.round(230 * density * (1 + 0.3 * (ratio - 1))), lp.top);
    }

    @Test
    public void theReceiverStartsTheStarterWhoseStartEndsTheAutomaticForeground() throws Exception {
        // Only Host's constructor runs, to reset process state and set up the server; no activity
        // is started.
        new Host();
        Application app = RuntimeEnvironment.getApplication();
        new starter.starter_BR().onReceive(app, new Intent("boot"));
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<starter> c = Robolectric.buildService(starter.class, started).create().startCommand(0, 1);

        // The starter's start command must have left the foreground state.
        assertTrue(shadowOf(c.get()).isForegroundStopped());
        // A true result means the error is not handled by the app itself.
        assertTrue(starter._application_error(null, ""));
    }
}
