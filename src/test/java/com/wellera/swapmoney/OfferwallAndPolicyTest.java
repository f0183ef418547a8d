/*
 * Checks that Offerwall opens with a no-offer toast and its loading dialog closed. It also checks
 * that the privacy policy shows its data-use sentence once and finishes when Back is clicked.
 */
package com.wellera.swapmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OfferwallAndPolicyTest extends AppTest {

    @Test
    public void offerwallSaysNoSurveyIsAvailable() {
        Offerwall offerwall = open(Offerwall.class);
        assertEquals("This Offwe Not Available at this moment !", ShadowToast.getTextOfLatestToast());
        assertFalse(offerwall.loadingDialog.isShowing());
    }

    @Test
    public void privacyPolicyShowsItsTextAndBackClosesIt() {
        Privacy_Policy policy = open(Privacy_Policy.class);
        ArrayList<View> shown = new ArrayList<>();
        // The search matches by substring, so exactly one view may contain this sentence.
        policy.getWindow().getDecorView().findViewsWithText(shown, "sends to its server the name, email and password", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        click(policy.getWindow().getDecorView(), "Back");
        // isFinishing is true once finish has been called.
        assertTrue(policy.isFinishing());
    }
}
