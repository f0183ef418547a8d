/*
 * Exercises Math_Quiz through its fields. It covers answer validation and the reward after the win
 * countdown, and a reward lost when the screen is destroyed during the countdown. It also covers
 * offline bonus handling, the cooldown timer and the notice shown when no VPN is connected.
 */
package com.wellera.swapmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MathQuizTest extends AppTest {

    private static void answer(Math_Quiz quiz, String text) {
        quiz.answerInput.setText(text);
        // Sets the answer text and then presses submit, as a user would.
        quiz.submitButton.performClick();
    }

    @Test
    public void rightAnswerEarnsCoinsAfterTheWinCountdown() throws Exception {
        loggedInUser(0);
        ActivityController<Math_Quiz> screen = Robolectric.buildActivity(Math_Quiz.class).setup();
        Math_Quiz quiz = screen.get();
        answer(quiz, "");
        assertEquals(" Entry your Result ", quiz.answerInput.getError().toString());
        // One more than the sum of firstNumber and secondNumber is always wrong, so this must give
        // the retry toast.
        answer(quiz, "" + (quiz.firstNumber + quiz.secondNumber + 1));
        assertEquals("Please try again !", ShadowToast.getTextOfLatestToast());

        answer(quiz, "" + (quiz.firstNumber + quiz.secondNumber));
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals(" Congratulation \n you win 10 coin.", ((TextView) win.findViewById(R.id.wincointext)).getText().toString());
        win.findViewById(R.id.doubleid).performClick();
        // Nine simulated seconds pass the win countdown, after which the 10 coins reach the
        // backend and the saved quiz count becomes 1.
        advance(9);
        waitFor(() -> balance().equals("10"));
        assertEquals("1/10", quiz.progressView.getText().toString());
        assertEquals(1, new SessionStore(context).getQuizNo());

        answer(quiz, "" + (quiz.firstNumber + quiz.secondNumber));
        ShadowDialog.getLatestDialog().findViewById(R.id.doubleid).performClick();
        // Destroying the screen before the countdown ends must leave the quiz count at 1, so no
        // second reward is recorded.
        screen.pause().stop().destroy();
        advance(9);
        assertEquals(1, new SessionStore(context).getQuizNo());
    }

    @Test
    public void offlineBonusTellsTheUserAndClosesTheSpinner() throws Exception {
        loggedInUser(0);
        Math_Quiz quiz = open(Math_Quiz.class);
        // Waits for the loading dialog from the screen's first request to close before stopping
        // the backend.
        waitFor(() -> !quiz.loadingDialog.isShowing());
        goOffline();
        quiz.bonusButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.doubleid).performClick();
        waitForOfflineToast();
        ShadowToast.reset();
        // After the toasts are cleared, 41 simulated seconds must bring a second offline toast,
        // and then the loading dialog must close.
        advance(41);
        waitForOfflineToast();
        waitFor(() -> !quiz.loadingDialog.isShowing());
    }

    @Test
    public void cooldownShowsTimeLeftAndNoVpnShowsNotice() throws Exception {
        loggedInUser(0);
        // Posting way add_quizc for 0 points puts the user into cooldown, so the timer then reads
        // just under an hour, as 00:59 plus seconds.
        post("updratescor.php", "email", "ann@example.com", "password", "secret1", "points", "0", "way", "add_quizc");
        open(Math_Quiz.class);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.timer) != null);
        String left = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.timer)).getText().toString();
        assertTrue(left, left.matches("00:59:\\d\\d Left"));

        setVpn(false);
        open(Math_Quiz.class);
        assertEquals(" This Offer Not Available on your Country .Used VPN And Selected US or UK", alertMessage());

        ShadowAlertDialog.reset();
        // A null VPN entry must give the same notice as a disconnected VPN.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        open(Math_Quiz.class);
        assertEquals(" This Offer Not Available on your Country .Used VPN And Selected US or UK", alertMessage());
    }
}
