/*
 * Walks the ads screen through four cases: the bonus refused before a full round, and one ad
 * adding 10 coins and stepping the counter. A full round of ten then claims 5 bonus coins, starts
 * a 30-minute cooldown and resets the count. The last case is the offline toast.
 */
package com.wellera.swapmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WatchAdsTest extends AppTest {

    @Test
    public void watchingAddsCoinsAndAFullRoundClaimsTheBonus() throws Exception {
        loggedInUser(30);
        Watchads screen = open(Watchads.class);
        waitFor(() -> screen.coinText.getText().toString().equals("30"));
        click(screen.getWindow().getDecorView(), "Claim bonus");
        assertEquals(" Watch All ads got this offer ! ", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.watchads).performClick();
        // Eleven simulated seconds let the ad timer finish, and 30 plus 10 gives 40.
        advance(11);
        waitFor(() -> screen.coinText.getText().toString().equals("40"));
        assertEquals("1/10", screen.counterText.getText().toString());

        // Adding 9 to the saved count of 1 fills the round of 10, so the claim goes through.
        new SessionStore(context).addWatchAds(9);
        click(screen.getWindow().getDecorView(), "Claim bonus");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.timer) != null);
        String left = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.timer)).getText().toString();
        assertTrue(left, left.matches("00:29:\\d\\d Left"));
        assertEquals(0, new SessionStore(context).getWatchAds());
        advance(11);
        // 40 plus the 5-coin bonus gives 45.
        waitFor(() -> balance().equals("45"));

        goOffline();
        screen.findViewById(R.id.watchads).performClick();
        advance(11);
        waitForOfflineToast();
        Watchads offline = open(Watchads.class);
        waitFor(() -> !offline.progressDialog.isShowing());
    }
}
