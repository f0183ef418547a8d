/*
 * Registration screen. submitForm checks the typed fields in a fixed order. Once all checks pass,
 * sendRegistration posts the fields, the device's ANDROID_ID and the stored IP to
 * config.registerUrl through Volley, while a non-cancelable progress dialog blocks the screen. The
 * response callback dismisses that dialog and then either opens Login_Activity and finishes, or
 * shows the server's message in an alert. onCreate must run first, because it binds the views and
 * builds the config, session store, alert builder and progress dialog that both methods use.
 */
package com.wellera.swapmoney;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Singup_Activity extends AppCompatActivity {
    EditText nameField,emailField,passwordField,confirmPasswordField,referField;
    CheckBox termsCheckBox;
    Button registerButton;
    /**
     * One builder serves every failed registration. Each failure sets the icon, message, title and
     * button again before show, so a later server message replaces an earlier one.
     */
    AlertDialog.Builder alertBuilder;
    AppConfig config;
    SessionStore prefs;
    ProgressDialog progressDialog;

    /**
     * The parameters are final because the anonymous request's getParams reads them when Volley
     * builds the POST body, which happens after this method has returned.
     */
    public void sendRegistration(final String email, final String password, final String fname, final String refer) {
        // The ID is read once per call, captured by getParams and sent under the key "fcmee".
        String androidId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        // Post params to be sent to the server
        Request<String> strr = new StringRequest(Request.Method.POST, config.registerUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The dialog is dismissed before parsing, so it also closes when the body is
                    // not valid JSON and the catch branch runs.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when "error" is missing or not a boolean.
                    // That case lands in the catch below rather than in either branch.
                    boolean error = jsonObject.getBoolean("error");
                    if (!error) {
                        Toast.makeText(Singup_Activity.this, " Account create Successful  ", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(Singup_Activity.this, Login_Activity.class));
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                        // Finishing removes the signup screen, so pressing back on the login
                        // screen does not return here.
                        finish();
                    }else{
                        alertBuilder.setIcon(R.drawable.aler);
                        alertBuilder.setMessage(jsonObject.getString("message"));
                        alertBuilder.setTitle(" Oops... !");
                        alertBuilder.setCancelable(false);

                        alertBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
                        alertBuilder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The exception's own text is shown to the user; the progress dialog is
                    // already gone by this point.
                    Toast.makeText(Singup_Activity.this, "" + e, Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // display error
                progressDialog.dismiss();
                // Volley reports timeouts, connection failures and non-2xx statuses here, and the
                // error's toString is shown unchanged.
                Toast.makeText(Singup_Activity.this, "" +error, Toast.LENGTH_SHORT).show();

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // part where we will be sending params
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("password", password);
                params.put("fcmee", androidId);
                params.put("fname",fname);
                params.put("refer",refer);
                // The IP is read from the session store at send time, so whatever value was last
                // stored there is sent.
                params.put("ip",prefs.getIp());
                return params;
            }

        };
        // A new queue is created on every call, and only this request is added to it.
        RequestQueue queue = Volley.newRequestQueue(this);
        // The first attempt times out after 50 s and one retry is allowed. Volley grows the
        // timeout by the 1.0 multiplier, so the retry waits up to 100 s, about 150 s in total
        // before the error listener runs.
        strr.setRetryPolicy(new DefaultRetryPolicy(50000,
                1,
                1.0f));
        queue.add(strr);
    }

    /**
     * The branches stop at the first problem, flagging and focusing only that field, so one submit
     * reports a single error. Values are trimmed first, so a password made only of spaces counts
     * as empty.
     */
    public void submitForm() {
        String name = nameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String password1 = passwordField.getText().toString().trim();
        String password2 = confirmPasswordField.getText().toString().trim();
        String refer = referField.getText().toString().trim();
        if(name.isEmpty()){
            nameField.setError(" Entry your name");
            nameField.requestFocus();

        }else if(email.isEmpty()){
            emailField.setError(" Entry your Email  ");
            emailField.requestFocus();

        }else if(password1.isEmpty()){
            passwordField.setError(" Entry your password  ");
            passwordField.requestFocus();

        }else if(password1.length()<6){
            // Length is measured after trimming: " abc12 " becomes 5 characters and is rejected
            // here.
            passwordField.setError(" At last 6 digit password  ");
            passwordField.requestFocus();

        }else if(password2.isEmpty()){
            confirmPasswordField.setError(" Entry confrim password ");
            confirmPasswordField.requestFocus();

        }else if(password2.length()<6){
            confirmPasswordField.setError(" At last 6 digit password ");
            confirmPasswordField.requestFocus();

        }else if(!password2.equals(password1)){
            // This is reached only when both passwords are at least 6 characters; a mismatch is
            // reported on the confirm field.
            confirmPasswordField.setError(" Password not match ");
            confirmPasswordField.requestFocus();

        }else if(!termsCheckBox.isChecked()){
            // A checkbox has no error slot, so a toast is shown instead and focus stays where it
            // was.
            Toast.makeText(this, " Accept Terms And Condition.\u0440\u0435\u0434", Toast.LENGTH_SHORT).show();

        }else if(refer.isEmpty()){
            // A referral code is required; an empty one blocks registration.
            referField.setError(" Entry your Refer Code  ");
            referField.requestFocus();

        }

        else

        {

            // The dialog is shown right after queuing. The response arrives later on the main
            // thread, so show always runs before a callback dismisses it.
            sendRegistration(email,password1,name,refer);
            progressDialog.show();
        }



    }

    /**
     * Takes a View, so it serves as a click handler. Finishing returns to whichever activity sits
     * beneath this one in the back stack.
     */
    public  void login(View r){
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singup);
        config =new AppConfig();
        prefs = new SessionStore(this );
        alertBuilder = new AlertDialog.Builder(Singup_Activity.this);
        nameField = findViewById(R.id.singupusernametextid);
        emailField = findViewById(R.id.singupemailtextid);
        passwordField = findViewById(R.id.password1);
        confirmPasswordField = findViewById(R.id.password2);
        referField = findViewById(R.id.refercodetextid);
        termsCheckBox = findViewById(R.id.checkboxid);
        registerButton = findViewById(R.id.registerbuttonid);
        // Progress dialog
        progressDialog = new ProgressDialog(this,R.style.Theme_MyDialog);
        // Not cancelable, so the user cannot close it while the request runs; only the response or
        // error callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only runs validation; the request is sent from submitForm when every check
                // passes.
                submitForm();
            }
        });



    }

}
