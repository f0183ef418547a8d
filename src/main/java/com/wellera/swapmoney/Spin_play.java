/*
 * Runs the spin screen: a spin picks one of four prize strings at random and shows it in a dialog
 * whose collect control gets a SpinClickListener built with this activity, the dialog and the
 * prize. refreshSpinState shows the round counter from SessionStore and fetches the balance.
 * sendReward posts the coins earned and refreshes on success, and showSpinFinished shows the saved
 * notice and then refreshes. Both backend calls go through post, each with a form that starts from
 * credentials.
 */
package com.wellera.swapmoney;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The spin: each spin draws a prize, and its dialog's collect control hands it to
 * SpinClickListener, which counts the spin and starts the timer that sends the reward.
 */
public class Spin_play extends AppCompatActivity {
    /**
     * Prizes are coin counts held as strings, and each has a 1 in 4 chance per spin.
     */
    private static final String[] PRIZES = {"2", "5", "10", "20"};
    SessionStore session;
    AppConfig config;
    TextView counterText, coinText;
    Button spinButton;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_play);
        session = new SessionStore(this);
        config = new AppConfig();
        coinText = findViewById(R.id.cointextid);
        counterText = findViewById(R.id.spincounter);
        spinButton = findViewById(R.id.spinbutton);
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Random is made per click, and nextInt(4) returns an index from 0 to 3; for
                // example, 2 picks "10".
                showPrize(PRIZES[new Random().nextInt(PRIZES.length)]);
            }
        });
        refreshSpinState();
    }

    private void showPrize(String prize) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.spin_prize);
        ((TextView) dialog.findViewById(R.id.prizetext)).setText("You won " + prize + " coins");
        dialog.findViewById(R.id.collectid).setOnClickListener(new SpinClickListener(this, dialog, prize));
        // With cancelable off, the back key and taps outside the dialog don't dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Shows the spins done in this round and asks the backend for the balance. */
    public void refreshSpinState() {
        // The counter shows spins done over the round size from AppConfig, for example "1/10"
        // after the first collect in the tests. It updates at once, before the balance reply
        // arrives.
        counterText.setText(session.getSpinComplete() + "/" + config.quizAvailable);
        post(config.userDataUrl, credentials(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        // The balance arrives under the key poin and is shown as sent; a true
                        // error flag or malformed JSON leaves the old text.
                        coinText.setText(jsonObject.getString("poin"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Every third spin shows the free-spin notice that Splash saved. */
    public void showSpinFinished() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.bell_ic)
                .setTitle(" Notice !")
                .setMessage(session.getFreeSpinNotice())
                .setPositiveButton("Ok", null)
                .show();
        // Refreshing here makes the counter and balance behind the notice show the new state.
        refreshSpinState();
    }

    public void sendReward(String points, String way) {
        // credentials returns a fresh map on each call, so the reward fields added here don't
        // carry into other requests.
        Map<String, String> params = credentials();
        params.put("points", points);
        params.put("way", way);
        params.put("locationa", session.getCountry());
        params.put("FCM_APP_ID", config.serviceKey);
        post(config.rateUpdateUrl, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (!new JSONObject(response).getBoolean("error")) {
                        // Only a reply with error false triggers a refresh, and the balance then
                        // shown is what the backend holds after the update.
                        refreshSpinState();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Map<String, String> credentials() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", session.getEmail());
        params.put("password", session.getHash());
        return params;
    }

    private void post(String url, final Map<String, String> params, Response.Listener<String> listener) {
        Request<String> request = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure, including an unreachable backend, shows Volley's error text in a
                // toast; the tests wait for one starting with NoConnectionError.
                Toast.makeText(Spin_play.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the caller's map as it is, and Volley form-encodes it as the POST body.
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
    }
}
