/*
 * Shared base for the Robolectric tests. Before each test it starts a local backend through
 * BackendStub, passes that backend's URLs to the app through system properties and marks a VPN
 * network connected; after each test it stops the backend. Subclasses seed data with post, which
 * calls the backend over HTTP as another client would. They drive screens with open and click, and
 * pump the main looper with waitFor and advance until Volley replies arrive or timers fire.
 * loggedInUser and balance tie one seeded account to the SessionStore that the screens read.
 */
package com.wellera.swapmoney;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendStub backend;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws IOException {
        backend = BackendStub.start(0, "stubs/backend.properties");
        // These properties are set before a test opens any screen, so the app's requests go to
        // this run's backend.
        System.setProperty("swapmoney.baseUrl", backend.baseUrl());
        System.setProperty("swapmoney.geoIpUrl", backend.geoIpUrl());
        // Every test starts with a connected VPN, and cooldownShowsTimeLeftAndNoVpnShowsNotice
        // turns it off to reach the notice.
        setVpn(true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The VPN network's state, which AppConfig.isNetworkAvailable reads. */
    protected void setVpn(boolean connected) {
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // One flag chooses both the detailed and the coarse state, so the two always agree; the
        // network is registered as TYPE_VPN and available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, state);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_VPN, info);
    }

    /** Stops the backend, as when the device is offline. */
    protected void goOffline() {
        backend.stop();
    }

    /** Waits for the toast that shows Volley's error when the backend can't be reached. */
    protected static void waitForOfflineToast() throws InterruptedException {
        // String.valueOf turns a missing toast into "null", which fails the prefix check instead
        // of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("com.android.volley.NoConnectionError"));
    }

    /** Runs the main looper until the condition holds, as replies land from the backend. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling the looper and then sleeping 20 ms give roughly 10 seconds,
        // and the sleeps let Volley's worker threads deliver their replies.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // A last check after the loop, which fails with the message "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void advance(int seconds) {
        // Moves the main looper's clock forward and runs delayed posts that fall due within that
        // span, such as countdown ticks, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Posts a form to the backend stand-in, as another device would. */
    protected JSONObject post(String endpoint, String... keysAndValues) {
        try {
            return postForm(endpoint, keysAndValues);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private JSONObject postForm(String endpoint, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Arguments are read as key and value pairs, so an odd count throws, and post wraps that
        // as an AssertionError. Only values are URL-encoded: ("points", "10", "way", "a b")
        // becomes points=10&way=a+b.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        // setDoOutput makes HttpURLConnection send this body as a POST, and the reply is read
        // whole and must parse as a JSON object.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "/" + endpoint).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A registered user whose log-in the app has stored, with the given coins. */
    protected void loggedInUser(int coins) {
        post("userRegister.php", "email", "ann@example.com", "password", "secret1");
        post("updratescor.php", "email", "ann@example.com", "password", "secret1", "points", "" + coins, "way", "test");
        // The session stores the same credentials the backend was given, so screens that post the
        // session's email and hash act as this user.
        SessionStore session = new SessionStore(context);
        session.setEmail("ann@example.com");
        session.setHash("secret1");
        session.setLoggedIn(true);
    }

    protected String balance() {
        try {
            return post("getuserdata.php", "email", "ann@example.com", "password", "secret1").getString("poin");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the control that shows the text, as a user would. */
    protected static void click(View view, String text) {
        // The search is depth-first and clicks every matching TextView in the tree, not only the
        // first; Buttons match because they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The message of the alert dialog shown last, or "" before one. */
    protected static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null message into the text "null".
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start, resume and visible, so the requests that onCreate sends are
        // already queued when this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }
}
