/*
 * Tests that each home control opens its screen in layout order. It also tests that spins add
 * their prizes to the backend balance, step the counter and show the saved notice, and that
 * Volley's error toast appears once the backend is down.
 */
package com.wellera.swapmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeAndSpinTest extends AppTest {

    @Test
    public void homeOpensEachScreen() {
        Home_Activity home = open(Home_Activity.class);
        ViewGroup controls = home.findViewById(android.R.id.content);
        // The layout's root view holds the controls as direct children, in the same order as the
        // screens array.
        controls = (ViewGroup) controls.getChildAt(0);
        Class<?>[] screens = {Math_Quiz.class, Spin_play.class, Watchads.class, Offerwall.class, Withdrow.class, Privacy_Policy.class};
        assertEquals(screens.length, controls.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            controls.getChildAt(i).performClick();
            // getNextStartedActivity consumes each intent, so every click is checked against its
            // own screen only.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void twoSpinsAddTheirPrizesAndCount() throws Exception {
        loggedInUser(100);
        new SessionStore(context).setFreeSpinNotice("A free spin waits");
        Spin_play spin = open(Spin_play.class);
        waitFor(() -> spin.coinText.getText().toString().equals("100"));
        int expected = 100;
        for (int round = 1; round <= 2; round++) {
            spin.spinButton.performClick();
            Dialog prize = ShadowDialog.getLatestDialog();
            String won = ((TextView) prize.findViewById(R.id.prizetext)).getText().toString();
            // Stripping the non-digits from the prize text leaves the prize amount, for example 5,
            // which is added to the running total.
            expected += Integer.parseInt(won.replaceAll("\\D", ""));
            prize.findViewById(R.id.collectid).performClick();
            assertEquals(round + "/10", spin.counterText.getText().toString());
            // Six simulated seconds let the collect timer fire and send the reward.
            advance(6);
            String balance = "" + expected;
            waitFor(() -> spin.coinText.getText().toString().equals(balance));
        }
        assertEquals("" + expected, balance());
        // After two spins, the latest alert must carry the notice that was saved before the screen
        // opened.
        assertEquals("A free spin waits", alertMessage());

        goOffline();
        spin.spinButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collectid).performClick();
        advance(6);
        waitForOfflineToast();
    }
}
