/*
 * Opens Splash against the backend and checks where it leads: Login_Activity or Home_Activity,
 * depending on the stored log-in flag, with the IP, country and wallet text saved. It also checks
 * that the maintenance and update dialogs appear when the backend settings ask for them.
 */
package com.wellera.swapmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.onesignal.d1;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTest {

    private Intent startSplash() throws InterruptedException {
        Splash splash = open(Splash.class);
        // Splash either starts a screen or shows an alert, and waiting for either one covers each
        // case tested here.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startSavesSettingsAndOpensLoginOrHome() throws Exception {
        assertEquals(d1.z.Notification, d1.started.display);
        assertEquals(Login_Activity.class.getName(), startSplash().getComponent().getClassName());
        SessionStore session = new SessionStore(context);
        // The IP may be saved after navigation, so the test waits for it to match the local
        // address the backend reports.
        waitFor(() -> session.getIp().equals("127.0.0.1"));
        assertEquals("Bangladesh", session.getCountry());
        assertEquals("Minimum withdrawal: 100 coins", session.getWallet());

        session.setLoggedIn(true);
        assertEquals(Home_Activity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void maintenanceAndNewVersionShowTheirDialogs() throws Exception {
        // maintan set to 1 gives the maintenance dialog; setting it back to 0 with version 2 gives
        // the update dialog.
        backend.settings.setProperty("maintan", "1");
        startSplash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(" we Maintenance Our Apps !", shadowOf(dialog).getTitle().toString());

        backend.settings.setProperty("maintan", "0");
        backend.settings.setProperty("version", "2");
        // The reset makes the check below see only the second run's dialog.
        ShadowAlertDialog.reset();
        startSplash();
        assertEquals("Updrate your apps. !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
