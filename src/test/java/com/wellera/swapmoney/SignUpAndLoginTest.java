/*
 * Fills the sign-up and log-in forms and checks each path: field errors for bad input, and an
 * account created or a user stored on success. It also checks that the backend's rejection appears
 * as an alert, and that offline the progress dialog closes and Volley's error toast appears.
 */
package com.wellera.swapmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignUpAndLoginTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Every form uses the same email and referral code and ticks the checkbox, so only the name
     * and passwords vary between cases. Each call opens a fresh screen, which keeps the errors of
     * earlier attempts apart.
     */
    private Singup_Activity signUpForm(String name, String password, String confirmation) {
        Singup_Activity signUp = open(Singup_Activity.class);
        type(signUp, R.id.singupusernametextid, name);
        type(signUp, R.id.singupemailtextid, "bob@example.com");
        type(signUp, R.id.password1, password);
        type(signUp, R.id.password2, confirmation);
        type(signUp, R.id.refercodetextid, "FRIEND");
        ((CheckBox) signUp.findViewById(R.id.checkboxid)).setChecked(true);
        signUp.findViewById(R.id.registerbuttonid).performClick();
        return signUp;
    }

    @Test
    public void signUpRegistersOrShowsWhyNot() throws Exception {
        // A device has an Android ID, which the sign-up sends.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Three invalid forms, each marking its own field: an empty name, a five-character
        // password, and a confirmation that doesn't match.
        assertEquals(" Entry your name", error(signUpForm("", "secret1", "secret1"), R.id.singupusernametextid).toString());
        assertEquals(" At last 6 digit password  ", error(signUpForm("Bob", "12345", "12345"), R.id.password1).toString());
        assertEquals(" Password not match ", error(signUpForm("Bob", "secret1", "secret9"), R.id.password2).toString());
        // After a short pause, the backend must still refuse that email, which shows that the
        // invalid forms created no account.
        Thread.sleep(200);
        assertTrue(post("userLogin.php", "email", "bob@example.com", "password", "12345").getBoolean("error"));

        Singup_Activity signUp = signUpForm("Bob", "secret1", "secret1");
        // Success opens Login_Activity once the reply lands, and the chosen password then logs in
        // at the backend.
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(Login_Activity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertEquals(" Account create Successful  ", ShadowToast.getTextOfLatestToast());
        assertFalse(post("userLogin.php", "email", "bob@example.com", "password", "secret1").getBoolean("error"));

        // Signing up with the same email again must show the backend's refusal text as an alert.
        signUpForm("Bob", "secret2", "secret2");
        waitFor(() -> alertMessage().equals("This email is already registered"));

        goOffline();
        Singup_Activity offline = signUpForm("Cy", "secret3", "secret3");
        // Offline, the progress dialog must close before the toast check.
        waitFor(() -> !offline.progressDialog.isShowing());
        waitForOfflineToast();
    }

    private Login_Activity logIn(String email, String password) {
        Login_Activity login = open(Login_Activity.class);
        type(login, R.id.loginemailtextid, email);
        type(login, R.id.loginpasswordtextid, password);
        login.findViewById(R.id.logingobutttonid).performClick();
        return login;
    }

    @Test
    public void logInStoresTheUserOrShowsWhyNot() throws Exception {
        // The account is created directly at the backend, so this test depends only on the log-in
        // screen.
        post("userRegister.php", "email", "bob@example.com", "password", "secret1");
        assertEquals(" Entry your Email ", error(logIn("", "secret1"), R.id.loginemailtextid).toString());

        // A wrong password comes back as the backend's message in an alert.
        logIn("bob@example.com", "wrong1");
        waitFor(() -> alertMessage().equals("Wrong email or password"));

        Login_Activity login = logIn("bob@example.com", "secret1");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Home_Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SessionStore session = new SessionStore(context);
        assertEquals("bob@example.com", session.getEmail());
        // Log-in saves the email, the password under getHash and the logged-in flag, and later
        // screens read all three.
        assertEquals("secret1", session.getHash());
        assertTrue(session.isLoggedIn());

        goOffline();
        Login_Activity offline = logIn("bob@example.com", "secret1");
        waitFor(() -> !offline.loadingDialog.isShowing());
        waitForOfflineToast();
    }
}
