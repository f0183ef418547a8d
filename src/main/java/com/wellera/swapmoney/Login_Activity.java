/*
 * Signs a user in against the server and moves on to the home screen. The login button calls
 * attemptLogin. It checks that both trimmed fields are filled, then sendLogin posts them with
 * Volley. The response handler either saves the credentials in SessionStore and calls openHome, or
 * shows the server's message in an alert. onCreate must run first, because it creates the session,
 * config, dialogs and field views that every other method uses.
 */
package com.wellera.swapmoney;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_Activity extends AppCompatActivity {
    EditText emailInput, passwordInput;
    ProgressDialog loadingDialog;
    /**
     * Kept for the whole activity and set up again on each failed login; every show() builds a new
     * dialog from its current settings.
     */
    AlertDialog.Builder alertBuilder;
    AppConfig apiConfig;
    SessionStore session;

    /**
     * Marks the session as logged in before leaving, then finishes so that Back from the home
     * screen does not return to this form.
     */
    public void openHome() {
        session.setLoggedIn(true);
        startActivity(new Intent(this, Home_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        finish();
    }

    /**
     * Posts the credentials as form fields to loginUrl. Whichever listener Volley calls dismisses
     * the loading dialog that attemptLogin showed.
     */
    public void sendLogin(final String email, final String password) {
        StringRequest request = new StringRequest(Request.Method.POST, apiConfig.loginUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so the spinner goes away even when the
                            // body is not valid JSON and the catch below runs.
                            loadingDialog.dismiss();
                            JSONObject obj = new JSONObject(response);
                            // getBoolean throws JSONException if the error key is missing or is
                            // not a boolean; that goes to the catch, which shows the exception
                            // text as a toast.
                            if (!obj.getBoolean("error")) {
                                session.setEmail(email);
                                // setHash receives the password exactly as typed (trimmed).
                                // Math_Quiz later sends session.getHash() back as its password
                                // field.
                                session.setHash(password);
                                openHome();
                            } else {
                                alertBuilder.setIcon(R.drawable.worning3);
                                // The server's message is shown as it is; getString throws
                                // JSONException if the key is absent.
                                alertBuilder.setMessage(obj.getString("message"));
                                alertBuilder.setTitle(" Oops... !");
                                alertBuilder.setCancelable(false);
                                alertBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                alertBuilder.show();
                            }
                        } catch (JSONException j) {
                            j.printStackTrace();
                            Toast.makeText(Login_Activity.this, "" + j, Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley routes network failures, timeouts and non-2xx replies here, and
                        // the VolleyError text is shown as it is.
                        loadingDialog.dismiss();
                        Toast.makeText(Login_Activity.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };
        // Each call creates a new request queue, so repeated taps each start their own queue and
        // request.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Validation stops at the first empty field: if both are blank, only the email error is set
     * and focus moves there.
     */
    public void attemptLogin() {
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (email.isEmpty()) {
            emailInput.setError(" Entry your Email ");
            emailInput.requestFocus();
        } else if (password.isEmpty()) {
            passwordInput.setError("Entry your Password");
            passwordInput.requestFocus();
        } else {
            // The request is queued before the dialog is shown. Volley delivers its callbacks on
            // the main thread after this method returns, so show() runs before any dismiss().
            sendLogin(email, password);
            loadingDialog.show();
        }
    }

    /**
     * Bound from the layout's onClick. This activity is not finished, so Back from the sign-up
     * screen returns here.
     */
    public void newacc(View view) {
        startActivity(new Intent(this, Singup_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        session = new SessionStore(this);
        apiConfig = new AppConfig();

        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        // Cancelable, so Back can close the spinner while a request is still running; the request
        // itself carries on.
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertBuilder = new AlertDialog.Builder(this);
        emailInput = findViewById(R.id.loginemailtextid);
        passwordInput = findViewById(R.id.loginpasswordtextid);
        findViewById(R.id.logingobutttonid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }
}
